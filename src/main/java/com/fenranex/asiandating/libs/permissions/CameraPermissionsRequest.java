/*
 * Permission request preset for the camera plus external storage read and write, using request
 * code 4082 unless the caller supplies its own.
 */
package com.fenranex.asiandating.libs.permissions;

import android.Manifest;

import com.fenranex.asiandating.base.BaseActivity;

public class CameraPermissionsRequest extends PermissionsRequest {

  private static int requestCode2 = 4082;
  private static final String[] permissions2 = new String[]{
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.CAMERA
  };

  public CameraPermissionsRequest(BaseActivity activity) {
    super(activity, permissions2, requestCode2);
  }

  /**
   * A caller-given code lets two requests on one activity be told apart, since
   * onRequestPermissionsResult ignores other codes.
   */
  public CameraPermissionsRequest(BaseActivity activity, int code) {
    super(activity, permissions2, code);
  }

}
