/*
 * Posts a single new-message notification built only from the push payload: the sender's name is
 * the title, and the body is either the text or a media label. The id, channel and importance are
 * chosen from isForeground exactly as in NewMessageCookieBar. send is the only public entry. It
 * builds a fresh BarNotificationBuilder, sets the text, the profile bitmap and the tap intent,
 * then posts, dropping any exception raised while posting.
 */
package com.fenranex.asiandating.notification.local.types

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.models.Notification
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.notification.BarNotificationBuilder
import com.fenranex.asiandating.notification.PayloadNotification
import com.fenranex.asiandating.views.MainActivity
import com.fenranex.asiandating.views.conversation.list.ConversationsListActivity

class NewMessageSimpleCookieBar(
    private val context: Context,
    private val userInfo: UserInfo,
    private val payload: PayloadNotification,
    private val isForeground: Boolean,
    private val profilePhotoBitmap: Bitmap
) {
    private val notificationId: Int = 1005
    private val channelId: String = if (isForeground)
        "ChannelIdForegroundDefault"
    else
        "newMessage"
    private val channelName: String = if (isForeground)
        Notification.CHANNEL_NAME_IN_APP
    else
        Application.instance.getString(R.string.new_message)
    private val importance: BarNotificationBuilder.ImportanceLevel = if (isForeground)
        BarNotificationBuilder.ImportanceLevel.LOW
    else
        BarNotificationBuilder.ImportanceLevel.HIGH

    private fun postNotification() {
        val builder = createBuilder()
        // The title is null when the payload has no extras.
        builder.builder().setContentTitle(payload.extras?.displayName)
        // A "text" message shows its body, while "photo" and "video" show localized labels. Any
        // other or missing type leaves the content text unset.
        when(payload.extras?.messageType) {
            "text" -> builder.builder().setContentText(payload.extras?.body)
            "photo" -> builder.builder().setContentText(context.getString(R.string.image))
            "video" -> builder.builder().setContentText(context.getString(R.string.video))
        }
        builder.setSmallBitmap(profilePhotoBitmap)

        // Routing matches the single-conversation path of NewMessageCookieBar, with the
        // conversation id carried in both branches.
        val intent: Intent = if (isForeground) {
            ConversationsListActivity.intent(context).apply {
                putExtra("conversationId", payload.conversationId)
            }
        } else {
            Intent(context, MainActivity::class.java).apply {
                putExtra("type", "newMessage")
                putExtra("conversationId", payload.conversationId)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
        // Exceptions from build are caught and discarded, so send does not throw from posting. A
        // failure simply leaves no notification behind.
        try {
            builder.build(intent)
        }catch (ex : Exception){
            // failures while posting the notification are ignored
        }
    }

    private fun createBuilder(): BarNotificationBuilder {
        return BarNotificationBuilder(
            context,
            userInfo,
            importance,
            BarNotificationBuilder.Type.NEW_MESSAGE,
            channelName,
            channelId,
            notificationId
        ).also {
            // Only background posts turn on LED, sound and vibration.
            if (!isForeground) {
                it.enableLed(true)
                    .enableSounds(true)
                    .enableVibrate(true)
            }
        }
    }

    fun send() {
        postNotification()
    }
}
