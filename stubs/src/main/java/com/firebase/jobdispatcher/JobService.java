// Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.JobService (not served by any registry): only the members this app calls.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * A Service that runs a job per start command, with the intent's extras as the job's extras.
 * When onStartJob returns false the job is over and the service stops; jobs still running when
 * the service is destroyed get onStopJob.
 */
public abstract class JobService extends Service {

    private final Map<Integer, JobParameters> running = new HashMap<>();

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Bundle extras = intent != null ? intent.getExtras() : null;
        JobParameters job = () -> extras;
        // A job kept here ends only at onDestroy. The library's jobs also end on jobFinished.
        if (onStartJob(job)) {
            running.put(startId, job);
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        for (JobParameters job : running.values()) {
            onStopJob(job);
        }
        running.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
