/*
 * Loads one Facebook native banner ad and renders it into a LinearLayout as a short template view.
 * The view's height is 100 or 120 depending on the size. Outcome flags set by the listener let
 * repeated load calls answer from memory. show empties the layout, renders, then displays the view
 * if loaded, hides it while pending, or stops after a failure.
 */
package com.fenranex.asiandating.base.ads.nativead.facebook

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeAdViewAttributes
import com.facebook.ads.NativeBannerAd as FacebookBannerAd
import com.facebook.ads.NativeBannerAdView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.ads.nativead.NativeAd

open class LoadFacebookSmallNativeAd(
    private val context: BaseActivity,
    private val size: NativeAd.Size
) {
    private var nativeBannerAd: FacebookBannerAd? = null
    private var viewAttributes: NativeAdViewAttributes? = null
    private var adView: View? = null
    private var loaded = false
    private var failed = false

    @Synchronized
    fun load(callback: (Boolean) -> Unit) {
        // A failure is permanent for this object, so retrying load returns false without a new
        // request.
        if (failed) {
            callback(false)
            return
        }

        if (loaded) {
            callback(true)
            return
        }

        // A non-null banner means a request was already made. Calls arriving while it is pending
        // get no callback.
        if (nativeBannerAd == null) {
            loadAd(callback)
        }
    }

    @Synchronized
    fun show(layout: LinearLayout?) {
        try {
            layout?.removeAllViews()
            // Rendering runs even before loading finishes. Exceptions are caught and dropped,
            // which can leave the layout empty.
            adView = NativeBannerAdView.render(context, nativeBannerAd, adType, viewAttributes)

            // Failure leaves the layout cleared, with its visibility untouched.
            if (failed) return

            if (loaded) {
                layout?.visibility = View.VISIBLE
            } else {
                // INVISIBLE still reserves the layout's space until the ad arrives.
                layout?.visibility = View.INVISIBLE
            }

            layout?.addView(adView)
        } catch (e: Exception) {
        }
    }

    /**
     * Plain unsynchronized read of the success flag.
     */
    fun isLoaded() = loaded

    private fun loadAd(callback: (Boolean) -> Unit) {
        viewAttributes = NativeAdViewAttributes()
        viewAttributes?.backgroundColor = Color.parseColor("#FFFFFF")
        viewAttributes?.titleTextColor = Color.parseColor("#212121")
        viewAttributes?.buttonTextColor = Color.parseColor("#FFFFFF")
        viewAttributes?.buttonColor = Color.parseColor("#2B65F8")

        nativeBannerAd =
            FacebookBannerAd(context, Application.instance.getString(R.string.facebook_native_banner_id))
        nativeBannerAd?.setAdListener(object : NativeAdListener {
            override fun onMediaDownloaded(p0: Ad?) {
            }

            // onError and onAdLoaded each report to the callback from the first load call and
            // record the outcome for later calls.
            override fun onError(ad: Ad?, adError: AdError?) {
                failed = true
                callback(false)
            }

            override fun onAdLoaded(ad: Ad?) {
                loaded = true
                callback(true)
            }

            override fun onAdClicked(p0: Ad?) {
            }

            override fun onLoggingImpression(p0: Ad?) {
            }
        })

        nativeBannerAd?.loadAd()
    }

    /**
     * SIZE_100 gives HEIGHT_100. Every other size, which through the wrapper means SIZE_132, gives
     * HEIGHT_120.
     */
    private fun getAdType(): NativeBannerAdView.Type {
        return when (size) {
            NativeAd.Size.SIZE_100 -> NativeBannerAdView.Type.HEIGHT_100
            else -> NativeBannerAdView.Type.HEIGHT_120
        }
    }

    /**
     * Derived from size each time it is read.
     */
    private val adType: NativeBannerAdView.Type
        get() = getAdType()
}
