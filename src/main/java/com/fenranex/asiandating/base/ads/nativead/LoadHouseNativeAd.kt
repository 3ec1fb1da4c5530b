/*
 * Wraps the in-house ad SDK's native request for one slot size. load creates a single
 * NativeAdRequest, and its listener stores the delivered ad and sets loaded or failed. show clears
 * the container and passes it, with the stored ad, back to that request to render. As in the AdMob
 * loader, later load calls answer immediately from a loaded or failed result.
 */
package com.fenranex.asiandating.base.ads.nativead

import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.fenranex.ads.sdk.ads.natives.NativeAdListener
import com.fenranex.ads.sdk.ads.natives.NativeAdRequest
import com.fenranex.ads.sdk.base.AdException
import com.fenranex.ads.sdk.items.request.NativeAd as BaseNativeAd
import com.fenranex.asiandating.base.BaseActivity

@StabilityInferred(parameters = 0)
class LoadHouseNativeAd(private val activity: BaseActivity, private val size: NativeAd.Size) {
    private var nativeAd: BaseNativeAd? = null
    private var request: NativeAdRequest? = null
    private var loaded = false
    private var failed = false

    /**
     * The SDK request is given only three sizes here, because SIZE_400 is requested as SIZE_320.
     */
    private fun getRequestSize(): NativeAdRequest.Size {
        return when (size) {
            NativeAd.Size.SIZE_100 -> NativeAdRequest.Size.SIZE_100
            NativeAd.Size.SIZE_132 -> NativeAdRequest.Size.SIZE_132
            NativeAd.Size.SIZE_320 -> NativeAdRequest.Size.SIZE_320
            NativeAd.Size.SIZE_400 -> NativeAdRequest.Size.SIZE_320
        }
    }

    private fun loadAd(callback: (Boolean) -> Unit) {
        request = NativeAdRequest(activity, getRequestSize())
        request?.setListener(object : NativeAdListener {
            override fun onShow() {}

            override fun onClick() {}

            // nativeAd is stored before loaded is set, and show later passes that ad to the
            // request.
            override fun onLoaded(ad: BaseNativeAd) {
                nativeAd = ad
                loaded = true
                callback.invoke(true)
            }

            override fun onError(error: AdException) {
                failed = true
                callback.invoke(false)
            }
        })
        request?.request()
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
        // request stays non-null once created, so only the first load call starts a request. Calls
        // made while it is pending return without invoking their callback.
        if (request == null) {
            loadAd(callback)
        }
    }

    @Synchronized
    fun show(container: LinearLayout?) {
        container?.removeAllViews()
        if (failed) {
            return
        }
        if (loaded) {
            container?.visibility = View.VISIBLE
        } else {
            container?.visibility = View.INVISIBLE
        }
        // Rendering is handed to the request. If load was never called, request is null and
        // nothing is drawn.
        request?.show(container, nativeAd)
    }
}
