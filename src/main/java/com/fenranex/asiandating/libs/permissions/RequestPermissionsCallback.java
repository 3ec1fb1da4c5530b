/*
 * Receives one boolean telling whether all requested permissions were granted.
 */
package com.fenranex.asiandating.libs.permissions;

public interface RequestPermissionsCallback {

  public void done(boolean granted);

}
