/*
 * Holds one user's profile summary for discovery lists and moves it between Android components as
 * a Parcelable. Instances come from a UserInfo record plus distance and place (directly, or
 * through newInstance from a map), from a Parcel, or from just the two ids. The UserInfo and
 * Parcel constructors both finish with clearInvalidFields, which turns blank text and the -1
 * marker for age and distance into null. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order and with the same types.
 */
package com.fenranex.asiandating.base.cloud.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.parse.ParseException
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.models.UserInfo
import java.util.Date
import java.util.HashMap
import org.joda.time.DateTime
import org.joda.time.Years

@StabilityInferred(parameters = 0)
class DiscoveryUser : Parcelable {
    /**
     * Every constructor sets both ids. The Parcel constructor falls back to an empty string when
     * the parcel holds null.
     */
    lateinit var userId:String
    lateinit var userInfoId:String

    var displayName = ""
    /**
     * Null means the age is unknown. In a parcel it travels as -1.
     */
    var age: Int? = null
    var online: Boolean = false
    var sys: Boolean = false
    var banned: Boolean = false
    /**
     * Distance in kilometres, taken from kilometersTo. Null when unknown.
     */
    var distance : Int? = null
    var country: String? = null
    var city: String? = null

    var profilePhotoId: String? = null
    var profilePhotoThumbnailUrl : String? = null
    var profilePhotoOriginalUrl : String? = null
    var profilePhotosCount = 0

    var children: Boolean = false
    var lastActiveAt: Date? = null
    var occupation: String? = null
    var maritalStatus: String? = null
    var lookingForRelationship: String? = null
    var education: String? = null

    var followersCount : Int = 0

    /**
     * Result shapes for asynchronous lookups: a list, or a single user that may be null, each
     * passed with any ParseException.
     */
    interface FindCallback {
        fun done(discoveryUsers: MutableList<DiscoveryUser>, e: ParseException?)
    }

    interface GetCallback {
        fun done(discoveryUser: DiscoveryUser?, e: ParseException?)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other shifts every later field.
     */
    constructor(parcel: Parcel) {
        userId = parcel.readString() ?: ""
        userInfoId = parcel.readString() ?: ""

        displayName = parcel.readString() ?: ""
        // Age and distance are read as plain ints, so a -1 written for null arrives as -1.
        // clearInvalidFields turns it back into null at the end.
        age = parcel.readInt()
        online = parcel.readInt() == 1
        sys = parcel.readInt() == 1
        banned = parcel.readInt() == 1
        distance = parcel.readInt()
        country = parcel.readString()
        city = parcel.readString()

        profilePhotoId = parcel.readString()
        profilePhotoThumbnailUrl = parcel.readString()
        profilePhotoOriginalUrl = parcel.readString()
        profilePhotosCount = parcel.readInt()

        children = parcel.readInt() == 1
        val lastActiveAtMillis = parcel.readLong()
        // A value of -1 is the written marker for a null date. Any other value is milliseconds
        // since the epoch.
        lastActiveAt = if (lastActiveAtMillis != -1L) Date(lastActiveAtMillis) else null
        occupation = parcel.readString()
        maritalStatus = parcel.readString()
        lookingForRelationship = parcel.readString()
        education = parcel.readString()

        followersCount = parcel.readInt()

        clearInvalidFields()
    }

    /**
     * Builds from a UserInfo. A kilometersTo of -1 means no distance is known, and distance stays
     * null.
     */
    constructor(userInfo: UserInfo, kilometersTo: Int, country: String?, city: String?) {
        userId = userInfo.user.objectId
        userInfoId = userInfo.objectId
        displayName = userInfo.user.displayName ?: ""
        if (userInfo.birthday != null) {
            // Age is measured against the server clock when Application reports one, and against
            // the device clock otherwise.
            val serverTime = Application.instance.serverTime ?: Date().time
            // yearsBetween(now, birthday) is negative for a birthday in the past, so abs yields
            // whole years. For example, a birthday 33 years and 11 months ago gives -33, stored as
            // 33.
            age = java.lang.Math.abs(Years.yearsBetween(DateTime(Date(serverTime)), DateTime(
                userInfo.birthday!!
            )).years)
        }
        online = userInfo.isOnline
        sys = userInfo.user.isSys
        banned = userInfo.isBanned

        if (kilometersTo != -1) {
            distance = kilometersTo
        }
        this.country = country
        this.city = city

        profilePhotoId = userInfo.user.profilePhoto?.objectId
        profilePhotoThumbnailUrl = userInfo.user.profilePhoto?.thumbnailUrl
        profilePhotoOriginalUrl = userInfo.user.profilePhoto?.originalUrl
        profilePhotosCount = userInfo.user.profilePhotosCount

        children = userInfo.settingsDiscoveryDiscoveryChildren
        lastActiveAt = userInfo.lastActiveAt
        occupation = userInfo.settingsDiscoveryOccupation
        maritalStatus = userInfo.settingsDiscoveryFilterMaritalStatus
        lookingForRelationship = userInfo.settingsDiscoveryDiscoveryLookingForRelationship
        education = userInfo.settingsDiscoveryDiscoveryEducation

        followersCount = userInfo.followersCount

        clearInvalidFields()
    }

