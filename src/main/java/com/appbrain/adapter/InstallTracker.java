/*
 * Keeps a persistent record per package of an ad click, then polls whether that package got
 * installed or later uninstalled, reporting an event for each change. onClick writes a state-0
 * record, first reporting a canceled click if an earlier state-0 record exists.
 * checkPendingInstalls walks every record, moves state 0 to 1 when an install time appears and 1
 * to 2 when it disappears, and returns the shortest wait in ms before another check is due, or -1
 * when none is. Records live in a PrefProtoMap, so they survive restarts. Once a record is 26
 * hours old it gets a final report and is dropped.
 */
package com.appbrain.adapter;

import android.text.TextUtils;

import com.appbrain.protocol.messages.EventRequest;
import com.appbrain.protocol.messages.EventType;
import com.appbrain.protocol.messages.InstallProgress;
import com.appbrain.util.MainThread;
import com.appbrain.util.PackageUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Tracks clicks and the installs/uninstalls that follow them.
 */
class InstallTracker {
    /**
     * Launches the package named by key when run; posted with a delay when an install response
     * asks for the app to be started.
     */
    static final class PendingInstallCheck implements Runnable {
        final String key;

        PendingInstallCheck(String key) {
            this.key = key;
        }

        public void run() {
            PackageUtil.launchApp(key);
        }

    }

    /**
     * Looks up a package's install time at most once, even when the result is null (not
     * installed). This lets one loop pass call loadTime twice without querying twice.
     */
    private static final class InstallRecord {
        private Long value;
        private final String packageName;
        private boolean loaded = false;

        private InstallRecord(String packageName) {
            this.packageName = packageName;
        }

        private Long loadTime() {
            if (!loaded) {
                value = PackageUtil.getInstallTime(packageName);
                loaded = true;
            }
            return value;
        }
    }

    /**
     * Package name to InstallProgress, persisted under one preference key; each put or remove
     * rewrites the whole stored string.
     */
    private final Map installs =
            new PrefProtoStore.PrefProtoMap("InstallTrackingMap",
                    InstallProgress.parser());

    /**
     * Converts both values from ms to whole seconds by integer division, e.g. time 90500 and delta
     * 65999 give "time=90&delta=65".
     */
    private static String buildTimeDelta(long time, long delta) {
        return "time=" + time / 1000 + "&delta=" + delta / 1000;
    }

    final void onClick(String packageName, String requestData, String responseData) {
        InstallProgress installProgress = (InstallProgress) installs.get(packageName);

        // States 1 and 2 stay put until the record is dropped after 26 hours, so clicks in that
        // window are neither reported nor re-tracked.
        if (installProgress != null
                && (installProgress.getState() == 1
                || installProgress.getState() == 2)) {
            // already tracked as installed or uninstalled - ignore the click.
            return;
        }

        if (installProgress != null
                && installProgress.getState() == 0) {
            // already has an ongoing tracking session
            // old install was clicked on, but didn't install
            // cancel that  + restart
            long now = System.currentTimeMillis();
            long time = installProgress.getTime();
            long delta = now - time;
            // The clock went backwards since the click; clamping keeps the reported delta
            // non-negative.
            if (delta < 0) {
                // handle clock drift
                delta = 0;
                time = now;
            }
            String timeDelta = buildTimeDelta(time, delta);
            EventReporter.getInstance().report(packageName,
                    EventType.CANCELED_CLICK,
                    installProgress.getRequestData(), timeDelta,
                    false);
        }

        // Report the click and store click time + request data
        EventReporter.getInstance().report(packageName,
                EventType.CLICK,
                requestData, responseData,
                false);
        // Replaces any previous record, restarting tracking in state 0 from now; the response data
        // is kept for the "as" check after install.
        installs.put(packageName,
                (InstallProgress) InstallProgress.newBuilder()
                .setTime(System.currentTimeMillis())
                .setState(0)
                .setRequestData(requestData)
                .setResponseData(responseData)
                .build());
    }

