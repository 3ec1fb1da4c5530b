/*
 * Background job that turns a queued push string back into a JSON payload and hands it to three
 * consumers in turn: the OnPushReceive constructor, RemoteConversationSync, and the
 * OnPushPayloadBroadcastReceiver singleton. The string arrives in the input data under
 * MyFirebaseMessagingService.PARAM_DATA. Missing input fails the job. Any exception from these
 * steps is logged, and the job still reports success, so WorkManager does not retry it.
 */
package com.fenranex.asiandating.notification.external.firebase

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fenranex.asiandating.notification.external.OnPushPayloadBroadcastReceiver
import com.fenranex.asiandating.notification.external.OnPushReceive
import com.fenranex.asiandating.notification.sync.RemoteConversationSync

class FirebaseMessagingWorker(context: Context, params: WorkerParameters): Worker(context, params){

    companion object{
        const val TAG = "FirebaseMessagingWorker"
    }

    override fun doWork(): Result {

        val data = inputData.getString(MyFirebaseMessagingService.PARAM_DATA)

        if (data != null) {
            try {
                // Malformed JSON does not throw here; it becomes an empty JSONObject that is still
                // passed to every consumer.
                val payload = MyFirebaseMessagingService.getObjectFromData(data)
                // The push is handled by the OnPushReceive constructor
                OnPushReceive(
                    applicationContext,
                    Intent(),
                    payload
                )

                RemoteConversationSync.instance.sync(payload)

                OnPushPayloadBroadcastReceiver.getInstance().onPayloadReceived(payload)
            } catch (e: Exception) {
                Log.e("Err", e.toString())
            }
        } else {
            return Result.failure()
        }

        return Result.success()
    }
}