    /**
     * Normalizes fields so callers need only null checks. Blank strings become null, and -1 for
     * age or distance becomes null.
     */
    private fun clearInvalidFields(){
        if (occupation.isNullOrBlank()) {
            occupation = null
        }

        if (maritalStatus.isNullOrBlank()) {
            maritalStatus = null
        }

        if (lookingForRelationship.isNullOrBlank()) {
            lookingForRelationship = null
        }

        if (education.isNullOrBlank()) {
            education = null
        }

        if (age == -1) {
            age = null
        }

        if (distance == -1) {
            distance = null
        }
    }

    /**
     * Creates a bare instance from ids only. All other fields keep their defaults.
     */
    constructor(userId: String, userInfoId: String) {
        this.userId = userId
        this.userInfoId = userInfoId
    }

    /**
     * Appends the age after a comma when it is known, so "Guest" with age 28 gives "Guest, 28".
     * Without an age, the name is returned alone.
     */
    fun displayNameWithAge(): String? {
        var displayName = displayName
        if (age != null) {
            val serverTime = Application.instance.serverTime ?: Date().time
            Date(serverTime)
            displayName += ", $age"
        }
        return displayName
    }

    /**
     * Returns only the country. The city is not included.
     */
    fun getPlace(): String? {
        return country
    }

    /**
     * Counts as online when the online flag is set, or when the last activity is no more than five
     * minutes old by the device clock. For example, activity 3 minutes ago returns true and 6
     * minutes ago returns false.
     */
    fun isStatusOnline(): Boolean {
        if (online) return true
        if(lastActiveAt != null) {
            val fiveMin = DateTime(Date()).minusMinutes(5).toDate()
            if (lastActiveAt!!.time >= fiveMin.time) {
                return true
            }
        }
        return false
    }

    // -1 stands for a missing value in the parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order of these writes defines the parcel layout. Booleans are written as 1 or 0
        // ints.
        dest.writeString(userId)
        dest.writeString(userInfoId)

        dest.writeString(displayName)
        dest.writeInt(age ?: -1)
        dest.writeInt(if (online) 1 else 0)
        dest.writeInt(if (sys) 1 else 0)
        dest.writeInt(if (banned) 1 else 0)
        dest.writeInt(distance ?: -1)
        dest.writeString(country)
        dest.writeString(city)

        dest.writeString(profilePhotoId)
        dest.writeString(profilePhotoThumbnailUrl)
        dest.writeString(profilePhotoOriginalUrl)
        dest.writeInt(profilePhotosCount)

        dest.writeInt(if (children) 1 else 0)
        // A null lastActiveAt is written as the long -1, matching the check in the Parcel
        // constructor.
        dest.writeLong(lastActiveAt?.time ?: -1)
        dest.writeString(occupation)
        dest.writeString(maritalStatus)
        dest.writeString(lookingForRelationship)
        dest.writeString(education)

        dest.writeInt(followersCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android finds it as the Parcelable creator. It also
     * builds instances from map-shaped results.
     */
    companion object CREATOR : Parcelable.Creator<DiscoveryUser> {

        /**
         * Expects a UserInfo under "userInfo" and an Int under "kilometersTo". A missing or
         * differently typed value makes the cast throw, while country and city may be absent or
         * null.
         */
        fun newInstance(data: HashMap<String, *>) : DiscoveryUser{
            return DiscoveryUser(
                userInfo = data["userInfo"] as UserInfo,
                kilometersTo = data["kilometersTo"] as Int,
                country = data["country"] as String?,
                city = data["city"] as String?
            )
        }

        override fun createFromParcel(parcel: Parcel): DiscoveryUser {
            return DiscoveryUser(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, for the framework to fill.
         */
        override fun newArray(size: Int): Array<DiscoveryUser?> {
            return arrayOfNulls(size)
        }
    }
}