    final long checkPendingInstalls() {
        // forces the stored map to load
        installs.size();
        long currentTime = System.currentTimeMillis();
        long nextCheck = Long.MAX_VALUE;

        // Copied because the loop calls put and remove on installs, which would otherwise change
        // the set being iterated.
        Set<Map.Entry> entrySet =
                new HashSet<Map.Entry>(installs.entrySet());
        for (Map.Entry entry : entrySet) {
            String packageName = (String) entry.getKey();
            InstallProgress installProgress =
                    (InstallProgress) entry.getValue();
            long delta = currentTime - installProgress.getTime();

            // Moves the stored click time forward to now, so later deltas count from this check
            // instead of from a future time.
            if (delta < 0) {
                // handle clock drift
                installProgress = (InstallProgress) ((InstallProgress.Builder)
                        installProgress.toBuilder())
                        .setTime(currentTime).build();
                installs.put(packageName, installProgress);
                delta = 0;
            }
            int state = installProgress.getState();
            InstallRecord installRecord =
                    new InstallRecord(packageName);

            // Only a state-0 record whose package now has an install time counts as an install
            // that followed the click.
            if (state == 0 && installRecord.loadTime() != null) {
                // was clicked but is now installed - report
                String timeDelta
                    = buildTimeDelta(installProgress.getTime(),
                        delta);

                EventRequest.Builder event =
                    EventReporter.buildEvent(
                        packageName,
                        EventType.INSTALL,
                        installProgress.getRequestData(),
                        timeDelta);
                // Reuses the cached install time from the check above.
                event.setInstallTime(installRecord.loadTime());
                EventReporter.getInstance().send(event);
                installProgress =
                    (InstallProgress) ((InstallProgress.Builder)
                    installProgress.toBuilder())
                    .setState(1).build();
                installs.put(packageName, installProgress);
                RemoteConfig remoteConfig = RemoteConfig.Holder.INSTANCE;
                RemoteConfig.init();
                // Auto-start happens only when the stored response data has parameter "as" equal
                // to "1".
                if (TextUtils.equals(ParamUtil.getParam(
                        installProgress.getResponseData(), "as"), "1")) {
                    RemoteConfig maxDelayConfig = RemoteConfig.Holder.INSTANCE;
                    // The config values are seconds; multiplying by 1000L gives ms as a long.
                    // Defaults are 900000 ms max and 60000 ms min.
                    long asmd = RemoteConfig.getInt("asmd", 15 * 60) * 1000L;
                    RemoteConfig minDelayConfig = RemoteConfig.Holder.INSTANCE;
                    long asmind = RemoteConfig.getInt("asmind", 60) * 1000L;
                    // Example with defaults: installed 20 s after the click gives delta 20000 <
                    // 900000 and toWait 40000, so the launch is posted 40 s later. At delta 90000,
                    // toWait is negative and the launch happens now.
                    if (delta < asmd) {
                        // Installed shortly after the click: launch once the
                        // minimum delay has passed.
                        long toWait = asmind - delta;
                        if (toWait <= 0) {
                            PackageUtil.launchApp(packageName);
                        } else {
                            MainThread.postDelayed(new PendingInstallCheck(packageName), toWait);
                        }
                    }
                }
            } else if (state == 1 && installRecord.loadTime() == null) {
                // was installed but now uninstalled - report
                String timeDelta
                    = buildTimeDelta(installProgress.getTime(),
                        delta);
                EventReporter.getInstance().report(packageName,
                    EventType.UNINSTALL,
                    installProgress.getRequestData(), timeDelta,
                    false);
                installProgress =
                    (InstallProgress) ((InstallProgress.Builder)
                    installProgress.toBuilder())
                    .setState(2).build();
                installs.put(packageName, installProgress);
            }

            // The polling interval widens with the record's age; e.g. delta of 10 minutes falls in
            // the 5 to 15 minute band and waits 2 minutes.
            long toWait;
            if (delta < 5 * 60 * 1000) {
                // first five minutes: check every 30s
                toWait = 30 * 1000;
            } else if (delta < 15 * 60 * 1000) {
                // rest of first 15 minutes: 2 min
                toWait = 120 * 1000;
            } else if (delta < 60 * 60 * 1000) {
                // over 15 minutes and < 1hr: 5 minutes
                toWait = 300 * 1000;
            } else if (delta < 26 * 60 * 60 * 1000) {
                // up to 26 hours: half-hourly
                toWait = 30 * 60 * 1000;
            } else {
                // Past 26 hours this entry needs no further check, so it adds nothing to the
                // minimum below.
                toWait = Long.MAX_VALUE;
                // final report, then stop tracking this package
                String timeDelta =
                        buildTimeDelta(installProgress.getTime(), delta);
                // The final flag tells whether the package is installed at this last check.
                EventReporter.getInstance().report(
                        packageName,
                        EventType.FINAL_CHECK,
                        installProgress.getRequestData(),
                        timeDelta,
                        installRecord.loadTime() != null);
                installs.remove(packageName);
            }
            // The caller only needs the shortest wait among all entries.
            nextCheck = Math.min(nextCheck, toWait);
        }
        if (nextCheck != Long.MAX_VALUE) {
            Long.toString(nextCheck);
        }
        // -1 when the map was empty or every entry was just removed.
        return nextCheck == Long.MAX_VALUE ? -1 : nextCheck;
    }
}
