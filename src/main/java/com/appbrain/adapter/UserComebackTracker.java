/*
 * Measures how long the app had no resumed activity and fires USER_COMEBACK triggers with that
 * duration. onPause stores a timestamp when the last resumed activity pauses; onResume reads it,
 * computes the elapsed time, clears it and hands the elapsed time to TriggerManager as a
 * condition. All work runs on one SerialExecutor, so the resumed set and the stored timestamp
 * change in the order the callbacks arrived. An activity created without saved state drops any
 * stored timestamp.
 */
package com.appbrain.adapter;

import android.app.Activity;
import android.os.Bundle;

import com.appbrain.protocol.messages.TriggerConfig;
import com.appbrain.util.Prefs;
import com.appbrain.util.PrefsManager;
import com.appbrain.util.SerialExecutor;

import java.util.HashSet;
import java.util.Set;

/**
 * Records user resuming the app and from this triggers events.
 */
final class UserComebackTracker {
    private final SerialExecutor serialQueue = new SerialExecutor();
    private final Set resumedActivities = new HashSet();

    /**
     * Holds the elapsed time of one comeback and accepts a trigger only if that time reaches its
     * minimum duration, never less than 5000 ms. Example: minimum 2000 and elapsed 4000 gives max
     * 5000, so not satisfied; elapsed 6000 is.
     */
    final class ComebackDurationFilter implements TriggerManager.Condition {
        final UserComebackTracker owner;
        final long elapsed;

        ComebackDurationFilter(UserComebackTracker owner, long elapsed) {
            this.owner = owner;
            this.elapsed = elapsed;
        }

        @Override
        public boolean isSatisfied(TriggerConfig event) {
            long times = event.getComebackSettings().getMinDuration();
            return elapsed >= Math.max(times, 5000);
        }
    }

    final void onCreate(Activity activity, Bundle savedInstanceState) {
        // Check reset-on-start
        serialQueue.execute(new Runnable() {
            public void run() {
                // No saved state means a fresh start and not a re-creation, so time from before is
                // not counted as a comeback.
                if (savedInstanceState == null) {
                    clearTimestamp();
                }
            }
        });
    }

    final void onPause(Activity activity) {
        serialQueue.execute(new Runnable() {
            public void run() {
                resumedActivities.remove(activity);
                if (resumedActivities.isEmpty()) {
                    // all activities paused, i.e. app in background
                    RemoteConfig remoteConfig = RemoteConfig.Holder.INSTANCE;
                    Prefs prefs = PrefsManager.getInstance().getPrefs();
                    if (prefs.getLong("usrcmbtr_timestamp", 0L) == 0) {
                        // don't change if not 0, keep earliest date
                        PrefsManager.apply(
                            prefs.edit().putLong(
                            "usrcmbtr_timestamp", System.currentTimeMillis()));
                    }
                }
            }
        });
    }

    final void onResume(final Activity activity) {
        // Checked on the caller's thread before queuing; an excluded activity still counts as
        // resumed but fires no trigger.
        final boolean excluded = ActivityExclusions.isExcluded(activity);
        serialQueue.execute(new Runnable() {
            public void run() {
                RemoteConfig remoteConfig = RemoteConfig.Holder.INSTANCE;
                Prefs prefs = PrefsManager.getInstance().getPrefs();
                long startTime = prefs.getLong("usrcmbtr_timestamp", 0L);
                // Zero when nothing was stored, which never passes the 5000 ms floor.
                long comeback = startTime == 0
                        ? 0 : System.currentTimeMillis() - startTime;
                resumedActivities.add(activity);
                // Cleared so the next comeback is measured from the next time the app goes to the
                // background.
                clearTimestamp();
                if (!excluded) {
                    TriggerManager.getInstance().onTrigger(
                            activity, TriggerConfig.Type.USER_COMEBACK,
                            new ComebackDurationFilter(UserComebackTracker.this,
                                    comeback));
                }
            }
        });
    }

    /**
     * Writes only when a non-zero timestamp is stored, so no edit is made when there is nothing to
     * clear.
     */
    private static void clearTimestamp() {
        RemoteConfig remoteConfig = RemoteConfig.Holder.INSTANCE;
        Prefs prefs = PrefsManager.getInstance().getPrefs();
        if (prefs.getLong("usrcmbtr_timestamp", 0L) != 0) {
            PrefsManager.apply(
                prefs.edit().remove("usrcmbtr_timestamp"));
        }
    }
}
