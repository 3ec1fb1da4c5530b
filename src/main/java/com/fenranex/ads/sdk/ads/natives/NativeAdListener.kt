package com.fenranex.ads.sdk.ads.natives

import com.fenranex.ads.sdk.base.AdException
import com.fenranex.ads.sdk.items.request.NativeAd

/**
 * Callbacks of a NativeAdRequest, all on the main thread.
 */
interface NativeAdListener {
    /**
     * Runs on the main thread once the ad's bitmaps are set.
     */
    fun onLoaded(ad: NativeAd)
    fun onError(e: AdException)
    fun onClick()
    fun onShow()
}
