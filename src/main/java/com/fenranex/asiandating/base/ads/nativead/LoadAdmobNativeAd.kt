/*
 * Loads one AdMob banner whose width is the screen width minus a margin and whose height is one of
 * four fixed values, and later attaches it to a layout. load starts a single request, and the
 * listener records success or failure in two flags. Later load calls answer from those flags. show
 * reads them to decide whether the container is shown, kept invisible while the request is
 * pending, or left empty.
 */
package com.fenranex.asiandating.base.ads.nativead

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseActivity

@StabilityInferred(parameters = 0)
class LoadAdmobNativeAd(
    private val activity: BaseActivity,
    private val size: NativeAd.Size,
) {
    /**
     * Only the listener sets these flags and nothing clears them, so each loader gives one result
     * for its whole lifetime.
     */
    private var loaded = false
    private var failed = false
    private var adView: AdView? = null

    private fun getAdHeight(): Int {
        return when (size) {
            NativeAd.Size.SIZE_100 -> 100
            NativeAd.Size.SIZE_132 -> 132
            NativeAd.Size.SIZE_320 -> 320
            NativeAd.Size.SIZE_400 -> 400
        }
    }

    /**
     * The result is in dp, the unit AdSize takes, so density is divided out after the margin is
     * subtracted in pixels.
     */
    private fun getAdWidth(): Int {
        val metrics: DisplayMetrics = Application.instance.resources.displayMetrics
        val defaultViewMargin: Float =
            Application.instance.resources.getDimension(R.dimen.default_horizontal_view_margin)
        // Width in dp: screen width in pixels minus the margin resource in pixels, divided by density.
        // Example: 1080 px at density 2.75 is about 392.7 dp; less a margin of 16 gives 377.
        return Math.round((metrics.widthPixels - defaultViewMargin) / metrics.density)
    }

    /**
     * Builds the AdView and sizes it in dp from getAdWidth and getAdHeight. It then starts the
     * request, and the listener reports the result through callback later.
     */
    private fun loadBanner(callback: (Boolean) -> Unit) {
        val listener: AdListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                failed = true
                callback.invoke(false)
            }

            override fun onAdLoaded() {
                loaded = true
                callback.invoke(true)
            }
        }
        adView = AdView(activity)
        adView?.setAdSize(
            AdSize(
                getAdWidth(),
                getAdHeight(),
            ),
        )
        adView?.adUnitId = Application.instance.getString(R.string.admob_banner_id)
        adView?.adListener = listener
        val adRequest: AdRequest = AdRequest.Builder().build()
        adView?.loadAd(adRequest)
    }

    fun isLoaded(): Boolean {
        return loaded
    }

    @Synchronized
    fun load(callback: (Boolean) -> Unit) {
        if (failed) {
            callback.invoke(false)
            return
        }
        if (loaded) {
            callback.invoke(true)
            return
        }
        // While a request is in flight, adView is set but neither flag is. A second call then
        // starts nothing, and its callback is never invoked.
        if (adView == null) {
            loadBanner(callback)
        }
    }

    @Synchronized
    fun show(container: LinearLayout?) {
        // An Android view can have only one parent, so the banner is detached from any earlier
        // container before it is added to this one.
        if (adView != null) {
            if (adView?.getParent() != null) {
                (adView?.getParent() as ViewGroup).removeView(adView)
            }
        }
        container?.removeAllViews()
        // A failed load leaves the container empty after the clear above.
        if (failed) {
            return
        }
        if (loaded) {
            container?.visibility = View.VISIBLE
        } else {
            // A pending banner is still attached, but the container is invisible and keeps its
            // space.
            container?.visibility = View.INVISIBLE
        }
        container?.addView(adView)
    }
}
