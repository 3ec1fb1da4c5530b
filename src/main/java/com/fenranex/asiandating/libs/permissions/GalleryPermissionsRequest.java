/*
 * Permission request preset for external storage read and write only, using request code 4081
 * unless the caller supplies its own.
 */
package com.fenranex.asiandating.libs.permissions;

import android.Manifest;

import com.fenranex.asiandating.base.BaseActivity;

public class GalleryPermissionsRequest extends PermissionsRequest {

  private static int requestCode3 = 4081;
  private static String[] permissions3 = new String[]{
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_EXTERNAL_STORAGE
  };

  public GalleryPermissionsRequest(BaseActivity activity) {
    super(activity, permissions3, requestCode3);
  }

  public GalleryPermissionsRequest(BaseActivity activity, int code) {
    super(activity, permissions3, code);
  }

  /**
   * Static check that needs no activity instance; below API 23 it returns true.
   */
  public static boolean hasPermissions() {
    return PermissionsRequest.hasPermissions(permissions3);
  }

}
