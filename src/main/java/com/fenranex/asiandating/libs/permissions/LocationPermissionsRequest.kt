/*
 * Requests fine location permission through the shared PermissionsRequest flow, with request code
 * 4083 by default, and lets callers check whether it is granted without building a request.
 */
package com.fenranex.asiandating.libs.permissions

import android.Manifest
import com.fenranex.asiandating.base.BaseActivity

class LocationPermissionsRequest(
    activity: BaseActivity,
    requestCode: Int = requestCode4
) : PermissionsRequest(activity, permissions4, requestCode) {

    companion object {
        private const val requestCode4 = 4083
        private val permissions4 = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        fun hasPermissions(): Boolean {
            return PermissionsRequest.hasPermissions(permissions4)
        }
    }
}
