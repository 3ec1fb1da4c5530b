// Stand-in for the AdMob v20 API (com.google.android.gms.ads; the served versions don't fit): only the members this app calls.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

/** Why a load failed. */
class LoadAdError(val code: Int, val message: String) {
    override fun toString() = "LoadAdError(code=$code, message=$message)"
}

/**
 * The only outcome of a load here (no ad network is linked into this build), reported on the main
 * thread after the caller's load call has returned.
 */
internal fun reportNoFill(report: (LoadAdError) -> Unit) {
    val error = LoadAdError(3, "No fill: no ad network is linked into this build")
    Handler(Looper.getMainLooper()).post { report(error) }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
}

/** A banner that never fills: loadAd reports onAdFailedToLoad and the view stays empty (GONE). */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    private var adSize: AdSize? = null

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    @Suppress("UNUSED_PARAMETER")
    fun loadAd(request: AdRequest) {
        // There is no check for a missing ad size or unit id here. AdMob's AdView throws when they
        // are unset before loadAd.
        reportNoFill { error ->
            visibility = GONE
            adListener?.onAdFailedToLoad(error)
        }
    }
}
