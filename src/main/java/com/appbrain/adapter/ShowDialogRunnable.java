package com.appbrain.adapter;

import android.app.Activity;
import android.app.FragmentManager;

import com.appbrain.util.ErrorLog;
import com.appbrain.util.UiHandler;

/**
 * Shows the dialog on the UI thread, if not in a disallowed state.
 */
final class ShowDialogRunnable implements Runnable {
  final Activity activity;
  final com.appbrain.model.AdRequestModels.AppAlert alert;

  ShowDialogRunnable(Activity activity, com.appbrain.model.AdRequestModels.AppAlert alert) {
    this.activity = activity;
    this.alert = alert;
  }

  @Override
  public void run() {
    // A finishing activity must not receive a new fragment.
    if (UiHandler.isFinishing(activity)) {
      return;
    }
    FragmentManager fm = activity.getFragmentManager();
    try {
      // Flushes pending transactions so a dialog added just before is visible to the tag lookup
      // below.
      fm.executePendingTransactions();
    } catch (RuntimeException e) {
      // Not in a good state, don't show the dialog.
      ErrorLog.report("appalertdialog executept", e);
      return;
    }
    // Prevents a second dialog for an alert already being shown.
    if (fm.findFragmentByTag(AppAlertDialogManager.getDialogTag(alert)) == null) {
      // No dialog added yet.
      AppAlertDialogManager.AlertDialogFragment.show(fm, alert);
    }
  }
}
