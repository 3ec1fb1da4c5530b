package com.fenranex.ads.sdk.rest

import com.fenranex.ads.sdk.base.AdException
import com.fenranex.ads.sdk.base.UrlDataFetcher
import com.fenranex.ads.sdk.items.request.BannerAd
import com.google.gson.Gson

/**
 * Asks the server for one banner. On failure the banner passed along is empty.
 */
class BannerDataFetcher : UrlDataFetcher("banner") {

    private var callback: ((BannerAd, AdException?) -> Unit)? = null

    fun setCallback(callback: (BannerAd, AdException?) -> Unit) {
        this.callback = callback
    }

    /**
     * The callback always gets a BannerAd, never null. It is empty on a network error, a parse
     * error or a null parse. With no callback set, the result is dropped.
     */
    override fun onResult(result: String?, e: AdException?) {
        if (e != null) {
            callback?.invoke(BannerAd(), e)
            return
        }
        val ad: BannerAd
        try {
            // Gson gives null for an empty or "null" body, which becomes an empty ad with no
            // error.
            ad = Gson().fromJson(result, BannerAd::class.java) ?: BannerAd()
        } catch (e: Exception) {
            callback?.invoke(BannerAd(), AdException(e))
            return
        }
        callback?.invoke(ad, null)
    }
}
