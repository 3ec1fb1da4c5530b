/*
 * Extends the Parse installation record with an app, portal, device id, raw referrer and a clock
 * offset to the server. It also exposes the device's installation both synchronously and as an
 * RxJava Single. setCurrentInstallation fills fields in memory only, while updatePortal and
 * saveRawReferrer queue a save with saveEventually. The async path casts the Parse current
 * installation to this subclass and caches it in a companion field.
 */
package com.fenranex.asiandating.models

import com.parse.ParseClassName
import com.parse.ParseInstallation
import com.parse.SaveCallback
import com.fenranex.asiandating.base.ReferrerBroadcastReceiver
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Date

@ParseClassName("_Installation")
class Installation : ParseInstallation() {

    val possibleServerTime: Long
        get() = serverTimeOffset + Date().time

    /**
     * The setter takes a server timestamp rather than an offset and stores server minus device
     * time: 1,000,500 ms read when the device clock says 1,000,000 ms stores 500, which
     * possibleServerTime adds back onto the device clock.
     */
    var serverTimeOffset: Long
        get() = getLong(FIELD_SERVER_TIME_OFFSET)
        set(serverTimeMilliseconds) {
            val currentTime = Date()
            val diff = serverTimeMilliseconds - currentTime.time
            put(FIELD_SERVER_TIME_OFFSET, diff)
        }

    var app: App?
        get() = getParseObject(FIELD_APP) as App?
        set(app) {
            put(FIELD_APP, app)
        }

    var portal: Portal?
        get() = getParseObject(FIELD_PORTAL) as Portal?
        set(portal) {
            put(FIELD_PORTAL, portal)
        }

    var deviceId: String?
        get() = getString(FIELD_DEVICE_ID)
        set(deviceId) {
            put(FIELD_DEVICE_ID, deviceId)
        }

    private fun getRawReferrer(): String? {
        return getString(FIELD_RAW_REFERRER)
    }

    private fun setRawReferrer(rawReferrer: String) {
        put(FIELD_RAW_REFERRER, rawReferrer)
    }

    /**
     * App and portal are written only while unset, so existing values win. The device id is
     * overwritten on every call, the user is set only when someone is logged in, and the referrer
     * only when the receiver has one and none is stored.
     */
    fun setCurrentInstallation(app: App, portal: Portal) {
        if (User.isLogged) {
            setUser(User.loggedUser!!)
        }
        if (this.app == null) {
            this.app = app
        }
        if (this.portal == null) {
            this.portal = portal
        }
        this.deviceId = com.fenranex.asiandating.libs.DeviceLib.getAndroidDeviceId()
        if (ReferrerBroadcastReceiver.getRawReferrer() != null && getRawReferrer() == null) {
            setRawReferrer(ReferrerBroadcastReceiver.getRawReferrer()!!)
        }
    }


    /**
     * Unlike setCurrentInstallation, this overwrites an existing portal and queues the save,
     * reporting through callback.
     */
    fun updatePortal(portal: Portal, callback: SaveCallback) {
        this.portal = portal
        saveEventually(callback)
    }

    fun setUser(user: User) {
        put(FIELD_USER, user)
    }

    fun removeUser() {
        remove(FIELD_USER)
    }

    /**
     * Does nothing once a referrer is stored, so a stored referrer is never replaced here.
     */
    fun saveRawReferrer(rawReferrer: String?) {
        if (rawReferrer != null && getRawReferrer() == null) {
            setRawReferrer(ReferrerBroadcastReceiver.getRawReferrer()!!)
            saveEventually()
        }
    }


    // -MARK: Constants

    companion object {
        val FIELD_USER = "user"

        val FIELD_APP = "app"

        val FIELD_PORTAL = "portal"

        val FIELD_DEVICE_ID = "deviceId"

        val FIELD_RAW_REFERRER = "rawReferrer"

        val FIELD_SERVER_TIME_OFFSET = "serverTimeOffset"

        /**
         * Filled by handleInstallation; once set, subscribe emits it before reading Parse again.
         */
        private var currentInstallation: Installation? = null

        fun getDeviceInstallation(): Installation? {
            return ParseInstallation.getCurrentInstallation() as Installation?
        }

        /**
         * Each access builds a new Single, and each subscription runs subscribe afresh.
         */
        val deviceInstallationAsync: Single<Installation>
            get() = Single.create(DeviceInstallationSubscriber)


        // -MARK: - Private

        private object DeviceInstallationSubscriber : SingleOnSubscribe<Installation> {

            private fun handleError(e: Throwable, emitter: SingleEmitter<Installation>) {
                emitter.onError(e)
            }

            // A failed cast to this subclass reaches the emitter as an error instead of being
            // thrown.
            private fun handleInstallation(installation: ParseInstallation, emitter: SingleEmitter<Installation>) {
                try {
                    val castedInstallation = installation as Installation
                    currentInstallation = castedInstallation
                    emitter.onSuccess(castedInstallation)
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }

            private class InstallationSuccessConsumer(internal var emitter: SingleEmitter<Installation>) : Consumer<ParseInstallation> {
                override fun accept(t: ParseInstallation) {
                    handleInstallation(t, emitter)
                }
            }

            private class InstallationErrorConsumer(internal var emitter: SingleEmitter<Installation>) : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    handleError(t, emitter)
                }
            }

            @Throws(Exception::class)
            override fun subscribe(emitter: SingleEmitter<Installation>) {
                if (currentInstallation != null) {
                    emitter.onSuccess(currentInstallation!!)
                }
                // Single.just takes a ready value, so getCurrentInstallation runs on the
                // subscribing thread; only delivery to the consumers moves to the computation
                // scheduler.
                Single.just(ParseInstallation.getCurrentInstallation())
                        .subscribeOn(Schedulers.computation())
                        .subscribe(InstallationSuccessConsumer(emitter), InstallationErrorConsumer(emitter))
            }
        }
    }
}
