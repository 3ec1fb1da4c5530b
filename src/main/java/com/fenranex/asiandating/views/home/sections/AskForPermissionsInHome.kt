/*
 * Asks for location permission on the home screen and, once a location arrives, uploads it and
 * announces that on RxBus. askForLocationPermissions shows a non-cancelable explanation dialog
 * when permission is missing. Its accept option calls requestLocationPermission, which installs a
 * callback on a lazily created LocationProvider and starts a request. The host activity must
 * forward onRequestPermissionsResult and onStop here so the provider receives them.
 */
package com.fenranex.asiandating.views.home.sections

import android.os.Build
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.RxBus
import com.fenranex.asiandating.base.cloud.LocationController
import com.fenranex.asiandating.libs.DialogHelper
import com.fenranex.asiandating.libs.location.LocationProvider
import com.fenranex.asiandating.libs.permissions.LocationPermissionsRequest
import com.fenranex.asiandating.models.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class AskForPermissionsInHome(private val activity: BaseActivity) {

    /**
     * Set when the dialog opens and cleared by either option, so calls made while it is up do
     * nothing.
     */
    private var permissionDialogShown = false
    private val locationProvider = lazy { LocationProvider(activity) }

    internal fun requestLocationPermission(errorCallback: ((shouldShowRationale: Boolean) -> Unit)?) {
        // Each call replaces the previous callback, so only the latest errorCallback can be
        // reached. A null error means a location arrived; it is uploaded off the main thread, and
        // upload errors are dropped.
        locationProvider.value.successCallback = { myLocation, e ->
            if (e == null) {
                LocationController.updateMyLocation(myLocation!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                // The discovery grid reloads with the distances from the new location.
                                Consumer<Boolean> { RxBus.instance.send(RxBus.Item(RxBus.Type.TYPE_LOCATION_PERMISSION_ACCEPTED)) },
                                NoOpErrorCallback.INSTANCE
                        )
            } else {
                // Only an error with code 5360 reaches errorCallback, and only from API level M;
                // other errors and older releases end silently.
                if (e.code == 5360) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val shouldShowRationale = activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                        errorCallback?.invoke(shouldShowRationale)
                    }
                }
            }
        }
        locationProvider.value.request()
    }

    /**
     * Creates the provider on first access, so onStop builds one even if no request was made.
     */
    private fun getLocationProvider(): LocationProvider {
        return locationProvider.value
    }

    /**
     * Does nothing, not even calling callback, when no user is logged in or the dialog is already
     * up. With permission held, callback gets true at once. Otherwise it gets true for accept or
     * false for cancel, before any system prompt result is known.
     */
    fun askForLocationPermissions(callback: ((Boolean) -> Unit)?) {
        if (User.isLogged && !permissionDialogShown) {
            if (!LocationPermissionsRequest.hasPermissions()) {
                permissionDialogShown = true
                DialogHelper.showTwoOptionsDialog(
                        context = activity,
                        cancelable = false,
                        title = activity.getString(R.string.location),
                        body = activity.getString(R.string.to_show_you_results_based_on_your_location_you_need_to_accept_location_permissions),
                        option1 = activity.getString(R.string.accept_permissions),
                        option2 = activity.getString(android.R.string.cancel),
                        listener = object : DialogHelper.OnSimpleTwoOptionsClickListener {
                            override fun onOption1Click() {
                                callback?.invoke(true)
                                permissionDialogShown = false
                                // Example: a false rationale flag opens this package's app
                                // settings screen, while a true flag returns without further
                                // action.
                                requestLocationPermission { shouldShowRationale ->
                                    if (shouldShowRationale) return@requestLocationPermission
                                    // The system no longer shows the permission dialog, so open the app settings instead
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    val uri = Uri.fromParts("package", activity.packageName, null)
                                    intent.data = uri
                                    activity.startActivityForResult(intent, 0)
                                }
                            }
                            override fun onOption2Click() {
                                callback?.invoke(false)
                                permissionDialogShown = false
                            }
                        }
                )
            } else {
                callback?.invoke(true)
                requestLocationPermission(null)
            }
        }
    }

    /**
     * Refreshes the location only when permission is already held; it never prompts.
     */
    fun checkForPermissions() {
        if (LocationPermissionsRequest.hasPermissions()) {
            requestLocationPermission(null)
        }
    }

    fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        getLocationProvider().onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
        )
    }

    fun onStop() {
        getLocationProvider().onStop()
    }

}
