/*
 * Assembles and posts one Android system notification whose tap reopens MainActivity with the
 * caller's extras. A caller picks one build method. That method sets the kind or important flags
 * where needed, calls buildExternalNotification to create the shared NotificationCompat.Builder,
 * and then adds priority, category, visibility and a channel importance. show() must come after a
 * build method: it adds sound, light and vibration from the user's settings, creates the channel
 * on Android O and later, and posts under notificationId. The builder, kind, important, importance
 * and defaults fields are instance state shared by these calls, so one instance describes one
 * notification.
 */
package com.fenranex.asiandating.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.fenranex.asiandating.R;
import com.fenranex.asiandating.models.UserInfo;
import com.fenranex.asiandating.views.MainActivity;

public class NotificationBuilder {

    /**
     * Read by getSmallIcon to choose the small icon; when it is left null, the generic
     * notification icon is used.
     */
    private enum NotificationKind {
        NEW_MESSAGE,
        NEW_CONVERSATION_GROUP_MESSAGE
    }

    private Context context;

    /**
     * Extras copied into the launch intent so MainActivity receives the notification's payload.
     */
    private Intent contentExtras;

    /**
     * Created by buildExternalNotification and null until a build method runs, so show() and
     * getNotificationCompatBuilder need a build call first.
     */
    private NotificationCompat.Builder builder;

    @Nullable
    private UserInfo user;

    private String channelId;

    private String channelName;

    private int notificationId;

    /**
     * Alert flags for setDefaults. When a user is present, applyAlerts adds to this field with |=,
     * so bits from an earlier show() on the same instance stay set.
     */
    private int defaults;

    /**
     * Channel importance chosen by the build methods; -1 means none was chosen, and show()
     * replaces it with IMPORTANCE_DEFAULT.
     */
    private int importance = -1;

    private NotificationKind kind;
    /**
     * Selects the two-pulse vibration pattern in applyAlerts.
     */
    private boolean important = false;

    public NotificationBuilder(Context context, String channelName, String channelId, @Nullable UserInfo user,
                               Intent contentExtras, int notificationId) {
        this.context = context;
        this.channelName = channelName;
        this.channelId = channelId;
        this.user = user;
        this.contentExtras = contentExtras;
        this.notificationId = notificationId;
    }

    public NotificationBuilder buildNewPortalTopicExternalNotification(String title, String message, Bitmap icon) {
        return buildNewPortalTopicExternalNotification(title, message, icon, null);
    }

    public NotificationBuilder buildExternalNotification(String title, String message, Bitmap icon) {
        return buildExternalNotification(title, message, icon, null);
    }

