/*
 * Pairs a nested DiscoveryUser with the time of a like, built from a LikedMeFragment or restored
 * from a Parcel. The user is parcelled as a whole nested object, so its photo and location travel
 * with it.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.LikedMeFragment
import com.fenranex.dating.backend.base.BackendParcelable
import org.joda.time.DateTime

class LikedMe : BackendParcelable {

    var discoveryUser: DiscoveryUser
    var likedAt: DateTime

    constructor(data: LikedMeFragment): super() {
        this.discoveryUser = DiscoveryUser(data.discoveryUser.fragments.discoveryUserFragment)
        this.likedAt = data.likedAt
    }

    constructor(parcel: Parcel): super() {
        // readParcelable needs DiscoveryUser's class loader to locate its CREATOR; the !! throws
        // if null was written here, which writeToParcel never does for this non-null field.
        this.discoveryUser = parcel.readParcelable<DiscoveryUser>(DiscoveryUser::class.java.classLoader)!!
        this.likedAt = readDateTimeFromParcel(parcel)
    }

    /**
     * The user is written before likedAt, matching the read order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this.discoveryUser, flags)
        writeDateTimeToParcel(parcel, this.likedAt)
    }

    companion object CREATOR : Parcelable.Creator<LikedMe> {
        override fun createFromParcel(parcel: Parcel): LikedMe =
            LikedMe(parcel)

        override fun newArray(size: Int): Array<LikedMe?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
}
