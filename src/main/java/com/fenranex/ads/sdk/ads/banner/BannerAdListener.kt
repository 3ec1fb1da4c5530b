package com.fenranex.ads.sdk.ads.banner

import com.fenranex.ads.sdk.base.AdException

/**
 * Callbacks of a BannerAdRequest, all on the main thread.
 */
interface BannerAdListener {
    fun onLoaded()
    fun onError(e: AdException)
    /**
     * Called after the click has opened the ad and been tracked.
     */
    fun onClick()
}
