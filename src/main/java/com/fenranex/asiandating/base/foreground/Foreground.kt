/*
 * Wraps one shared AppStateMonitor to report foreground and background changes. init must run
 * before isForeground, because appStateMonitor is lateinit and reading it earlier throws.
 */
package com.fenranex.asiandating.base.foreground

import com.jenzz.appstate.AppStateListener
import com.jenzz.appstate.AppStateMonitor
import com.fenranex.asiandating.base.Application

class Foreground {
    /**
     * The callback gets true on entering the foreground and false on entering the background.
     */
    fun init(callback: (Boolean) ->  Unit) {
        appStateMonitor = AppStateMonitor.create(Application.instance)
        appStateMonitor.addListener(object: AppStateListener {
            override fun onAppDidEnterForeground() {
                callback(true)
            }

            override fun onAppDidEnterBackground() {
                callback(false)
            }

        })
        appStateMonitor.start()
    }

    companion object {

        private val sharedInstance = Foreground()

        val instance: Foreground
            get() {
                return sharedInstance
            }

        fun isForeground(): Boolean {
            return instance.appStateMonitor.isAppInForeground
        }
    }

    lateinit var appStateMonitor: AppStateMonitor
}
