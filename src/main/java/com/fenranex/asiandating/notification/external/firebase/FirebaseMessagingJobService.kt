/*
 * Handles a push payload passed to a scheduled job as the "data" extra. The payload is parsed with
 * MyFirebaseMessagingService.getObjectFromData, then handed to OnPushReceive, the conversation
 * sync and the payload broadcast receiver, in that order.
 */
package com.fenranex.asiandating.notification.external.firebase

import android.content.Intent
import android.util.Log
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import com.fenranex.asiandating.notification.external.OnPushPayloadBroadcastReceiver
import com.fenranex.asiandating.notification.external.OnPushReceive
import com.fenranex.asiandating.notification.sync.RemoteConversationSync

class FirebaseMessagingJobService : JobService() {

    companion object {
        const val TAG = "FirebaseMessagingJobService"
    }

    override fun onStartJob(jobParameters: JobParameters?): Boolean {

        val data = jobParameters?.extras?.getString("data", null)
        try {
            if (data != null) {

                val request = MyFirebaseMessagingService.getObjectFromData(data)

                OnPushReceive(applicationContext, Intent(), request)
                RemoteConversationSync.instance.sync(request)
                OnPushPayloadBroadcastReceiver.getInstance().onPayloadReceived(request)
            }
        } catch (e: Exception) {
            Log.e("Err", e.toString())
        }
        // Returning false tells the dispatcher that no work is still running for this job.
        return false
    }

    override fun onStopJob(job: JobParameters?) = true
}
