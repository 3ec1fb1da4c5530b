/*
 * Keeps the current installation record from InstallationSharePreferences up to date with the app,
 * portal, push token and install referrer. The two save methods fetch the app first and then the
 * portal, pass both to setCurrentInstallation, and end with saveEventuallyAsync. updatePortal also
 * saves after changing the portal id, and removeUser delegates to removeUserAsync. The token and
 * referrer methods only set fields on the record and start no save.
 */
package com.fenranex.asiandating.base

import com.fenranex.asiandating.libs.SharedPreferencesHelper
import com.fenranex.asiandating.models.App
import com.fenranex.asiandating.models.Portal
import com.fenranex.asiandating.models.sharepreferences.InstallationSharePreferences
import io.reactivex.Completable
import io.reactivex.Single

object InstallationManager {
    fun saveOnMain(): Single<*> {
        // Stores the app from the first stage so the second stage, which receives only the portal,
        // can still use it; app!! holds because that stage runs only after the first has emitted.
        var app: App? = null
        return Application.instance.appAsync
            .flatMap {
                app = it
                Application.instance.portalAsync
            }
            .flatMap { portal ->
                InstallationSharePreferences.currentInstallation.run {
                    setCurrentInstallation(app!!, portal)
                    saveEventuallyAsync()
                }
            }
    }

    /**
     * Runs the same chain as saveOnMain.
     */
    fun saveAfterLogin(): Single<*> {
        var app: App? = null
        return Application.instance.appAsync
            .flatMap {
                app = it
                Application.instance.portalAsync
            }
            .flatMap { portal ->
                InstallationSharePreferences.currentInstallation.run {
                    setCurrentInstallation(app!!, portal)
                    saveEventuallyAsync()
                }
            }
    }

    fun removeUser(): Completable {
        return InstallationSharePreferences.currentInstallation.run {
            // ignoreElement drops the emitted value, so callers only see completion or error.
            removeUserAsync().ignoreElement()
        }
    }

    fun updatePortal(portal: Portal): Completable {
        return InstallationSharePreferences.currentInstallation.run {
            portalId = portal.objectId
            saveEventuallyAsync().ignoreElement()
        }
    }

    fun saveOnFirebaseMessagingSystem(token: String) {
        // Empty tokens are ignored. A non-empty token is set on the installation and also copied
        // to SharedPreferencesHelper.
        if (token.isNotEmpty()) {
            InstallationSharePreferences.currentInstallation.run {
                deviceToken = token
            }
            SharedPreferencesHelper.instance.fcmPushToken = token
        }
    }

    fun saveRawReferrer(rawReferrer: String?) {
        // Only the first referrer is kept: a null argument does nothing, and once rawReferrer is
        // set, later values never replace it.
        rawReferrer?.let {
            InstallationSharePreferences.currentInstallation.run {
                if (this.rawReferrer == null)
                    this.rawReferrer = rawReferrer
            }
        }
    }
}
