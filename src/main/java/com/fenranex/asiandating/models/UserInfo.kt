package com.fenranex.asiandating.models

import com.parse.FunctionCallback
import com.parse.GetCallback
import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.cloud.ConversationController
import com.fenranex.asiandating.base.cloud.models.NormalConversation
import com.fenranex.asiandating.libs.ParseCloudFunction
import com.fenranex.asiandating.models.room.RoomConversation
import io.reactivex.Single
import java.util.Date

/**
 * The profile of a user in a portal: birthday, gender, presence and the discovery and
 * notification settings. Settings are changed through the updateSettings cloud function.
 */
@ParseClassName("UserInfo")
class UserInfo : ParseObject() {

    companion object {
        /**
         * These strings are the field names stored on the server, so renaming one breaks reading
         * and writing existing data.
         */
        const val FIELD_USER = "user"
        const val FIELD_PORTAL = "portal"
        const val FIELD_BIRTHDAY = "birthday"
        const val FIELD_GENDER = "gender"
        const val FIELD_AGE_RANGE_MIN = "ageRangeMin"
        const val FIELD_SYS = "sys"
        const val FIELD_BANNED = "banned"
        const val FIELD_PREMIUM = "premium"
        const val FIELD_LAST_ACTIVE_AT = "lastActiveAt"
        const val FIELD_MATCHES_COUNT = "matchesCount"
        const val FIELD_FOLLOWERS_COUNT = "followersCount"
        const val FIELD_SETTINGS_SHOW_LAST_ACTIVE_AT = "settingsShowLastActiveAt"
        const val FIELD_SETTINGS_DISCOVERY_ENABLE = "settingsDiscoveryEnable"
        const val FIELD_SETTINGS_DISCOVERY_DISTANCE_ENABLE = "settingsDiscoveryDistanceEnable"
        const val FIELD_SETTINGS_DISCOVERY_SHOW_MEN = "settingsDiscoveryShowMen"
        const val FIELD_SETTINGS_DISCOVERY_SHOW_WOMEN = "settingsDiscoveryShowWomen"
        const val FIELD_SETTINGS_DISCOVERY_AGE_MIN = "settingsDiscoveryAgeMin"
        const val FIELD_SETTINGS_DISCOVERY_AGE_MAX = "settingsDiscoveryAgeMax"
        const val FIELD_SETTINGS_DISCOVERY_LOOKING_FOR_RELATIONSHIP = "settingsDiscoveryLookingForRelationship"
        const val FIELD_SETTINGS_DISCOVERY_OCCUPATION = "settingsDiscoveryOccupation"
        const val FIELD_SETTINGS_DISCOVERY_MARITAL_STATUS = "settingsDiscoveryMaritalStatus"
        const val FIELD_SETTINGS_DISCOVERY_EDUCATION = "settingsDiscoveryEducation"
        const val FIELD_SETTINGS_DISCOVERY_CHILDREN = "settingsDiscoveryChildren"
        const val FIELD_SETTINGS_NOTIFICATION_PRIVATE_MESSAGE = "settingsNotificationPrivateMessage"
        const val FIELD_SETTINGS_NOTIFICATION_NEW_PROFILE_VISITS = "settingsNotificationNewProfileVisits"
        const val FIELD_SETTINGS_NOTIFICATION_LED_ENABLE = "settingsNotificationLedEnable"
        const val FIELD_SETTINGS_NOTIFICATION_SOUNDS_ENABLE = "settingsNotificationSoundsEnable"
        const val FIELD_SETTINGS_NOTIFICATION_VIBRATION_ENABLE = "settingsNotificationVibrationEnable"

        /**
         * These are the stored values of the looking-for setting. Changing one leaves existing
         * profiles with a value that no label matches.
         */
        const val LOOKING_FOR_RELATIONSHIP_STABLE_RELATIONSHIP = "stableRelationship"
        const val LOOKING_FOR_RELATIONSHIP_FRIENDSHIP = "friendship"
        const val LOOKING_FOR_RELATIONSHIP_FUN = "fun"
        const val LOOKING_FOR_RELATIONSHIP_NONE = "none"

        fun addIncludes(query: ParseQuery<UserInfo>) {
            // The dotted include brings the user and that user's profile photo in the same
            // response, so reading user needs no second fetch.
            query.include("$FIELD_USER.${User.FIELD_PROFILE_PHOTO}")
        }

        /**
         * Loads one profile by object id with the includes of addIncludes; the result or the error
         * goes to callback.
         */
        fun find(userInfoId: String, callback: GetCallback<UserInfo>) {
            val query = ParseQuery.getQuery(UserInfo::class.java)
            addIncludes(query)
            query.getInBackground(userInfoId, callback)
        }

        /**
         * Maps a stored marital status to its label in the app's language, and null or any other
         * value gives null.
         */
        fun getMaritalStatusNameByValue(value: String?): String? = when (value) {
            "single" -> Application.instance.getString(R.string.marital_status_single)
            "married" -> Application.instance.getString(R.string.marital_status_married)
            "divorced" -> Application.instance.getString(R.string.marital_status_divorced)
            "widowed" -> Application.instance.getString(R.string.marital_status_widowed)
            else -> null
        }

        /**
         * LOOKING_FOR_RELATIONSHIP_NONE has no label here, so "none" yields null just like an
         * unknown value.
         */
        fun getLookingForRelationshipNameByValue(value: String): String? = when (value) {
            LOOKING_FOR_RELATIONSHIP_STABLE_RELATIONSHIP -> Application.instance.getString(R.string.looking_for_stable_relationship)
            LOOKING_FOR_RELATIONSHIP_FRIENDSHIP -> Application.instance.getString(R.string.looking_for_friendship)
            LOOKING_FOR_RELATIONSHIP_FUN -> Application.instance.getString(R.string.looking_for_fun)
            else -> null
        }
    }

