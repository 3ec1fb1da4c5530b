/*
 * Static helpers that remove posted notifications through the system notification service taken
 * from the application instance. One helper cancels a single id, such as the notificationId given
 * to NotificationBuilder; the other clears every notification of the app.
 */
package com.fenranex.asiandating.notification;

import android.content.Context;

import com.fenranex.asiandating.base.Application;

public class NotificationManager {

    public static void dismiss(int notificationId) {
        android.app.NotificationManager notificationManager =
                (android.app.NotificationManager) Application.Companion.getInstance()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }

    public static void dismissAll() {
        android.app.NotificationManager notificationManager =
                (android.app.NotificationManager) Application.Companion.getInstance()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
