// Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.JobParameters (not served by any registry): only the members this app calls.
package com.firebase.jobdispatcher;

import android.os.Bundle;

/** What a job carries to JobService.onStartJob. */
public interface JobParameters {
    Bundle getExtras();
}
