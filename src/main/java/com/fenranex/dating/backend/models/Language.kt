/*
 * Holds a language's id, code and name, built from a LanguageFragment or restored from a Parcel,
 * with all three written and read as strings in the same order.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.LanguageFragment
import com.fenranex.dating.backend.base.BackendParcelable

class Language : BackendParcelable {

    var id: String
    var code: String
    var name: String

    constructor(data: LanguageFragment): super() {
        this.id = data.id
        this.code = data.code
        this.name = data.name
    }

    constructor(parcel: Parcel): super() {
        // Because all three fields are strings, a mismatch in order would not fail but would put
        // values into the wrong fields; null reads fall back to empty strings so each field stays
        // non-null.
        this.id = parcel.readString() ?: ""
        this.code = parcel.readString() ?: ""
        this.name = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.code)
        parcel.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel): Language =
            Language(parcel)

        override fun newArray(size: Int): Array<Language?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
}
