/*
 * Builds and posts the new-message bar notification, either as an inbox list of one conversation's
 * messages or as a summary of several unread conversations. The channel, importance and
 * notification id are fixed at construction from isForeground. Each dispatch call creates a fresh
 * BarNotificationBuilder, fills its NotificationCompat style, picks the tap intent and hands that
 * intent to build. Foreground posts use the LOW-importance in-app channel and open the
 * conversation list. Background posts use the HIGH-importance "newMessage" channel, turn on LED,
 * sound and vibration, and route through MainActivity.
 */
package com.fenranex.asiandating.notification.local.types

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.cloud.models.NormalConversation
import com.fenranex.asiandating.models.Notification
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.models.room.RoomMessage
import com.fenranex.asiandating.notification.BarNotificationBuilder
import com.fenranex.asiandating.notification.PayloadNotification
import com.fenranex.asiandating.views.MainActivity
import com.fenranex.asiandating.views.conversation.list.ConversationsListActivity

class NewMessageCookieBar(
    private val context: Context,
    private val userInfo: UserInfo,
    private val payload: PayloadNotification,
    private val isForeground: Boolean
) {
    /**
     * Both dispatch methods, and NewMessageSimpleCookieBar, post under this same id.
     */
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

    /**
     * Returns a new builder on every call. LED, sound and vibration are switched on only for
     * background posts; foreground bars keep whatever the builder does by default.
     */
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
            if (!isForeground) {
                it.enableLed(true)
                    .enableSounds(true)
                    .enableVibrate(true)
            }
        }
    }

    /**
     * The first message's subtitle becomes the collapsed text, and every message adds one expanded
     * line. For example, three messages give three lines under the sender's display name, with the
     * first message's subtitle shown when collapsed.
     */
    fun dispatchNewMessage(profilePhotoBitmap: Bitmap, messages: List<RoomMessage>) {
        val builder = createBuilder()
        // This guard keeps first() from throwing on an empty list; with no messages, only the
        // style and the bitmap are set.
        if (messages.isNotEmpty())
            builder.builder().setContentText(messages.first().subtitle())
        val inboxStyle = NotificationCompat.InboxStyle()
        // Because of the safe call, a payload without extras gives a null big title.
        inboxStyle.setBigContentTitle(payload.extras?.displayName)
        messages.forEach { message ->
            inboxStyle.addLine(message.subtitle())
        }
        builder.builder().setStyle(inboxStyle)
        builder.setSmallBitmap(profilePhotoBitmap)
        // Foreground taps open the conversation list with the conversation id. Background taps
        // start MainActivity in a new, cleared task, carrying the "newMessage" type and the
        // conversation id as extras.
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
        builder.build(intent)
    }

    /**
     * The plural title is driven by total, while the lines come only from the conversations passed
     * in. No conversation id is attached here, so a tap leads to the list or to MainActivity
     * rather than to one chat.
     */
    fun dispatchNewMessage(conversations: List<NormalConversation>, total: Int) {
        val builder = createBuilder()
        val inboxStyle = NotificationCompat.InboxStyle()
        val titles = context.resources.getQuantityString(
            R.plurals.you_have_number_unread_conversations,
            total,
            total
        )
        inboxStyle.setBigContentTitle(titles)
        conversations.forEach { conversation ->
            inboxStyle.addLine("${conversation.title}: ${conversation.subtitle}")
        }
        // The surplus of total over the listed conversations is shown as a summary. For example,
        // total 7 with 5 conversations gives "+2"; a total equal to or below the list size adds no
        // summary.
        val moreTotal = total - conversations.size
        if (moreTotal > 0)
            inboxStyle.setSummaryText("+$moreTotal")
        builder.builder().setStyle(inboxStyle)
        val intent: Intent = if (isForeground) {
            ConversationsListActivity.intent(context)
        } else {
            Intent(context, MainActivity::class.java).apply {
                putExtra("type", "newMessage")
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
        builder.build(intent)
    }
}
