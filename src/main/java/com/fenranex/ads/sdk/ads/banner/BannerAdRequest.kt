/*
 * Loads one banner ad into a container view. request() clears the container and adds a fresh
 * zero-height layout, then a BannerDataFetcher fetches ad data and calls back. The callback checks
 * the required fields and, on the main handler, builds a BannerAdSimpleView on that same layout.
 * Fetch or field errors go to listener.onError on the main thread.
 */
package com.fenranex.ads.sdk.ads.banner

import android.app.Activity
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.fenranex.ads.sdk.Ads
import com.fenranex.ads.sdk.ads.banner.simple.BannerAdSimpleView
import com.fenranex.ads.sdk.base.AdException
import com.fenranex.ads.sdk.items.request.BannerAd
import com.fenranex.ads.sdk.libs.FieldsValidator
import com.fenranex.ads.sdk.rest.BannerDataFetcher

/**
 * Banner Ad entry point to load a banner ad from an activity
 * @param activity the parent activity
 * @param container the view group which will contain the banner view
 * @param listener the callback to this entry point
 */
class BannerAdRequest(
        private val activity: Activity,
        private val container: ViewGroup,
        private val listener: BannerAdListener?,
        ) {

    /**
     * Created once and reused by every request() call; BannerAdSimpleView gets it through
     * getLayout().
     */
    private val layout: RelativeLayout = RelativeLayout(activity)

    private fun initializeView() {
        container.removeAllViews()
        val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        layout.layoutParams = params
        container.addView(layout)
        // Zero height keeps the empty layout from taking space while the ad loads.
        layout.layoutParams.height = 0
        layout.removeAllViews()
    }

    private fun returnError(error: AdException) {
        // Needs Ads.instance to be set; the listener always runs on its main handler.
        Ads.instance!!.mainHandler.post {
            listener?.onError(error)
        }
    }

    companion object {
        private const val CLASS_NAME = "BannerAdRequest"
        private const val METHOD_CREATE_REQUEST = "request"
    }

    fun getLayout() : RelativeLayout {
        return layout
    }

    inner class ImageBanner(val url: String, val width: Int, val height: Int) {
        /**
         * For example, width 320 and height 50 give "320x50".
         */
        val resolution = "${width}x$height"
    }

    fun request() {
        this.initializeView()
        val bannerDataFetcher = BannerDataFetcher()
        bannerDataFetcher.setCallback { bannerAd, e ->
            if (e != null) {
                returnError(e)
            } else {
                // A non-null result from build() is reported as the error instead of rendering.
                val error = FieldsValidator(CLASS_NAME)
                        .addField("adId", bannerAd.adId)
                        .addField("title", bannerAd.title)
                        .addField("directUrl", bannerAd.directUrl)
                        .addField("imageUrl", bannerAd.imageUrl)
                        .build()
                if (error != null) {
                    returnError(error)
                } else {
                    // If view construction throws, the stack trace is printed and the listener is
                    // not told.
                    Ads.instance?.mainHandler?.post{
                        try {
                            BannerAdSimpleView(activity, this, bannerAd, getLayout(), listener)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        bannerDataFetcher.execute()
    }
}
