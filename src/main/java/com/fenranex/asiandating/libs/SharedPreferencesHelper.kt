/*
 * Gives typed read and write access to one private SharedPreferences file, shared through a single
 * lazily created instance. Each property maps to one key. Getters fall back to false, null or -1,
 * and setters go through the save helpers, which write with apply. Two timestamps record when an
 * item was last seen, and the mustShow methods compare them with the current time to decide
 * whether a day has passed. The file is opened on first access through Application.instance, which
 * must be ready before any property is read.
 */
package com.fenranex.asiandating.libs

import android.content.Context
import android.content.SharedPreferences
import com.fenranex.asiandating.base.Application
import java.util.Date

class SharedPreferencesHelper {
    // ---------------------------------------------------------------------------------------------
    // VALUES
    // ---------------------------------------------------------------------------------------------
    private val preferencesName = "preferences"
    /**
     * These key strings are what is stored on the device, so renaming one leaves values saved
     * under the old name unread.
     */
    private val welcomeIntroShownKey = "introWelcomeShown"
    private val messengerShortcutCreatedKey = "messengerShortcutCreated"
    private val locationPermissionAcceptedKey = "locationPermissionAccepted"
    private val likeOrNotSwipeFlingHeightKey = "likeOrNotSwipeFlingAdapterViewContainerHeight"
    private val conversationsListAppOfTheDaySeenAtKey = "conversationsListAppOfTheDaySeenAt"
    private val introLikeOrNotSwipeLeftShownKey = "introLikeOrNotSwipeLeftShown"
    private val introLikeOrNotSwipeRightShownKey = "introLikeOrNotSwipeRightShown"
    private val introLikeOrNotTapLeftShownKey = "introLikeOrNotTapLeftShown"
    private val introLikeOrNotTapRightShownKey = "introLikeOrNotTapRightShown"
    private val userInfoIdKey = "userInfoId"
    private val premiumPopupSeenAtKey = "premiumPopupSeenAt"
    private val fcmPushTokenKey = "fcmPushToken"
    private val autoStartPermissionShowedKey = "autoStartPermissionForOemDeviceShowed"
    private val autoStartPermissionNotNeededKey = "autoStartPermissionForOemDeviceNotNeeded"


    var autoStartPermissionForOemDeviceNotNeeded: Boolean
        get() = sharedPreferences.getBoolean(autoStartPermissionNotNeededKey, false)
        set(`val`) {
            saveBoolean(autoStartPermissionNotNeededKey, `val`)
        }

    var autoStartPermissionForOemDeviceShowed: Boolean
        get() = sharedPreferences.getBoolean(autoStartPermissionShowedKey, false)
        set(`val`) {
            saveBoolean(autoStartPermissionShowedKey, `val`)
        }

    /**
     * -1 means no time was ever recorded; only updateConversationsListAppOfTheDaySeenAt writes
     * this key.
     */
    val conversationsListAppOfTheDaySeenAt: Long
        get() = sharedPreferences.getLong(conversationsListAppOfTheDaySeenAtKey, -1)

    /**
     * Setting null hands null to putString, which SharedPreferences treats as removing the key, so
     * the getter returns null again.
     */
    var fcmPushToken: String?
        get() = sharedPreferences.getString(fcmPushTokenKey, null)
        set(`val`) {
            saveString(fcmPushTokenKey, `val`)
        }

    var introLikeOrNotTapLeftShown: Boolean
        get() = sharedPreferences.getBoolean(introLikeOrNotTapLeftShownKey, false)
        set(`val`) {
            saveBoolean(introLikeOrNotTapLeftShownKey, `val`)
        }

    var introLikeOrNotTapRightShown: Boolean
        get() = sharedPreferences.getBoolean(introLikeOrNotTapRightShownKey, false)
        set(`val`) {
            saveBoolean(introLikeOrNotTapRightShownKey, `val`)
        }


    val premiumPopupSeenAt: Long
        get() = sharedPreferences.getLong(premiumPopupSeenAtKey, -1)

    var userInfoId: String?
        get() = sharedPreferences.getString(userInfoIdKey, null)
        set(`val`) {
            saveString(userInfoIdKey, `val`)
        }

    //region tips
    var isWelcomeIntroShown: Boolean
        get() = sharedPreferences.getBoolean(welcomeIntroShownKey, false)
        set(`val`) {
            saveBoolean(welcomeIntroShownKey, `val`)
        }

    // Shown when never seen or at least one day has passed since it was last seen
    fun mustShowConversationsListAppOfTheDay(): Boolean {
        // 86400000 ms is 24 hours. For example, if it was seen at 1000 and now is 86401000, the
        // difference is exactly 86400000, so the method returns true.
        return if (conversationsListAppOfTheDaySeenAt == -1L) {
            true
        } else {
            Date().time - conversationsListAppOfTheDaySeenAt >= 86400000
        }
    }

    fun mustShowPremiumPopup(): Boolean {
        return if (premiumPopupSeenAt == 1L) {
            true
        } else {
            // When nothing was recorded the getter yields -1, so the difference is the current
            // time plus one, which is far more than a day, and the method returns true.
            Date().time - premiumPopupSeenAt >= 86400000
        }
    }

    // ---------------------------------------------------------------------------------------------
    // PRIVATE PROPERTIES
    // ---------------------------------------------------------------------------------------------

    private val sharedPreferences: SharedPreferences
        get() = preferences

    /**
     * Opened once per helper on first use; Kotlin's default lazy initialization is synchronized,
     * so concurrent first reads share one object.
     */
    private val preferences: SharedPreferences by lazy {
        Application.instance.getSharedPreferences(
                preferencesName,
                Context.MODE_PRIVATE
        )
    }

    /**
     * Stores the current wall-clock time in milliseconds, after which
     * mustShowConversationsListAppOfTheDay returns false until 24 hours pass.
     */
    fun updateConversationsListAppOfTheDaySeenAt() {
        saveLong(conversationsListAppOfTheDaySeenAtKey, Date().time)
    }

    fun updatePremiumPopupSeenAt() {
        saveLong(premiumPopupSeenAtKey, Date().time)
    }

    /**
     * apply updates the in-memory values at once, so getters see the new value immediately, and
     * writes them to disk asynchronously without reporting failure.
     */
    private fun saveLong(fieldName: String, value: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(fieldName, value)
        editor.apply()
    }

    private fun saveString(fieldName: String, value: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(fieldName, value)
        editor.apply()
    }

    private fun saveBoolean(fieldName: String, value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(fieldName, value)
        editor.apply()
    }

    /**
     * The lazy holder creates the helper only when instance is first read, and every caller then
     * shares that same helper.
     */
    companion object {

        // ---------------------------------------------------------------------------------------------
        // LIFECYCLE
        // ---------------------------------------------------------------------------------------------
        private val instanceHolder: SharedPreferencesHelper by lazy { SharedPreferencesHelper() }

        // ---------------------------------------------------------------------------------------------
        // SERVICES
        // ---------------------------------------------------------------------------------------------
        val instance: SharedPreferencesHelper
            get() = instanceHolder
    }
}
