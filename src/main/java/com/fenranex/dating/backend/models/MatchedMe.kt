package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.MatchedMeFragment
import com.fenranex.dating.backend.base.BackendParcelable
import org.joda.time.DateTime

/**
 * A user the current user matched with, with the time of the match.
 */
class MatchedMe : BackendParcelable {

    var discoveryUser: DiscoveryUser
    var matchedAt: DateTime

    constructor(data: MatchedMeFragment): super() {
        this.discoveryUser = DiscoveryUser(data.discoveryUser.fragments.discoveryUserFragment)
        this.matchedAt = data.matchedAt
    }

    constructor(parcel: Parcel): super() {
        // writeToParcel always writes the user, so a null here means a malformed parcel and
        // throws.
        this.discoveryUser = parcel.readParcelable<DiscoveryUser>(DiscoveryUser::class.java.classLoader)!!
        // Written and read with the BackendParcelable helpers, which must stay paired.
        this.matchedAt = readDateTimeFromParcel(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this.discoveryUser, flags)
        writeDateTimeToParcel(parcel, this.matchedAt)
    }

    companion object CREATOR : Parcelable.Creator<MatchedMe> {
        override fun createFromParcel(parcel: Parcel): MatchedMe =
            MatchedMe(parcel)

        override fun newArray(size: Int): Array<MatchedMe?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
}
