/*
 * Firebase Messaging service that routes incoming data messages and new registration tokens. A
 * message's "data" entry goes straight to PayloadBroadcastReceiver as a JSON object when the app
 * is in the foreground. Otherwise it is queued as a FirebaseMessagingWorker job that runs once a
 * network connection exists. A new token is handed to InstallationManager, and then an
 * InstallationTokenWorker job, tagged with its TAG, is queued under the same network constraint.
 */
package com.fenranex.asiandating.notification.external.firebase

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fenranex.asiandating.base.InstallationManager
import com.fenranex.asiandating.base.foreground.Foreground
import com.fenranex.asiandating.notification.external.PayloadBroadcastReceiver
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        const val TAG = "MyFirebaseMessagingService"
        const val PARAM_DATA = "data"
        /**
         * Shared with FirebaseMessagingWorker so both paths parse the same way; never throws, so
         * input such as "{abc" yields an empty object, indistinguishable from "{}".
         */
        fun getObjectFromData(data: String): JSONObject {
            return try {
                JSONObject(data)
            } catch (e: Exception) {
                JSONObject()
            }
        }
    }

    private fun enqueueDataWorker(data: String) {
        // The raw string travels to the worker under PARAM_DATA; WorkManager's Data size limit
        // means an oversized payload makes build throw.
        val inputData = Data.Builder()
            .putString(PARAM_DATA, data)
            .build()
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val uploadWorkRequest: WorkRequest =
            OneTimeWorkRequestBuilder<FirebaseMessagingWorker>()
                .setInputData(inputData)
                .setConstraints(constraints)
                .build()
        WorkManager.getInstance(this).enqueue(uploadWorkRequest)
    }

    private fun dispatchPayload(data: String) {
        // In the foreground the payload is delivered at once in-process, with no network
        // constraint and no persistence.
        if (Foreground.instance.appStateMonitor.isAppInForeground) {
            val payload = getObjectFromData(data)
            PayloadBroadcastReceiver.getInstance().onPayloadReceived(payload)
        } else {
            enqueueDataWorker(data)
        }
    }

    private fun handleNewToken(token: String) {
        // The token is recorded before the job is queued; the job gets no input and works from the
        // stored current installation.
        InstallationManager.saveOnFirebaseMessagingSystem(token)
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val uploadWorkRequest: WorkRequest =
            OneTimeWorkRequestBuilder<InstallationTokenWorker>()
                .addTag(InstallationTokenWorker.TAG)
                .setConstraints(constraints)
                .build()
        WorkManager.getInstance(this).enqueue(uploadWorkRequest)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages without a data map are ignored, as are data maps lacking a "data" entry.
        if (remoteMessage.data.isNotEmpty()) {
            // This key has the same value as PARAM_DATA.
            val data = remoteMessage.data["data"]
            if (data != null) {
                dispatchPayload(data)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        handleNewToken(token)
    }
}
