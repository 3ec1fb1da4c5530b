/*
 * Keeps this device's installation record as stored key-value pairs and syncs it with the server
 * through InstallationController. Most read-only properties store a default the first time they
 * are read, and later reads return that stored value. setCurrentInstallation fills in the app,
 * portal, user and push token. saveEventually and saveEventuallyAsync first read every field so
 * that all defaults get stored, then skip the upload when the record is already synced. After an
 * upload they store the server id and timestamps and mark the record synced. One shared instance
 * is reached through currentInstallation.
 */
package com.fenranex.asiandating.models.sharepreferences

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.provider.Settings

import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.ReferrerBroadcastReceiver
import com.fenranex.asiandating.base.SharedPreferencesBaseModel
import com.fenranex.asiandating.base.cloud.InstallationController
import com.fenranex.asiandating.libs.LocaleUtils
import com.fenranex.asiandating.libs.SharedPreferencesHelper
import com.fenranex.asiandating.models.App
import com.fenranex.asiandating.models.Portal
import com.fenranex.asiandating.models.User
import com.fenranex.dating.backend.controller.RemoveInstallationFields

import io.reactivex.Single

import java.util.TimeZone
import java.util.UUID

import kotlinx.coroutines.rx2.rxSingle

class InstallationSharePreferences : SharedPreferencesBaseModel("installation") {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so every caller of currentInstallation gets the
         * same instance, created on first access.
         */
        private val currentInstance: InstallationSharePreferences by lazy { InstallationSharePreferences() }
        val currentInstallation
            get() = currentInstance
    }

    val installationId: String
        get() {
            var value = getString("installationId")

            // A random UUID is generated only while none is stored, so the id stays the same
            // across reads and restarts once saved.
            if (value == null) {
                value = UUID.randomUUID().toString()
                put("installationId", value)
                save()
            }
            return getString("installationId")!!
        }

    val pushType: String
        get() {
            var value = getString("pushType")

            // "fcm" is only a default and never overwrites a value that is already stored.
            if (value == null) {
                value = "fcm"
                put("pushType", value)
                save()
            }
            return getString("pushType")!!
        }

    val localeIdentifier: String
        get() {
            var value = getString("localeIdentifier")

            // The locale is captured on first read and never refreshed by this getter afterwards.
            if (value == null) {
                value = LocaleUtils.getLocalIdentifier()
                put("localeIdentifier", value)
                save()
            }
            return getString("localeIdentifier")!!
        }

    val appVersion: String
        @Throws(PackageManager.NameNotFoundException::class)
        get() {
            var value = getString("appVersion")

            // The package manager is queried only while nothing is stored. Its
            // NameNotFoundException reaches isUserIdMissing, which then returns null.
            if (value == null) {
                value = Application.instance.packageManager.getPackageInfo(Application.instance.packageName, 0).versionName
                put("appVersion", value)
                save()
            }
            return getString("appVersion")!!
        }

    val deviceType: String
        get() {
            val value = "android"

            // Unlike the other getters, this one checks the stored key directly and writes the
            // constant "android" only when it is absent.
            if (getString("deviceType") == null) {
                put("deviceType", value)
                save()
            }
            return getString("deviceType")!!
        }

    val appIdentifier: String
        get() {
            var value = getString("appIdentifier")

            if (value == null) {
                value = Application.instance.packageName
                put("appIdentifier", value)
                save()
            }
            return getString("appIdentifier")!!
        }

    val appName: String
        get() {
            var value = getString("appName")

            if (value == null) {
                value = Application.instance.getString(R.string.app_name)
                put("appName", value)
                save()
            }
            return getString("appName")!!
        }

    val timeZone: String?
        get() {
            val loggedTimeZone = TimeZone.getDefault().id

            // For example, "Asia/Tokyo" has its slash at index 4 and is stored. An id like
            // "GMT+08:00" is not stored, so the last stored id is returned, or null if none was
            // ever stored.
            if (loggedTimeZone.indexOf('/') > 0 || loggedTimeZone == "GMT") {
                // only ids containing a slash "/", or exactly "GMT",
                // are stored as a timezone identifier
                put("timeZone", loggedTimeZone)
                save()
            }
            val value = getString("timeZone")
            return value
        }

    val deviceId: String?
        @SuppressLint("HardwareIds")
        get() {
            val androidId = Settings.Secure.getString(Application.instance.contentResolver, Settings.Secure.ANDROID_ID)
            val deviceId = getString("deviceId")

            // ANDROID_ID is read on every call, but it is stored only when no device id exists
            // yet, so the first non-null value is kept.
            if (deviceId == null && androidId != null) {
                put("deviceId", androidId)
                save()
            }
            return getString("deviceId")
        }

    var deviceToken: String?
        get() = getString("deviceToken")
        set(value) {
            // A null value is ignored, so this setter can replace a stored token but never clear
            // it.
            if (value != null) {
                put("deviceToken", value)
                save()
            }
        }

    var portalId: String?
        get() = getString("portalId")
        set(value) {
            if (value != null) {
                put("portalId", value)
                save()
            }
        }

    var appId: String?
        get() = getString("appId")
        set(value) {
            if (value != null) {
                put("appId", value)
                save()
            }
        }

    var userId: String?
        get() {
            var value = User.loggedUser?.objectId
            val loggedParseUserId = getString("userId")

            // The logged user's id is copied only when nothing is stored, so the getter never
            // replaces a stored id. Only the setter does.
            if (loggedParseUserId == null && value != null) {
                put("userId", value)
                save()
            }
            return getString("userId")
        }
        set(value) {
            if (value != null) {
                put("userId", value)
                save()
            }
        }

    var rawReferrer: String?
        get() {
            var value = ReferrerBroadcastReceiver.getRawReferrer()
            val loggedValue = getString("rawReferrer")

            // An empty referrer is treated like a missing one and is never stored.
            if (loggedValue == null && value != null && value.isNotEmpty()) {
                put("rawReferrer", value)
                save()
            }
            return getString("rawReferrer")
        }
        set(value) {
            if (value != null && value.isNotEmpty()) {
                put("rawReferrer", value)
                save()
            }
        }

    suspend fun saveEventually() {
        // Read only for its side effect of storing missing defaults; the result is discarded.
        isUserIdMissing
        // A record that is already synced returns at once without a server call.
        if (synced()) {
            return
        }
        val installation = InstallationController.save(this)

        // The server-assigned id and timestamps are stored and the record is marked synced before
        // saving, so the next call returns early.
        this.putId(installation.id)
        this.putCreatedAt(installation.createdAt)
        this.putUpdatedAt(installation.updatedAt)
        this.putSynced()
        this.save()
    }

    fun saveEventuallyAsync(): Single<Any?> {
        isUserIdMissing
        if (synced()) {
            return Single.just(Unit)
        }

        // Same flow as saveEventually, wrapped for RxJava; an already synced installation
        // completes without calling the controller.
        return rxSingle {
            // rxSingle runs the suspending save. If the save fails, the Single errors, flatMap is
            // skipped, and the record stays unsynced.
            InstallationController.save(this@InstallationSharePreferences)
        }.flatMap {
            this.putId(it.id)
            this.putCreatedAt(it.createdAt)
            this.putUpdatedAt(it.updatedAt)
            this.putSynced()
            this.save()
            Single.just(Unit)
        }
    }

    fun setCurrentInstallation(app: App, portal: Portal) {
        // These setters ignore null, so a missing app, portal or user id leaves the stored value
        // in place.
        appId = app.objectId
        portalId = portal.objectId
        userId = User.loggedUser?.objectId

        // The FCM token from SharedPreferencesHelper is copied only when no token is stored and
        // the helper's token is non-empty.
        if (deviceToken == null && SharedPreferencesHelper.instance.fcmPushToken != null) {
            if (SharedPreferencesHelper.instance.fcmPushToken?.isNotEmpty() == true) {
                deviceToken = SharedPreferencesHelper.instance.fcmPushToken
            }
        }
        // With no stored user id, the id comes from the logged user or else from the id held in
        // UserSharePreferences.
        if (userId == null) {
            if (User.loggedUser?.objectId != null) {
                userId = User.loggedUser?.objectId
            } else if (UserSharePreferences.currentUser.id() != null) {
                userId = UserSharePreferences.currentUser.id()
            }
        }
    }

    /**
     * Reads every field so that missing defaults get stored, then tells whether
     * no user id is stored; null when reading a field failed.
     */
    private val isUserIdMissing: Boolean?
        get() {
            // Each read may store a default. temp ends up holding userId, which alone decides the
            // result.
            var temp: String?
            try {
                temp = installationId
                temp = pushType
                temp = localeIdentifier
                temp = appVersion
                temp = deviceType
                temp = appIdentifier
                temp = appName
                temp = timeZone
                temp = deviceToken
                temp = deviceId
                temp = rawReferrer
                temp = appId
                temp = portalId
                temp = userId
                // An empty id counts as missing, just like null.
                if (temp == null || temp.isEmpty()) {
                    return true
                } else {
                    return false
                }
            } catch (e: Exception) {
                // a failing read leaves the result unknown
            }
            return null
        }

    fun removeUserAsync(): Single<Boolean> {
        userId = null
        save()
        // The id exists only after a successful save has stored the server's id.
        val currentInstallationId = id()

        return if (currentInstallationId != null) {
            rxSingle {
                // The controller is asked to remove fields from the server record with
                // RemoveInstallationFields(true). Its result is passed on unchanged after the
                // record is marked synced.
                InstallationController.removeFields(currentInstallationId, RemoveInstallationFields(true))
            }.flatMap { remove ->
                putSynced()
                Single.just(remove)
            }
        } else {
            // A record that was never uploaded yields false without contacting the server.
            Single.just(false)
        }
    }
}
