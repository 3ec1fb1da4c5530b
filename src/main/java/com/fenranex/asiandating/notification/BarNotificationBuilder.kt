/*
 * Builds and posts one status-bar notification. Callers set LED, sound, vibration and bitmaps
 * through the setters, and can fill in more content through the exposed
 * NotificationCompat.Builder. They then call build(intent), which sets the icon, colour, large
 * image and tap intent, applies the importance, and posts the notification. On Android O and later
 * the same sound, vibration and light settings are copied onto a NotificationChannel, which is
 * registered just before posting. The user's settings in UserInfo can only switch these effects
 * off, never on.
 */
package com.fenranex.asiandating.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.fenranex.asiandating.R
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.notification.local.NotificationChannelBuilder

/**
 * requestCode is both the PendingIntent request code and the id passed to notify(), so posting
 * again with the same value replaces the earlier notification and cancels its old intent.
 */
class BarNotificationBuilder(private val context: Context,
                             private val userInfo: UserInfo,
                             private val importanceLevel: ImportanceLevel,
                             private val type: Type,
                             private val channel: String,
                             private val channelId: String,
                             private val requestCode: Int) {

    private var smallBitmap: Bitmap? = null
    private var bigBitmap: Bitmap? = null

    private var pendingIntent: PendingIntent? = null
    private var ledEnabled: Boolean = false
    private var vibrateEnabled: Boolean = false
    private var soundEnabled: Boolean = false

    private var channelBuilder: NotificationChannelBuilder? = null

    private val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, channelId)

    /**
     * Stays IMPORTANCE_DEFAULT until applyImportance runs. Below Android O it never changes, and
     * only builder.priority carries the importance there.
     */
    private var channelImportance: Int = NotificationManager.IMPORTANCE_DEFAULT

    private val notificationSmallIconResource: Int
        get() = if (type === Type.NEW_MESSAGE) {
            R.drawable.ic_chat_bubble_white_24dp
        } else {
            R.mipmap.ic_notifications
        }

    enum class ImportanceLevel {
        HIGH, LOW
    }

    enum class Type {
        NEW_MESSAGE
    }

    /**
     * Returns the same builder that build() later fills, so any title or text set through it must
     * be set before build() is called.
     */
    fun builder(): NotificationCompat.Builder {
        return builder
    }

    /**
     * applyImportance must already have run, because the channel wrapper is created here with the
     * current channelImportance. The channel has to be fully configured before
     * createNotificationChannel at the end, since Android keeps a channel's sound, vibration and
     * light settings once it is registered.
     */
    private fun buildNotification(notificationManager: NotificationManager): Notification {
        var defaults: Int

        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            channelBuilder = NotificationChannelBuilder(channelId, channel, channelImportance)
        }


        // The user's settings act as a mask: enableSounds(true) with
        // settingsNotificationSoundsEnable false ends with no sound, but a false flag is never
        // turned on here.
        defaults = 0
        if (!userInfo.settingsNotificationLedEnable) {
            ledEnabled = false
        }
        if (!userInfo.settingsNotificationSoundsEnable) {
            soundEnabled = false
        }
        if (!userInfo.settingsNotificationVibrationEnable) {
            vibrateEnabled = false
        }


        // This local shadows the channelBuilder field, which is why the wrapper is reached through
        // this.channelBuilder.
        var channelBuilder: NotificationChannel?

        if (soundEnabled) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            if (VERSION.SDK_INT >= VERSION_CODES.O) {
                this.channelBuilder?.channel?.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                        null)
            }

            defaults = defaults or Notification.DEFAULT_SOUND
        }

        if (vibrateEnabled) {
            defaults = defaults or Notification.DEFAULT_VIBRATE
            var pattern = longArrayOf(0, 300, 200, 300)

            // The value 4 is IMPORTANCE_HIGH. With HIGH importance the pattern is wait 0, buzz
            // 300, pause 200, buzz 300 ms. For LOW, or for the default below O, it is a single 500
            // ms buzz.
            if (channelImportance != 4) pattern = longArrayOf(0, 500)

            builder.setVibrate(pattern)

            if (VERSION.SDK_INT >= VERSION_CODES.O) {
                channelBuilder = this.channelBuilder?.channel
                channelBuilder?.enableVibration(true)
                channelBuilder = this.channelBuilder?.channel
                channelBuilder?.vibrationPattern = pattern
            }
        }

        if (ledEnabled) {
            defaults = defaults or Notification.DEFAULT_LIGHTS
            builder.setLights(-0xffff01, 300, 3000)
            if (VERSION.SDK_INT >= VERSION_CODES.O) {
                channelBuilder = this.channelBuilder?.channel
                channelBuilder?.enableLights(true)
                channelBuilder = this.channelBuilder?.channel
                channelBuilder?.lightColor = -0xffff01
            }
        }

        // Each enabled effect adds its own bit, so sound plus vibration gives DEFAULT_SOUND or
        // DEFAULT_VIBRATE.
        builder.setDefaults(defaults)

        val notification = builder.build()

        // These fields are written after builder.build(), so they replace the on and off times
        // that setLights gave the built notification.
        if (ledEnabled) {
            notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS
            notification.ledARGB = -0xffff01
            notification.ledOnMS = 1000
            notification.ledOffMS = 3000
        }

        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            this.channelBuilder?.channel?.let { notificationManager.createNotificationChannel(it) }
        }

        return notification
    }

    private fun applyImportance() {
        when (importanceLevel) {
            BarNotificationBuilder.ImportanceLevel.HIGH -> {
                if (VERSION.SDK_INT >= VERSION_CODES.O) channelImportance = NotificationManager.IMPORTANCE_HIGH
                builder.priority = NotificationCompat.PRIORITY_HIGH

                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
            }
            else -> {
                if (VERSION.SDK_INT >= VERSION_CODES.O) channelImportance = NotificationManager.IMPORTANCE_LOW
                builder.priority = NotificationCompat.PRIORITY_LOW

                builder.setCategory(NotificationCompat.CATEGORY_SOCIAL)
            }
        }
    }

    private fun postNotification() {
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = this.buildNotification(mNotificationManager)
        mNotificationManager.notify(this.requestCode, notification)
    }

    fun build(intent: Intent) {
        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary))
        builder.setSmallIcon(this.notificationSmallIconResource)
        // If both bitmaps are set, smallBitmap is applied last and becomes the large icon, while
        // the expanded BigPictureStyle still shows bigBitmap.
        if (bigBitmap != null) {
            builder.setLargeIcon(bigBitmap)
            val style = NotificationCompat.BigPictureStyle()
            style.bigPicture(bigBitmap)
            builder.setStyle(style)
        }
        if (smallBitmap != null) {
            builder.setLargeIcon(smallBitmap)
        }
        builder.setAutoCancel(true)
        builder.setChannelId(channelId)

        val flags: Int
        // From Android S a PendingIntent must declare mutability or creation throws; this branch
        // asks for a mutable one and replaces any existing intent with the same request code.
        if (VERSION.SDK_INT >= VERSION_CODES.S) {
            flags = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
            this.pendingIntent = PendingIntent.getActivity(context, this.requestCode, intent, flags)
        } else {
            flags = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            this.pendingIntent = PendingIntent.getActivity(context, this.requestCode, intent, flags)
        }
        // Both branches above assign pendingIntent, so the non-null assertion holds here.
        builder.setContentIntent(this.pendingIntent!!)

        // Importance must be applied before posting, because buildNotification creates the channel
        // from channelImportance.
        this.applyImportance()
        this.postNotification()
    }

    fun enableLed(enable: Boolean) : BarNotificationBuilder{
        ledEnabled = enable
        return this
    }

    fun enableSounds(enable: Boolean): BarNotificationBuilder {
        soundEnabled = enable
        return this
    }

    fun enableVibrate(enable: Boolean): BarNotificationBuilder {
        vibrateEnabled = enable
        return this
    }

    fun setBigBitmap(bitmap: Bitmap) {
        bigBitmap = bitmap
    }

    fun setSmallBitmap(bitmap: Bitmap) {
        smallBitmap = bitmap
    }
}
