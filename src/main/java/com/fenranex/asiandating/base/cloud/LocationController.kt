/*
 * Sends a resolved device location (coordinates, country code, country and city) to the backend.
 * The suspend call is wrapped in an RxJava Single, and the backend manager is resolved lazily
 * through Koin on first use.
 */
package com.fenranex.asiandating.base.cloud

import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.libs.location.LocationProvider
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object LocationController : KoinComponent {
    private val backendManagerLazy: Lazy<BackendManager> = inject()

    internal fun getBackendManager(): BackendManager {
        return backendManagerLazy.value
    }

    fun updateMyLocation(result: LocationProvider.LocationResult): Single<Boolean> {
        return rxSingle {
            // The arguments are positional, with longitude before latitude, so this order must
            // match updateMyLocation's parameter order.
            getBackendManager().backend().location.updateMyLocation(
                result.coordinates.longitude,
                result.coordinates.latitude,
                result.countryCode,
                result.country,
                result.city
            )
        }
    }
}
