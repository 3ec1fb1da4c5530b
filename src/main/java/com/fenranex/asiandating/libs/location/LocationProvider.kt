/*
 * Gets the device's current location once, after location permission is granted, and turns it into
 * coordinates plus country code, country name and city through reverse geocoding. request()
 * registers a permission callback and asks for permission, and the host activity must forward
 * permission results through onRequestPermissionsResult. On a grant, requestLocation subscribes to
 * a single high-accuracy update, and the fix is passed to reverseGeocode for a second lookup. Both
 * streams run on the io scheduler and report on the main thread through successCallback. onStop
 * disposes only the location subscription; the geocoding subscription is not kept.
 */
package com.fenranex.asiandating.libs.location

import android.annotation.SuppressLint
import android.location.Location
import com.google.android.gms.location.LocationRequest
import com.parse.ParseException
import com.parse.ParseGeoPoint
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.libs.permissions.LocationPermissionsRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider

class LocationProvider(private val context: BaseActivity) {

    /**
     * The three place fields are null when geocoding returns no address or fails.
     */
    class LocationResult(val coordinates: ParseGeoPoint, val countryCode: String?, val country: String?, val city: String?)

    companion object {

        /**
         * Code carried by the ParseException on a permission denial; location stream errors use
         * code 0 instead.
         */
        const val ERROR_PERMISSION_DENIED = 5360
    }

    /**
     * Receives a result with a null error on success, or a null result with a ParseException on
     * failure.
     */
    var successCallback: ((LocationResult?, ParseException?) -> Unit)? = null

    /**
     * Holds only the location stream, so a stop before a fix arrives means no callback.
     */
    private var locationSubscription: Disposable? = null

    private val permissionsRequest = LocationPermissionsRequest(context)

    fun request() {
        // The callback is set before the permission request is issued, so the answer reaches it
        // whenever it comes back.
        permissionsRequest.setRequestPermissionsCallback { hasPermissions ->
            if (hasPermissions) {
                requestLocation()
            } else {
                successCallback?.invoke(null, ParseException(ERROR_PERMISSION_DENIED, "Needs location permissions first"))
            }
        }
        permissionsRequest.request()
    }

    /**
     * The host activity passes its permission results here so the request can report to the
     * callback set in request().
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionsRequest.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun onStop() {
        locationSubscription?.dispose()
    }

    /**
     * This method is reached only from the permission callback after it reports a grant.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        // With one update the stream ends after the first fix; the 1000 ms interval is the
        // requested update spacing.
        val locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setNumUpdates(1)
            .setInterval(1000)
        locationSubscription = ReactiveLocationProvider(context).getUpdatedLocation(locationRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it != null) {
                        reverseGeocode(it)
                    }
                },
                Consumer {
                    if (it != null) {
                        // Stream errors are wrapped with code 0 and the throwable's message.
                        successCallback?.invoke(null, ParseException(0, it.message))
                    }
                }
            )
    }

    private fun reverseGeocode(location: Location) {
        val coordinates = ParseGeoPoint(location.latitude, location.longitude)
        val reactiveLocationProvider = ReactiveLocationProvider(context)
        // Asks for at most one address, and only the first is read.
        reactiveLocationProvider.getReverseGeocodeObservable(location.latitude, location.longitude, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isNotEmpty()) {
                    it[0].let { address ->
                        val countryCode = address.countryCode
                        val countryName = address.countryName
                        val city = address.locality
                        successCallback?.invoke(LocationResult(coordinates, countryCode, countryName, city), null)
                    }
                } else {
                    // With no address found, the caller still gets the coordinates, with the place
                    // fields left null.
                    successCallback?.invoke(LocationResult(coordinates, null, null, null), null)
                }
            }, {
                // ignore error
                successCallback?.invoke(LocationResult(coordinates, null, null, null), null)
            })
    }
}
