package com.fenranex.asiandating.notification.local

import android.content.Context
import android.graphics.BitmapFactory
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.foreground.Foreground
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.notification.PayloadNotification
import com.fenranex.asiandating.notification.local.types.NewMessageSimpleCookieBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Shows a new-message payload as a notification: a quiet one while the app is in the foreground,
 * an alerting one otherwise. Other payloads, a logged-out user and a user who turned private
 * message notifications off show nothing.
 */
class LocalNotifierManager(private val context: Context) {

    fun onPayloadReceived(payload: JSONObject) {
        // A new-message payload without its ids fails to parse and is dropped.
        val notification = try {
            PayloadNotification(payload)
        } catch (e: Exception) {
            return
        }
        if (notification.type != PayloadNotification.Type.NEW_MESSAGE) return
        val user = User.loggedUser ?: return
        // The foreground state is read when the payload arrives, not when the profile comes back,
        // so the notification's style follows the app's state at receipt.
        val isForeground = Foreground.isForeground()
        // The profile is fetched on the io scheduler and the bar is built on the main thread. A
        // failed fetch is ignored, so no notification is shown.
        user.getUserInfoAsync()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userInfo ->
                if (userInfo.settingsNotificationPrivateMessage) {
                    Image.getSquareBitmap(context, notification.extras?.profilePhotoUrl) { bitmap ->
                        val photo = bitmap ?: BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                        NewMessageSimpleCookieBar(context, userInfo, notification, isForeground, photo).send()
                    }
                }
            }, {
            })
    }
}
