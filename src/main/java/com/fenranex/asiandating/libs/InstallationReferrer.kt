/*
 * Reads the Play install referrer once and stores it in
 * InstallationSharePreferences.currentInstallation.rawReferrer. track() builds the client and
 * starts the connection with this object as listener. The setup result then arrives in
 * onInstallReferrerSetupFinished, where only the OK response reads and stores the referrer. Other
 * response codes and disconnects are ignored.
 */
package com.fenranex.asiandating.libs

import android.content.Context
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.fenranex.asiandating.models.sharepreferences.InstallationSharePreferences

class InstallationReferrer(private val context: Context) : InstallReferrerStateListener {
    /**
     * Built lazily on first access, which track() triggers.
     */
    private val client:InstallReferrerClient by lazy { InstallReferrerClient.newBuilder(context).build() }

    private fun storeInstallReferrer() {
        val referrer = client.installReferrer.installReferrer
        // A null or blank referrer leaves the stored value untouched.
        if (referrer.isNullOrBlank()) {
            return
        }

        if (referrer.isNotBlank() && referrer.isNotEmpty()) {
            InstallationSharePreferences.currentInstallation.rawReferrer = referrer
        }
    }
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                // Failures while reading the referrer are printed and dropped, so nothing is
                // stored.
                try {
                    storeInstallReferrer()
                } catch (e: RemoteException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * Evaluates to Unit when the connection starts and to null when startConnection throws.
     */
    fun track() = try {
        client.startConnection(this)
    } catch (e: Exception) {
        null
    }
}