    /**
     * Base for every other build method: it creates a fresh builder, discarding any earlier one,
     * then sets title, text, brand color, icons, an optional big-picture style, auto-cancel and
     * the tap action.
     */
    public NotificationBuilder buildExternalNotification(String title, String message, Bitmap icon, @Nullable Bitmap bigImage) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK starts MainActivity in a fresh task instead of on top
        // of the current back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(contentExtras);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Using notificationId as the request code keeps a separate pending intent per
            // notification. FLAG_CANCEL_CURRENT drops an older one with the same id, because
            // extras are not compared when matching pending intents and stale extras would
            // otherwise be delivered.
            pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        builder = new NotificationCompat.Builder(context, channelId);

        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));

        if (icon == null) {
            builder.setSmallIcon(getSmallIcon());
        } else {
            builder.setSmallIcon(getSmallIcon());
            builder.setLargeIcon(icon);
        }
        builder.setLargeIcon(icon);

        // With a big image the expanded view shows the picture; otherwise the default text layout
        // stays.
        if (bigImage != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(bigImage));
        }

        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        builder.setChannelId(channelId);
        return this;
    }

    /**
     * Builds the standard notification and marks it private, so on a secure lock screen the system
     * shows publicBuilder's content instead.
     */
    public NotificationBuilder buildPrivateExternalNotification(String title, String message, Bitmap icon,
                                                                NotificationCompat.Builder publicBuilder) {
        buildExternalNotification(title, message, icon);

        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);

        builder.setPublicVersion(publicBuilder.build());

        return this;
    }

    public NotificationBuilder buildNewTopicReplyExternalNotification(String title, String message, Bitmap icon,
                                                                      boolean isChallenger) {
        buildExternalNotification(title, message, icon);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setCategory(NotificationCompat.CATEGORY_SOCIAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importance = android.app.NotificationManager.IMPORTANCE_DEFAULT;
        }
        return this;
    }

    public NotificationBuilder buildNewTopicReplyVoteExternalNotification(String title, String message, Bitmap icon) {
        buildExternalNotification(title, message, icon);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setCategory(NotificationCompat.CATEGORY_SOCIAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importance = android.app.NotificationManager.IMPORTANCE_DEFAULT;
        }
        return this;
    }

    public NotificationBuilder buildNewTopicFavoriteExternalNotification(String title, String message, Bitmap icon) {
        buildExternalNotification(title, message, icon);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setCategory(NotificationCompat.CATEGORY_SOCIAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importance = android.app.NotificationManager.IMPORTANCE_DEFAULT;
        }
        return this;
    }

    public NotificationBuilder buildNewPortalTopicExternalNotification(String title, String message, Bitmap icon,
                                                                       @Nullable Bitmap bigImage) {
        buildExternalNotification(title, message, icon, bigImage);
        // Low priority before O, and on O and later IMPORTANCE_LOW makes the channel show without
        // sound.
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        builder.setCategory(NotificationCompat.CATEGORY_SOCIAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importance = android.app.NotificationManager.IMPORTANCE_LOW;
        }
        return this;
    }

    public NotificationBuilder buildImportantExternalNotification(String title, String message, Bitmap icon) {
        // Set before building so that applyAlerts at show() picks the two-pulse vibration pattern.
        important = true;
        buildExternalNotification(title, message, icon);
        // High priority, together with IMPORTANCE_HIGH on the channel, lets the notification make
        // sound and appear as a heads-up alert.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importance = android.app.NotificationManager.IMPORTANCE_HIGH;
        }
        return this;
    }

    public NotificationBuilder buildPrivateImportantExternalNotification(String title, String message, Bitmap icon,
                                                                         NotificationCompat.Builder publicBuilder) {
        important = true;
        // Runs the important build first, then overlays private visibility and a public version;
        // the repeated important and importance assignments keep the same values.
        buildImportantExternalNotification(title, message, icon);

        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);

        builder.setPublicVersion(publicBuilder.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importance = android.app.NotificationManager.IMPORTANCE_HIGH;
        }
        return this;
    }

    public NotificationBuilder buildNewConversationGroupMessageExternalNotification(
            String title, String message, Bitmap icon) {
        // Kind must be set before buildExternalNotification, which reads it through getSmallIcon
        // to pick the forum icon.
        kind = NotificationKind.NEW_CONVERSATION_GROUP_MESSAGE;
        buildExternalNotification(title, message, icon);
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importance = android.app.NotificationManager.IMPORTANCE_LOW;
        }
        return this;
    }

    public NotificationBuilder buildPublicNewMessageExternalNotification(String title, String message, Bitmap icon) {
        // Kind is set before delegating so the chat bubble icon is chosen.
        kind = NotificationKind.NEW_MESSAGE;
        return buildImportantExternalNotification(title, message, icon);
    }

    public NotificationBuilder buildPrivateNewMessageExternalNotification(
            String title, String message, Bitmap icon, NotificationCompat.Builder publicBuilder) {
        kind = NotificationKind.NEW_MESSAGE;
        return buildPrivateImportantExternalNotification(title, message, icon, publicBuilder);
    }

    public NotificationCompat.Builder getNotificationCompatBuilder() {
        return builder;
    }

    /**
     * Returns the chat-bubble icon for NEW_MESSAGE, the forum icon for group messages, and the
     * generic notification icon when kind is null.
     */
    private int getSmallIcon() {
        if (kind != null && kind == NotificationKind.NEW_MESSAGE) {
            return R.drawable.ic_chat_bubble_white_24dp;
        } else if (kind != null && kind == NotificationKind.NEW_CONVERSATION_GROUP_MESSAGE) {
            return R.drawable.ic_forum_white_24dp;
        }

        return R.mipmap.ic_notifications;
    }

    /**
     * With a user, only the first enabled setting is applied, checked in the order sound,
     * vibration, then LED. For example, with sound and LED both on, only DEFAULT_SOUND is added.
     * Without a user, all three defaults apply.
     */
    private void applyAlerts() {
        boolean sound = false;
        boolean light = false;
        boolean vibrate = false;
        if (user != null) {
            if (user.getSettingsNotificationSoundsEnable()) {
                sound = true;
                defaults |= Notification.DEFAULT_SOUND;
            } else if (user.getSettingsNotificationVibrationEnable()) {
                vibrate = true;
                defaults |= Notification.DEFAULT_VIBRATE;
            } else if (user.getSettingsNotificationLedEnable()) {
                defaults |= Notification.DEFAULT_LIGHTS;
                light = true;
            }
        } else {
            sound = light = vibrate = true;
            defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        }

        builder.setDefaults(defaults);
        if (sound) {
            // Sets the system default notification ringtone explicitly on the builder.
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        if (light) {
            // Blue LED, on for 300 ms and off for 3000 ms. show() later overwrites these LED
            // fields on the built notification, since the same conditions hold there.
            builder.setLights(Color.BLUE, 300, 3000);
        }
        // Vibration patterns alternate wait and buzz durations in milliseconds: no wait, 300 buzz,
        // 200 pause, 300 buzz; the simple pattern is one 500 ms buzz.
        long[] importantVibratePattern = {0L, 300L, 200L, 300L};
        long[] simpleVibratePattern = {0L, 500L};

        // An explicit pattern is set only when the vibrate flag stayed false.
        if (!vibrate) {
            if (important) {
                builder.setVibrate(importantVibratePattern);
            } else {
                builder.setVibrate(simpleVibratePattern);
            }
        }
    }

    /**
     * Must follow a build method. Posting with an id that is already shown replaces that
     * notification.
     */
    public void show() {
        applyAlerts();
        android.app.NotificationManager notificationManager =
                (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O onward; the channel is created on every show() before
        // posting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (importance == -1) {
                importance = android.app.NotificationManager.IMPORTANCE_DEFAULT;
            }
            createChannel(notificationManager, importance);
        }

        Notification notification = builder.build();
        // LED fields are written onto the built Notification directly, independent of the else-if
        // chain in applyAlerts. An enabled LED setting therefore lights the LED blue, 1000 ms on
        // and 3000 ms off, even when sound was the setting chosen there.
        if (user == null || user.getSettingsNotificationLedEnable()) {
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            notification.ledARGB = Color.BLUE;
            notification.ledOnMS = 1000;
            notification.ledOffMS = 3000;
        }
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Registers channelId under channelName with the given importance.
     */
    private void createChannel(android.app.NotificationManager notificationManager, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Build channel
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
