package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.ProfileVisitFragment
import com.fenranex.dating.backend.base.BackendParcelable
import org.joda.time.DateTime

/**
 * A visit to the current user's profile: the visitor and the time of the latest visit.
 */
class ProfileVisit : BackendParcelable {

    var id: String
    var lastVisitAt: DateTime
    var discoveryUser: DiscoveryUser

    constructor(data: ProfileVisitFragment): super() {
        this.id = data.id
        this.lastVisitAt = data.lastVisitAt
        this.discoveryUser = DiscoveryUser(data.discoveryUser.fragments.discoveryUserFragment)
    }

    constructor(parcel: Parcel): super() {
        this.id = parcel.readString() ?: ""
        // The date comes before the user here, the reverse of MatchedMe. The order must match
        // writeToParcel.
        this.lastVisitAt = readDateTimeFromParcel(parcel)
        // The user is always written, so a null here throws.
        this.discoveryUser = parcel.readParcelable<DiscoveryUser>(DiscoveryUser::class.java.classLoader)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        writeDateTimeToParcel(parcel, this.lastVisitAt)
        parcel.writeParcelable(this.discoveryUser, flags)
    }

    companion object CREATOR : Parcelable.Creator<ProfileVisit> {
        override fun createFromParcel(parcel: Parcel): ProfileVisit =
            ProfileVisit(parcel)

        override fun newArray(size: Int): Array<ProfileVisit?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
}
