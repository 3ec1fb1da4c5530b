/*
 * Holds an installation id with its creation and update times, built from an InstallationFragment
 * or restored from a Parcel.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.InstallationFragment
import com.fenranex.dating.backend.base.BackendParcelable
import org.joda.time.DateTime

class Installation : BackendParcelable {

    var id: String
    var createdAt: DateTime
    var updatedAt: DateTime

    /**
     * Declared before the fragment constructor, but it must still read id, createdAt and updatedAt
     * in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel): super() {
        this.id = parcel.readString() ?: ""
        // Both timestamps use the shared DateTime helpers; swapping these two reads would not
        // fail, it would quietly exchange createdAt and updatedAt.
        this.createdAt = readDateTimeFromParcel(parcel)
        this.updatedAt = readDateTimeFromParcel(parcel)
    }

    constructor(data: InstallationFragment): super() {
        this.id = data.id
        this.createdAt = data.createdAt
        this.updatedAt = data.updatedAt
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        writeDateTimeToParcel(parcel, this.createdAt)
        writeDateTimeToParcel(parcel, this.updatedAt)
    }

    companion object CREATOR : Parcelable.Creator<Installation> {
        override fun createFromParcel(parcel: Parcel): Installation =
            Installation(parcel)

        override fun newArray(size: Int): Array<Installation?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
}
