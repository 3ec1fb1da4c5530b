package com.fenranex.ads.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * The house-ads SDK's state: the application context, a handler on the main thread and the ad
 * server's base address (the string resource house_ads_server_url, ending in /). initialize() must
 * run from the Application before any request; a new application context replaces the instance.
 */
class Ads private constructor(val context: Context) {

    val mainHandler = Handler(Looper.getMainLooper())
    val serverUrl: String = context.getString(R.string.house_ads_server_url)

    companion object {
        @JvmField
        var instance: Ads? = null

        fun getInstance(): Ads? {
            return instance
        }

        @Synchronized
        fun initialize(context: Context) {
            val applicationContext = context.applicationContext
            // Compared by identity: calling again with the same application context keeps the
            // existing instance and its handler; only a different context builds a new one.
            if (instance?.context !== applicationContext) {
                instance = Ads(applicationContext)
            }
        }
    }
}