    val user: User
        get() = getParseUser(FIELD_USER) as User

    val birthday: Date?
        get() = getDate(FIELD_BIRTHDAY)

    val gender: String?
        get() = getString(FIELD_GENDER)

    /** Online means active within the last 15 minutes, as the server counts online users. */
    val isOnline: Boolean
        get() = lastActiveAt?.let { Date().time - it.time < 15 * 60 * 1000 } ?: false

    /**
     * A missing boolean field reads as false, here and in the getters below without a has() check.
     */
    val isBanned: Boolean
        get() = getBoolean(FIELD_BANNED)

    val isPremium: Boolean
        get() = getBoolean(FIELD_PREMIUM)

    val lastActiveAt: Date?
        get() = getDate(FIELD_LAST_ACTIVE_AT)

    /**
     * Goes through user, so it throws the same way when the user field is empty.
     */
    fun hasProfilePhoto(): Boolean = user.profilePhoto != null

    /**
     * A missing count reads as 0.
     */
    val matchesCount: Int
        get() = getInt(FIELD_MATCHES_COUNT)

    val followersCount: Int
        get() = getInt(FIELD_FOLLOWERS_COUNT)

    val settingsShowLastActiveAt: Boolean
        get() = getBoolean(FIELD_SETTINGS_SHOW_LAST_ACTIVE_AT)

    /** Discovery shows the user unless the user turned it off. */
    val isDiscoveryEnable: Boolean
        get() = !has(FIELD_SETTINGS_DISCOVERY_ENABLE) || getBoolean(FIELD_SETTINGS_DISCOVERY_ENABLE)

    /**
     * Unlike isDiscoveryEnable, a missing value here reads as false.
     */
    val isDiscoveryDistanceEnable: Boolean
        get() = getBoolean(FIELD_SETTINGS_DISCOVERY_DISTANCE_ENABLE)

    /**
     * Both read false when unset, and isProfileComplete then reports the profile as incomplete.
     */
    val settingsDiscoveryShowMen: Boolean
        get() = getBoolean(FIELD_SETTINGS_DISCOVERY_SHOW_MEN)

    val settingsDiscoveryShowWomen: Boolean
        get() = getBoolean(FIELD_SETTINGS_DISCOVERY_SHOW_WOMEN)

    /**
     * Unset bounds read as 0, and nothing here keeps the minimum at or below the maximum.
     */
    val settingsDiscoveryAgeMin: Int
        get() = getInt(FIELD_SETTINGS_DISCOVERY_AGE_MIN)

    val settingsDiscoveryAgeMax: Int
        get() = getInt(FIELD_SETTINGS_DISCOVERY_AGE_MAX)

    val settingsDiscoveryDiscoveryLookingForRelationship: String?
        get() = getString(FIELD_SETTINGS_DISCOVERY_LOOKING_FOR_RELATIONSHIP)

    /** Has what CompleteProfileActivity asks for. */
    val isProfileComplete: Boolean
        get() = gender != null && birthday != null && (settingsDiscoveryShowMen || settingsDiscoveryShowWomen) &&
            settingsDiscoveryDiscoveryLookingForRelationship != null

    val settingsDiscoveryOccupation: String?
        get() = getString(FIELD_SETTINGS_DISCOVERY_OCCUPATION)

    val settingsDiscoveryFilterMaritalStatus: String?
        get() = getString(FIELD_SETTINGS_DISCOVERY_MARITAL_STATUS)

    val settingsDiscoveryDiscoveryEducation: String?
        get() = getString(FIELD_SETTINGS_DISCOVERY_EDUCATION)

    val settingsDiscoveryDiscoveryChildren: Boolean
        get() = getBoolean(FIELD_SETTINGS_DISCOVERY_CHILDREN)

    /** Notification settings are on unless the user turned them off. */
    val settingsNotificationPrivateMessage: Boolean
        get() = !has(FIELD_SETTINGS_NOTIFICATION_PRIVATE_MESSAGE) || getBoolean(FIELD_SETTINGS_NOTIFICATION_PRIVATE_MESSAGE)

