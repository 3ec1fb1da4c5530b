package com.fenranex.ads.sdk.rest

import com.fenranex.ads.sdk.ads.interstitial.dialog.NewInterstitialBitmapAd
import com.fenranex.ads.sdk.base.AdException
import com.fenranex.ads.sdk.base.UrlDataFetcher
import com.google.gson.Gson

/**
 * Asks the server for one interstitial. On failure the ad passed along is empty.
 */
class NewInterstitialBitmapAdDataFetcher : UrlDataFetcher("interstitial") {

    private var callback: ((NewInterstitialBitmapAd, AdException?) -> Unit)? = null

    fun setCallback(callback: (NewInterstitialBitmapAd, AdException?) -> Unit) {
        this.callback = callback
    }

    /**
     * The callback always gets an ad, never null. It is empty on a network error, a parse error or
     * a null parse. With no callback set, the result is dropped.
     */
    override fun onResult(result: String?, e: AdException?) {
        if (e != null) {
            callback?.invoke(NewInterstitialBitmapAd(), e)
            return
        }
        val ad: NewInterstitialBitmapAd
        try {
            // Gson gives null for an empty or "null" body, which becomes an empty ad with no
            // error.
            ad = Gson().fromJson(result, NewInterstitialBitmapAd::class.java) ?: NewInterstitialBitmapAd()
        } catch (e: Exception) {
            callback?.invoke(NewInterstitialBitmapAd(), AdException(e))
            return
        }
        callback?.invoke(ad, null)
    }
}
