// Stand-in for AppBrain's public com.appbrain API (not served by any registry): only the members this app calls.
package com.appbrain

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

/** No AppBrain network is linked into this build: banners stay empty and interstitials never show. */
object AppBrain {
    /** Nothing to set up: there is no network to reach. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun init(context: Context) {
    }
}

class InterstitialBuilder private constructor() {
    private var listener: InterstitialListener? = null
    private var preloaded = false

    fun setListener(listener: InterstitialListener) = apply { this.listener = listener }

    /** Loads nothing: reports NO_FILL to the listener on the main thread. */
    @Suppress("UNUSED_PARAMETER")
    fun preload(context: Context) = apply {
        preloaded = true
        reportNoFill()
    }

    /** Shows nothing and returns false; without a preload it reports NO_FILL as the load's outcome. */
    @Suppress("UNUSED_PARAMETER")
    fun show(context: Context): Boolean {
        if (!preloaded) reportNoFill()
        return false
    }

    private fun reportNoFill() {
        val listener = listener ?: return
        Handler(Looper.getMainLooper()).post { listener.onAdFailedToLoad(InterstitialListener.InterstitialError.NO_FILL) }
    }

    companion object {
        @JvmStatic
        fun create() = InterstitialBuilder()
    }
}

/** A banner that never fills: requestAd hides it. */
class AppBrainBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun requestAd() {
        visibility = GONE
    }
}
