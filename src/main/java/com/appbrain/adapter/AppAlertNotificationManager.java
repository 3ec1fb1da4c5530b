package com.appbrain.adapter;

import android.content.Intent;

import com.appbrain.util.UiHandler;

/**
 * Handles app alert intents.
 */
public final class AppAlertNotificationManager {
  /**
   * Handles an alert intent by accepting the alert and performing its action.
   *
   * @return True if the intent contained a valid app alert.
   */
  public static boolean handleAlertIntent(Intent intent) {
    // Intents without the alert extra are not handled here.
    if (!intent.hasExtra("appbrain.internal.AppAlertNotificationManager.Alert")) {
      return false;
    }
    final com.appbrain.model.AdRequestModels.AppAlert alert;
    try {
      alert = com.appbrain.model.AdRequestModels.AppAlert.parseFrom(
          intent.getByteArrayExtra("appbrain.internal.AppAlertNotificationManager.Alert"));
    } catch (com.appbrain.serialization.InvalidMessageException e) {
      // Invalid alert. Don't handle it.
      return false;
    }
    // The action is run on the UI thread with no activity, so it must work without one.
    UiHandler.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Treat the alert as accepted and run its action.
        AppAlerts.recordResult(alert, true);
        AlertHelper.performAction(null, alert.getAction(), alert.getActionTarget());
      }
    });
    return true;
  }
}
