package com.appbrain.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.AnyThread;
import androidx.annotation.UiThread;

import com.appbrain.util.AppContext;
import com.appbrain.util.Callback;
import com.appbrain.util.Hashes;
import com.appbrain.util.Logger;
import com.appbrain.util.Packages;
import com.appbrain.util.Prefs;
import com.appbrain.util.PrefsCache.CacheEntry;
import com.appbrain.util.Threads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class VectorPrefs extends CacheEntry {
    private static final VectorPrefs instance = new VectorPrefs();

    /**
     * Scans the given packages on the calling thread. After the third failed installer lookup it
     * gives up and returns the previous snapshot unchanged, so one bad scan never replaces good
     * stored values.
     */
    private static Snapshot buildSnapshot(Snapshot snapshot, List<PackageInfo> packages) {
        InstallStats stats = new InstallStats(snapshot.getOlaTime());
        int errorCount = 0;
        PackageManager packageManager = Packages.getPackageManager();
        for (PackageInfo pi : packages) {
            try {
                String installerPackage = packageManager.getInstallerPackageName(pi.packageName);
                stats.addPackage(pi, installerPackage);
            } catch (Throwable e) {
                if (++errorCount == 3) {
                    Logger.log("vectorfeed", e);
                    return snapshot;
                }
            }
        }
        stats.computeFlags();
        // The computed flags array always has two entries, so a fresh snapshot always stores both
        // "pref_f" and "pref_f2".
        return new Snapshot(stats.oldestInstall, stats.trustedCount, stats.last7Count, stats.last30Count,
                stats.flags);
    }

    @Override
    @AnyThread
    protected final Object loadFromPrefs(Prefs prefs) {
        // A missing count reads as -1 and a missing time as 0, so a never-saved entry can be told
        // apart from a real count of zero.
        long ola = prefs.getLong("pref_ola", 0L);
        int ac = prefs.getInt("pref_ac", -1);
        int ac7 = prefs.getInt("pref_ac7", -1);
        int ac30 = prefs.getInt("pref_ac30", -1);
        int f1 = prefs.getInt("pref_f", -1);
        int[] feeds;
        // "pref_f2" is only read when "pref_f" exists, so feeds holds 0, 1 or 2 entries and a lone
        // second value is ignored.
        if (f1 >= 0) {
            int f2 = prefs.getInt("pref_f2", -1);
            if (f2 >= 0) {
                feeds = new int[] { f1, f2 };
            } else {
                feeds = new int[] { f1 };
            }
        } else {
            feeds = new int[0];
        }
        return new Snapshot(ola, ac, ac7, ac30, feeds);
    }

    @Override
    @AnyThread
    protected final void saveToPrefs(SharedPreferences.Editor editor, Object snapshot) {
        Snapshot s = (Snapshot) snapshot;
        editor.putLong("pref_ola", s.olaTime);
        editor.putInt("pref_ac", s.activeCount);
        editor.putInt("pref_ac7", s.activeCount7);
        editor.putInt("pref_ac30", s.activeCount30);
        // Feed keys are written only for entries that exist, matching the 0 to 2 lengths that
        // loadFromPrefs accepts.
        if (s.feeds.length > 0) {
            editor.putInt("pref_f", s.feeds[0]);
        }
        if (s.feeds.length > 1) {
            editor.putInt("pref_f2", s.feeds[1]);
        }
    }

    @Override
    @UiThread
    protected final void fetchSnapshot(final Callback callback) {
        // The current cached value is read here on the UI thread, before the package scan moves to
        // a background thread.
        final Snapshot snapshot = (Snapshot) getValue();
        Threads.execute(new Runnable() {
            @Override
            public final void run() {
                List<PackageInfo> packages = Packages.getInstalledPackages();
                callback.onResult(buildSnapshot(snapshot, packages));
            }
        });
    }

    private VectorPrefs() {
        // Cached values are refreshed at most once every 60 minutes.
        super("pref_vector", 60 * 60 * 1000L /* 60 minute */);
    }

    public static VectorPrefs getInstance() {
        return instance;
    }

    private static final class InstallStats {
        private static final Set trustedInstallers = new HashSet(Arrays.asList("com.android.vending",
            "com.google.android.feedback"));
        private final List packages;
        private final long monthAgo;
        private int trustedCount;
        private int last7Count;
        private int last30Count;
        private int[] flags;
        private long oldestInstall;
        private final long weekAgo;

        final void computeFlags() {
            int flagBits = 0;
            Context context = AppContext.get();
            SharedPreferences prefs = context.getSharedPreferences(Keys.get(Keys.PREFS_NAME), Context.MODE_PRIVATE);
            if (prefs.getAll().size() > 0) {
                flagBits |= 1;
            }
            if (Checks.isPresent(Keys.get(Keys.CHECK_NAME_FLAG2))) {
                flagBits |= 1 << 1;
            }
            if (Checks.isPresent(Keys.get(Keys.CHECK_NAME_FLAG4))) {
                flagBits |= 1 << 2;
            }
            this.flags[1] = flagBits;
        }

        final void addPackage(PackageInfo pi, String installer) {
            // Only packages from the listed installers count toward the totals and the oldest
            // install time. The known-hash check below applies to every package.
            if (trustedInstallers.contains(installer)) {
                ++trustedCount;
                long time = pi.firstInstallTime;
                packages.add(pi);
                if (time > monthAgo) {
                    ++last30Count;
                }
                if (time > weekAgo) {
                    ++last7Count;
                }
                // 1199145600000L is 2008-01-01 00:00 UTC
                if (time > 1199145600000L && (time < oldestInstall || oldestInstall <= 1199145600000L)) {
                    ApplicationInfo appInfo = pi.applicationInfo;
                    boolean isSystem = appInfo == null || (1 & appInfo.flags) != 0;
                    if (!isSystem) {
                        oldestInstall = time;
                    }
                }
            }
            // Only the low 32 bits of the hash are compared against the known set.
            int hash = (int) Hashes.hash(pi.packageName);
            if (KnownHashes.knownHashes.contains(hash)) {
                ++flags[0];
            }
        }

        InstallStats(long oldestInstall) {
            packages = new ArrayList();
            // flags[0] counts known-hash matches and flags[1] holds the bits set in computeFlags.
            flags = new int[2];
            this.oldestInstall = oldestInstall;
            // The long literal keeps the product in long arithmetic: 30 days is 2,592,000,000 ms,
            // which would overflow an int.
            monthAgo = System.currentTimeMillis() - 30 * 24 * 60 * 60 * 1000L;
            weekAgo = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L;
        }
    }

    static final class Snapshot {
        private final long olaTime;
        private final int activeCount;
        private final int activeCount7;
        private final int activeCount30;
        private final int[] feeds;

        final long getOlaTime() {
            return olaTime;
        }

        final int getActiveCount() {
            return activeCount;
        }

        final int getActiveCount7() {
            return activeCount7;
        }

        final int getActiveCount30() {
            return activeCount30;
        }

        final int[] getFeeds() {
            return feeds;
        }

        private Snapshot(long olaTime, int activeCount, int activeCount7, int activeCount30, int[] feeds) {
            this.olaTime = olaTime;
            this.activeCount = activeCount;
            this.activeCount7 = activeCount7;
            this.activeCount30 = activeCount30;
            // The array is stored as passed in, and getFeeds returns that same array.
            this.feeds = feeds;
        }
    }
}
