package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.PortalFragment
import com.fenranex.dating.backend.base.BackendParcelable

/**
 * A portal of the app and the language it serves.
 */
class Portal : BackendParcelable {

    var id: String
    var language: Language

    constructor(data: PortalFragment): super() {
        this.id = data.id
        this.language = Language(data.language.fragments.languageFragment)
    }

    constructor(parcel: Parcel): super() {
        this.id = parcel.readString() ?: ""
        // The language is always written, so a null here throws.
        this.language = parcel.readParcelable<Language>(Language::class.java.classLoader)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeParcelable(this.language, flags)
    }

    companion object CREATOR : Parcelable.Creator<Portal> {
        override fun createFromParcel(parcel: Parcel): Portal =
            Portal(parcel)

        override fun newArray(size: Int): Array<Portal?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
}
