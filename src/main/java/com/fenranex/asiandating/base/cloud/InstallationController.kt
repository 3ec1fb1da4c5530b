/*
 * Turns stored installation preferences into the backend's save payload and passes installation
 * calls on to the backend's installation API. The backend manager is resolved lazily through Koin
 * the first time it is used. Saving comes in two forms that share the same mapping: a suspend
 * function and an RxJava Single built with rxSingle.
 */
package com.fenranex.asiandating.base.cloud

import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.models.sharepreferences.InstallationSharePreferences
import com.fenranex.dating.backend.controller.RemoveInstallationFields
import com.fenranex.dating.backend.controller.SaveInstallationData
import com.fenranex.dating.backend.models.Installation
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object InstallationController : KoinComponent {

    /**
     * inject() only returns a Lazy, so the Koin module providing BackendManager must be loaded
     * before the first getBackendManager call.
     */
    private val backendManagerLazy: Lazy<BackendManager> = inject()

    internal fun getBackendManager(): BackendManager {
        return backendManagerLazy.value
    }

    /**
     * The arguments are positional, so their order must match SaveInstallationData's constructor
     * parameters; id is read through a call, unlike the other fields.
     */
    private fun toSaveInstallationData(installation: InstallationSharePreferences) : SaveInstallationData{
        return SaveInstallationData(
            installation.id(),
            installation.installationId,
            installation.appId,
            installation.appIdentifier,
            installation.appName,
            installation.appVersion,
            installation.deviceId,
            installation.deviceToken,
            installation.deviceType,
            installation.localeIdentifier,
            installation.portalId,
            installation.pushType,
            installation.rawReferrer,
            installation.timeZone,
            installation.userId
        )
    }

    suspend fun removeFields(id: String, fields: RemoveInstallationFields): Boolean {
        // Returns the backend's Boolean result unchanged.
        return getBackendManager().backend().installation.removeInstallationFields(id, fields)
    }

    suspend fun save(installation: InstallationSharePreferences): Installation {
        val data = toSaveInstallationData(installation)
        return getBackendManager().backend().installation.saveInstallation(data)
    }

    fun saveAsync(installation: InstallationSharePreferences): Single<Installation> {
        // The mapping runs as soon as saveAsync is called, so it captures the preference values at
        // that moment. The backend request inside rxSingle only runs when the Single is
        // subscribed, and it runs again on each subscription.
        val data = toSaveInstallationData(installation)
        return rxSingle {
            getBackendManager().backend().installation.saveInstallation(data)
        }
    }
}
