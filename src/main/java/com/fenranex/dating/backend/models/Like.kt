/*
 * Wraps the id of a like, built from a LikeFragment or restored from a Parcel that holds it as a
 * single string.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.LikeFragment

class Like : Parcelable {

    var id: String

    constructor(data: LikeFragment) {
        this.id = data.id
    }

    constructor(parcel: Parcel) {
        // A null string in the parcel falls back to empty so id is never null.
        this.id = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
    }

    companion object CREATOR : Parcelable.Creator<Like> {
        override fun createFromParcel(parcel: Parcel): Like =
            Like(parcel)

        override fun newArray(size: Int): Array<Like?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
}
