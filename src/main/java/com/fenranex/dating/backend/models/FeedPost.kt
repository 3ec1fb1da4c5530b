/*
 * Represents one feed post with its like and comment counts, author, optional photo and publish
 * time, built from a FeedPostFragment or restored from a Parcel. The author is a full
 * DiscoveryUser nested through writeParcelable, so parcelling a post also parcels that user's
 * profile photo and location. The Parcel constructor reads back field by field in write order.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.FeedPostFragment
import com.fenranex.dating.backend.base.BackendParcelable
import org.joda.time.DateTime

class FeedPost : BackendParcelable {

    var id: String
    var likesCount: Int
    var commentsCount: Int
    var discoveryUser: DiscoveryUser
    var photo: Photo?
    var publishedAt: DateTime

    constructor(data: FeedPostFragment): super() {
        this.id = data.id
        this.likesCount = data.likesCount
        this.commentsCount = data.commentsCount
        // The nested fragment is unwrapped and converted, so the post holds its own DiscoveryUser
        // model.
        this.discoveryUser = DiscoveryUser(data.discoveryUser.fragments.discoveryUserFragment)
        // A post without a photo keeps photo null, and writeParcelable and readParcelable carry
        // that null through parcelling.
        this.photo = data.photo?.let { Photo(it.fragments.photoFragment) }
        this.publishedAt = data.publishedAt
    }

    constructor(parcel: Parcel): super() {
        this.id = parcel.readString() ?: ""
        this.likesCount = parcel.readInt()
        this.commentsCount = parcel.readInt()
        // The !! throws if the parcel holds null here; writeToParcel always writes the non-null
        // discoveryUser.
        this.discoveryUser = parcel.readParcelable<DiscoveryUser>(DiscoveryUser::class.java.classLoader)!!
        this.photo = parcel.readParcelable<Photo>(Photo::class.java.classLoader)
        this.publishedAt = readDateTimeFromParcel(parcel)
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeInt(this.likesCount)
        parcel.writeInt(this.commentsCount)
        parcel.writeParcelable(this.discoveryUser, flags)
        parcel.writeParcelable(this.photo, flags)
        writeDateTimeToParcel(parcel, this.publishedAt)
    }

    companion object CREATOR : Parcelable.Creator<FeedPost> {
        override fun createFromParcel(parcel: Parcel): FeedPost =
            FeedPost(parcel)

        override fun newArray(size: Int): Array<FeedPost?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
}
