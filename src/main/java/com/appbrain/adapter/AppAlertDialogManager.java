/*
 * Shows an app alert as a DialogFragment and records the user's answer through AppAlerts. The
 * alert reaches the fragment as serialized bytes in its arguments bundle, and onCreateDialog
 * parses it back, so a fragment rebuilt by the framework recovers it. A tag built from the alert's
 * ID lets callers find an existing dialog for that alert before adding another. Only the positive
 * button of a choice alert records acceptance and runs the alert's action.
 */
package com.appbrain.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Shows app alerts as dialogs.
 */
public final class AppAlertDialogManager {
  /**
   * A fragment representing an app alert dialog.
   */
  public static final class AlertDialogFragment extends DialogFragment {
    /**
     * Filled in by onCreateDialog from the arguments; onCancel and onResume read it once the
     * dialog exists.
     */
    private com.appbrain.model.AdRequestModels.AppAlert alert;

    /**
     * Show a new alert dialog.
     */
    public static void show(FragmentManager fm, com.appbrain.model.AdRequestModels.AppAlert alert) {
      Bundle args = new Bundle();
      // Kept as bytes in the arguments so the alert survives the fragment being recreated with
      // this field unset.
      args.putByteArray("Alert", alert.toByteArray());
      AlertDialogFragment fragment = new AlertDialogFragment();
      fragment.setArguments(args);
      // The tag is the one ShowDialogRunnable looks up to avoid adding a second dialog for the
      // same alert.
      AlertHelper.showDialog(fm, fragment, getDialogTag(alert));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
      super.onCancel(dialog);
      AppAlerts.recordResult(alert, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      try {
        alert = com.appbrain.model.AdRequestModels.AppAlert.parseFrom(
            getArguments().getByteArray("Alert"));
      } catch (com.appbrain.serialization.InvalidMessageException e) {
        // Ignored; the previous alert is kept.
      }
      final Activity activity = getActivity();
      // Copied into a final local so the button listeners below can capture it.
      final com.appbrain.model.AdRequestModels.AppAlert alert = this.alert;
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setMessage(alert.getMessage());
      // Alerts with a choice get a negative and a positive button; others get one neutral button
      // that just closes the dialog and records false.
      if (alert.hasChoice()) {
        String noActionLabel = alert.getNoLabel();
        if (TextUtils.isEmpty(noActionLabel)) {
          // An empty or missing label falls back to the platform's Cancel string.
          noActionLabel = activity.getString(android.R.string.cancel);
        }
        builder.setNegativeButton(noActionLabel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // No action wanted.
            AppAlerts.recordResult(alert, false);
          }
        });
        builder.setPositiveButton(AlertHelper.getActionLabel(activity, alert),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Yes action wanted.
                AppAlerts.recordResult(alert, true);
                // The result is recorded before the action runs.
                AlertHelper.performAction(activity, alert.getAction(), alert.getActionTarget());
              }
            });
      } else {
        builder.setNeutralButton(AlertHelper.getActionLabel(activity, alert),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Ok, close it.
                AppAlerts.recordResult(alert, false);
              }
            });
      }
      return builder.create();
    }

    @Override
    public void onResume() {
      super.onResume();
      // Checked on every resume, so an alert that became unshowable while the activity was paused
      // is dismissed when it comes back.
      if (!AppAlerts.isShowable(alert)) {
        // If we're not allowed to show it anymore, dismiss the dialog.
        dismiss();
      }
    }
  }

  /**
   * Returns a unique tag for this alert.
   */
  static String getDialogTag(com.appbrain.model.AdRequestModels.AppAlert alert) {
    // The ID is appended directly with no separator.
    return "appbrain.internal.AppAlertDialogManager" + alert.getId();
  }
}