    val settingsNotificationNewProfileVisits: Boolean
        get() = !has(FIELD_SETTINGS_NOTIFICATION_NEW_PROFILE_VISITS) || getBoolean(FIELD_SETTINGS_NOTIFICATION_NEW_PROFILE_VISITS)

    val settingsNotificationLedEnable: Boolean
        get() = !has(FIELD_SETTINGS_NOTIFICATION_LED_ENABLE) || getBoolean(FIELD_SETTINGS_NOTIFICATION_LED_ENABLE)

    val settingsNotificationSoundsEnable: Boolean
        get() = !has(FIELD_SETTINGS_NOTIFICATION_SOUNDS_ENABLE) || getBoolean(FIELD_SETTINGS_NOTIFICATION_SOUNDS_ENABLE)

    val settingsNotificationVibrationEnable: Boolean
        get() = !has(FIELD_SETTINGS_NOTIFICATION_VIBRATION_ENABLE) || getBoolean(FIELD_SETTINGS_NOTIFICATION_VIBRATION_ENABLE)

    /**
     * Stores the value locally at once and saves it on the server through the cloud function.
     */
    private fun updateSettings(field: String, value: Any, callback: FunctionCallback<HashMap<*, *>>?) {
        // The local put comes first so that the getters return the new value at once, and a failed
        // cloud call does not undo it.
        put(field, value)
        // The cast only restates the callback's type argument, which is erased at run time, so no
        // check happens.
        @Suppress("UNCHECKED_CAST")
        ParseCloudFunction.updateSettings(this, field, value, callback as FunctionCallback<java.util.HashMap<Any?, Any?>>?)
    }

    /**
     * Gender and birthday are saved through the same settings function as the discovery options.
     */
    fun updateGender(gender: String, callback: FunctionCallback<HashMap<*, *>>?) = updateSettings(FIELD_GENDER, gender, callback)

    fun updateBirthday(birthday: Date, callback: FunctionCallback<HashMap<*, *>>?) = updateSettings(FIELD_BIRTHDAY, birthday, callback)

    /**
     * The age is sent as given, with no range check made here.
     */
    fun updateSettingsDiscoveryAgeMin(ageMin: Int, callback: FunctionCallback<HashMap<*, *>>?) =
        updateSettings(FIELD_SETTINGS_DISCOVERY_AGE_MIN, ageMin, callback)

    fun updateSettingsDiscoveryAgeMax(ageMax: Int, callback: FunctionCallback<HashMap<*, *>>?) =
        updateSettings(FIELD_SETTINGS_DISCOVERY_AGE_MAX, ageMax, callback)

    fun updateSettingsDiscoveryShowMen(showMen: Boolean, callback: FunctionCallback<HashMap<*, *>>?) =
        updateSettings(FIELD_SETTINGS_DISCOVERY_SHOW_MEN, showMen, callback)

    fun updateSettingsDiscoveryShowWomen(showWomen: Boolean, callback: FunctionCallback<HashMap<*, *>>?) =
        updateSettings(FIELD_SETTINGS_DISCOVERY_SHOW_WOMEN, showWomen, callback)

    fun updateSettingsDiscoveryEnable(enable: Boolean, callback: FunctionCallback<HashMap<*, *>>?) =
        updateSettings(FIELD_SETTINGS_DISCOVERY_ENABLE, enable, callback)

    fun updateSettingsDiscoveryLookingForRelationship(value: String, callback: FunctionCallback<HashMap<*, *>>?) =
        updateSettings(FIELD_SETTINGS_DISCOVERY_LOOKING_FOR_RELATIONSHIP, value, callback)

    // Conversations (the backend knows this profile by its object id)

    val userInfoId: String
        get() = objectId

    /**
     * Fetches the conversations with a message newer than the newest stored one (all of them when
     * none is stored) and stores them, so the lists reading the store show them.
     */
    fun findNewConversationsAsync(): Single<List<NormalConversation>> =
        RoomConversation.findNewerSingle(1, 0)
            .flatMap { ConversationController.find(true, it.firstOrNull()?.lastMessageReceivedAtString, null) }
            .flatMap { storeConversations(it) }

    /**
     * Fetches a page of the conversations older than the oldest stored one and stores them.
     */
    fun findOlderConversationsAsync(): Single<List<NormalConversation>> =
        RoomConversation.findOlderSingle(1, 0)
            .flatMap { ConversationController.find(false, it.firstOrNull()?.lastMessageReceivedAtString, 20) }
            .flatMap { storeConversations(it) }

    /**
     * Emits the server list as fetched, not the rows read back, and only after the store write
     * completes; a failed write fails the Single.
     */
    private fun storeConversations(conversations: List<NormalConversation>): Single<List<NormalConversation>> =
        RoomConversation.updateConversations(conversations.map { RoomConversation.createFromNormalConversation(it) })
            .toSingleDefault(conversations)
}
