// Stand-in for AppState's com.jenzz.appstate API (not served by any registry): only the members this app calls.
package com.jenzz.appstate

import android.app.Activity
import android.app.Application
import android.os.Bundle

interface AppStateListener {
    fun onAppDidEnterForeground()
    fun onAppDidEnterBackground()
}

/**
 * Follows the app's started activities: the app enters the foreground when the first one starts
 * and the background when the last one stops (a configuration change is not a trip to background).
 */
class AppStateMonitor private constructor(private val application: Application) {
    private val listeners = ArrayList<AppStateListener>()
    private var startedActivities = 0
    private var started = false

    /** True from the first started activity until the app really leaves (not on a rotation). */
    var isAppInForeground = false
        private set

    fun addListener(listener: AppStateListener) {
        listeners += listener
    }

    fun start() {
        if (started) return
        started = true
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            startedActivities++
            if (!isAppInForeground) {
                isAppInForeground = true
                listeners.toList().forEach { it.onAppDidEnterForeground() }
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (startedActivities == 0) return
            if (--startedActivities == 0 && !activity.isChangingConfigurations) {
                isAppInForeground = false
                listeners.toList().forEach { it.onAppDidEnterBackground() }
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        @JvmStatic
        fun create(application: Application): AppStateMonitor = AppStateMonitor(application)
    }
}
