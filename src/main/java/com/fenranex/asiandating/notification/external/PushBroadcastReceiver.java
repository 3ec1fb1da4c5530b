package com.fenranex.asiandating.notification.external;

import android.content.Context;
import android.content.Intent;

import com.parse.ParsePushBroadcastReceiver;

/**
 * Both overrides are empty, so Parse neither shows a notification nor opens an activity for a
 * push; payloads are handled elsewhere.
 */
public class PushBroadcastReceiver extends ParsePushBroadcastReceiver {
    // Overrides Parse's default handling with no action.
    @Override
    protected void onPushReceive(Context context, Intent intent) {
    }

    // Overrides Parse's default handling with no action.
    @Override
    protected void onPushOpen(Context context, Intent intent) {
    }
}
