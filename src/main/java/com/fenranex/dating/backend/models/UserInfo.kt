package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.UserInfoFragment
import com.fenranex.dating.backend.base.BackendParcelable

/**
 * The current user's profile record: its id and whether it has a profile photo.
 */
class UserInfo : BackendParcelable {

    var id: String
    var hasProfilePhoto: Boolean

    constructor(data: UserInfoFragment): super() {
        this.id = data.id
        this.hasProfilePhoto = data.hasProfilePhoto
    }

    constructor(parcel: Parcel): super() {
        this.id = parcel.readString() ?: ""
        // Written with writeBooleanToParcel and must be read with its matching helper.
        this.hasProfilePhoto = readBooleanFromParcel(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        writeBooleanToParcel(parcel, this.hasProfilePhoto)
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo =
            UserInfo(parcel)

        override fun newArray(size: Int): Array<UserInfo?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
}
