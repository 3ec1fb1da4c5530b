/*
 * Checks and requests a fixed set of runtime permissions for an activity and reports the outcome
 * through one RequestPermissionsCallback. request() answers at once with true when everything is
 * already granted; otherwise it asks the activity using the stored request code. In that case the
 * answer comes only when the activity's permission result is passed on to
 * onRequestPermissionsResult. Below API 23 every check counts as granted.
 */
package com.fenranex.asiandating.libs.permissions;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.fenranex.asiandating.base.Application;
import com.fenranex.asiandating.base.BaseActivity;

public abstract class PermissionsRequest {

  public PermissionsRequest(BaseActivity activity, String[] permissions, int requestCode) {
    this.activity = activity;
    this.permissions = permissions;
    this.requestCode = requestCode;
  }

  /**
   * Below API 23 permissions are granted at install time, so no runtime check is made.
   */
  private boolean arePermissionsGranted() {
    if (Build.VERSION.SDK_INT >= 23) {
      return hasPermissions(permissions);
    } else {
      return true;
    }
  }

  private void requestFromActivity() {
    if (Build.VERSION.SDK_INT >= 23) {
      activity.requestPermissions(permissions, requestCode);
    }
  }

  /**
   * Keeps checking after a denial and returns true only if all are granted; an empty array returns
   * true.
   */
  protected static boolean hasPermissions(String[] permissions) {
    boolean granted = true;
    if (Build.VERSION.SDK_INT >= 23) {
      for (String perm : permissions) {
        int result = ContextCompat.checkSelfPermission(Application.Companion.getInstance(), perm);
        if (result != PackageManager.PERMISSION_GRANTED) {
          granted = false;
        }
      }
    }
    return granted;
  }

  /**
   * Results with another request code are ignored. An empty grantResults, as on a cancelled
   * dialog, reports denied.
   */
  public void onRequestPermissionsResult(int theRequestCode, String[] permissions, int[] grantResults) {
    if (theRequestCode == requestCode) {
      boolean done = grantResults.length > 0;
      for (int result : grantResults) {
        if (result != PackageManager.PERMISSION_GRANTED) {
          done = false;
        }
      }
      if (callback != null) {
        callback.done(done);
      }
    }
  }

  public void request() {
    if (arePermissionsGranted()) {
      // This runs synchronously, so the callback must be set before request() to receive this
      // result.
      if (callback != null) {
        callback.done(true);
      }
    } else {
      requestFromActivity();
    }
  }

  public void setRequestPermissionsCallback(RequestPermissionsCallback callback) {
    this.callback = callback;
  }

  private BaseActivity activity;
  private RequestPermissionsCallback callback;
  private String[] permissions;
  private int requestCode;

}
