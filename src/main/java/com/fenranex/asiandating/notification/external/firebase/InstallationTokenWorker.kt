/*
 * Background job that saves the stored current installation by calling saveEventually on the IO
 * dispatcher, and asks WorkManager to run it again if that call throws.
 */
package com.fenranex.asiandating.notification.external.firebase

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fenranex.asiandating.models.sharepreferences.InstallationSharePreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InstallationTokenWorker(
    context: Context,
    params: WorkerParameters) : CoroutineWorker(context, params) {

    companion object {
        const val TAG = "InstallationTokenWorker"
    }

    override suspend fun doWork(): Result {
        // Runs the blocking save on the IO dispatcher instead of CoroutineWorker's default one.
        return withContext(Dispatchers.IO) {
            val installation = InstallationSharePreferences.currentInstallation
            try {
                installation.saveEventually()
                Result.success()
            } catch (e: Exception) {
                // Retry makes WorkManager reschedule the job under its backoff policy.
                Result.retry()
            }
        }

    }

}
