/*
 * Holds one user summary for discovery, built either from a backend DiscoveryUserFragment or
 * rebuilt from a Parcel. The fragment constructor copies the scalar fields and wraps the nested
 * photo and location fragments into Photo and Location models. writeToParcel and the Parcel
 * constructor must visit the same fields in the same order, because a Parcel is read back
 * sequentially with no field names. Nullable age, the timestamp and the booleans go through the
 * paired read/write helpers rather than raw Parcel calls.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.DiscoveryUserFragment
import com.fenranex.dating.backend.base.BackendParcelable
import org.joda.time.DateTime

class DiscoveryUser : BackendParcelable {

    var profilePhoto: Photo
    var location: Location?
    var userId: String
    var userInfoId: String
    var displayName: String?

    var age: Int?
    var profilePhotosCount: Int
    var children: Boolean
    var lastActiveAt: DateTime
    var occupation: String?

    var maritalStatus: String?
    var lookingForRelationship: String?
    var education: String?
    var followersCount: Int
    var online: Boolean

    constructor(discoveryUser: DiscoveryUserFragment): super() {
        this.profilePhoto = Photo(discoveryUser.profilePhoto.fragments.photoFragment)
        // Location is optional in the fragment, so a null anywhere along the chain leaves location
        // null instead of building a Location.
        this.location = discoveryUser.location?.fragments?.locationFragment?.let { Location(it) }
        this.userId = discoveryUser.userId
        this.userInfoId = discoveryUser.userInfoId
        this.displayName = discoveryUser.displayName
        this.age = discoveryUser.age
        this.profilePhotosCount = discoveryUser.profilePhotosCount
        this.children = discoveryUser.children
        this.lastActiveAt = discoveryUser.lastActiveAt
        this.occupation = discoveryUser.occupation
        this.maritalStatus = discoveryUser.maritalStatus
        this.lookingForRelationship = discoveryUser.lookingForRelationship
        this.education = discoveryUser.education
        this.followersCount = discoveryUser.followersCount
        this.online = discoveryUser.online
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving one read without its
     * write shifts every later value into the wrong field.
     */
    constructor(parcel: Parcel): super() {
        // The !! throws if the parcel holds null here; writeToParcel always writes the non-null
        // profilePhoto.
        this.profilePhoto = parcel.readParcelable<Photo>(Photo::class.java.classLoader)!!
        this.location = parcel.readParcelable<Location>(Location::class.java.classLoader)
        // Parcel.readString returns null when null was written, so the fallback keeps this
        // non-null field assigned.
        this.userId = parcel.readString() ?: ""
        this.userInfoId = parcel.readString() ?: ""
        this.displayName = parcel.readString()
        // Age is nullable, so it uses the optional-int helper paired with writeOptionalIntToParcel
        // rather than readInt.
        this.age = readOptionalIntFromParcel(parcel)
        this.profilePhotosCount = parcel.readInt()
        this.children = readBooleanFromParcel(parcel)
        this.lastActiveAt = readDateTimeFromParcel(parcel)
        this.occupation = parcel.readString()
        this.maritalStatus = parcel.readString()
        this.lookingForRelationship = parcel.readString()
        this.education = parcel.readString()
        this.followersCount = parcel.readInt()
        this.online = readBooleanFromParcel(parcel)
    }

    /**
     * writeParcelable stores each nested object's class name so readParcelable can find it through
     * the given class loader; a null location is written as null and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this.profilePhoto, flags)
        parcel.writeParcelable(this.location, flags)
        parcel.writeString(this.userId)
        parcel.writeString(this.userInfoId)
        parcel.writeString(this.displayName)
        writeOptionalIntToParcel(parcel, this.age)
        parcel.writeInt(this.profilePhotosCount)
        writeBooleanToParcel(parcel, this.children)
        writeDateTimeToParcel(parcel, this.lastActiveAt)
        parcel.writeString(this.occupation)
        parcel.writeString(this.maritalStatus)
        parcel.writeString(this.lookingForRelationship)
        parcel.writeString(this.education)
        parcel.writeInt(this.followersCount)
        writeBooleanToParcel(parcel, this.online)
    }

    /**
     * Named CREATOR so the Android framework can find it when unparcelling a DiscoveryUser,
     * including one nested inside FeedPost or LikedMe.
     */
    companion object CREATOR : Parcelable.Creator<DiscoveryUser> {
        override fun createFromParcel(parcel: Parcel): DiscoveryUser =
            DiscoveryUser(parcel)

        override fun newArray(size: Int): Array<DiscoveryUser?> =
            arrayOfNulls(size)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0
}
