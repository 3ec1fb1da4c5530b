package com.fenranex.asiandating.notification.local

import android.app.NotificationChannel
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The channel a bar notification is posted to (Android O and later). The caller sets its sound,
 * vibration and lights, then registers it with the NotificationManager.
 */
@RequiresApi(Build.VERSION_CODES.O)
class NotificationChannelBuilder(channelId: String, channelName: String, importance: Int) {
    /**
     * Once a channel id is registered, the system keeps its importance. Creating it again with
     * another importance does not change it.
     */
    val channel: NotificationChannel = NotificationChannel(channelId, channelName, importance)
}
