/*
 * Loads one Facebook native ad and renders it into a LinearLayout as a template view whose height
 * depends on the size. The listener sets two flags: failed on error and loaded on success. load
 * reports those flags to later callers instead of requesting again. show puts the rendered view in
 * the layout, visible once loaded and invisible while pending, but leaves the layout emptied after
 * a failure.
 */
package com.fenranex.asiandating.base.ads.nativead.facebook

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd as FacebookAd
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeAdView
import com.facebook.ads.NativeAdViewAttributes
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.ads.nativead.NativeAd

open class LoadFacebookBigNativeAd(
    private val context: BaseActivity,
    private val size: NativeAd.Size
) {
    private var nativeAd: FacebookAd? = null
    private var viewAttributes: NativeAdViewAttributes? = null
    private var adView: View? = null
    private var loaded = false
    private var failed = false

    @Synchronized
    fun load(callback: (Boolean) -> Unit) {
        // failed is never reset, so after one error every later load answers false at once.
        if (failed) {
            callback(false)
            return
        }

        if (loaded) {
            callback(true)
            return
        }

        // While a request is pending, nativeAd is already non-null, so a second load call returns
        // without ever invoking its callback. Only the first caller's callback is wired to the
        // listener.
        if (nativeAd == null) {
            loadAd(callback)
        }
    }

    @Synchronized
    fun show(layout: LinearLayout?) {
        try {
            layout?.removeAllViews()
            // Rendering happens before the status checks. Any exception from rendering or adding
            // the view is swallowed, which leaves the layout empty.
            adView = NativeAdView.render(context, nativeAd, adType, viewAttributes)

            if (failed) return

            if (loaded) {
                layout?.visibility = View.VISIBLE
            } else {
                // INVISIBLE, unlike GONE, keeps the ad's space in the layout while loading is
                // still pending.
                layout?.visibility = View.INVISIBLE
            }

            layout?.addView(adView)
        } catch (e: Exception) {
        }
    }

    /**
     * Not synchronized; it just reads the flag set by onAdLoaded.
     */
    fun isLoaded() = loaded

    private fun loadAd(callback: (Boolean) -> Unit) {
        // Template colours for the rendered view: white background, dark title, white text on a
        // blue button.
        viewAttributes = NativeAdViewAttributes()
        viewAttributes?.backgroundColor = Color.parseColor("#FFFFFF")
        viewAttributes?.titleTextColor = Color.parseColor("#212121")
        viewAttributes?.buttonTextColor = Color.parseColor("#FFFFFF")
        viewAttributes?.buttonColor = Color.parseColor("#2B65F8")

        nativeAd = FacebookAd(context, Application.instance.getString(R.string.facebook_native_id))
        nativeAd?.setAdListener(object : NativeAdListener {
            override fun onMediaDownloaded(p0: Ad?) {
            }

            // Both outcomes call the callback captured by the first load call.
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

        nativeAd?.loadAd()
    }

    /**
     * SIZE_320 selects HEIGHT_300, and any other size routed here selects HEIGHT_400.
     */
    private fun getAdType(): NativeAdView.Type {
        return when (size) {
            NativeAd.Size.SIZE_320 -> NativeAdView.Type.HEIGHT_300
            else -> NativeAdView.Type.HEIGHT_400
        }
    }

    /**
     * Computed again on each access from the fixed size.
     */
    private val adType: NativeAdView.Type
        get() = getAdType()
}
