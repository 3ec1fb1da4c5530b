/*
 * Builds a POST to the configured interstitial URL whose body is the default auth-token form plus
 * every mobile query parameter, then parses the JSON reply with Gson into NewInterstitialBitmapAd.
 * Failures, both transport errors and parse exceptions, reach callback as an empty
 * NewInterstitialBitmapAd paired with the exception.
 */
package com.fenranex.ads.sdk.android.ads.interstitial

import com.google.gson.Gson
import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.ads.interstitial.dialog.NewInterstitialBitmapAd
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.base.UrlDataFetcher

class NewInterstitialBitmapAdDataFetcher : UrlDataFetcher(UrlDataFetcher.REQUEST_TYPE.POST, Ads.instance!!.constants.interstitialUrl) {

    var callback: ((NewInterstitialBitmapAd, AdException?) -> Unit)? = null

    /**
     * Runs at construction, so Ads.instance must already exist; callback is read only when the
     * response arrives, so it may be assigned after construction and before the request runs.
     */
    init {
        val builder = defaultAuthTokenRequestBodyBuilder
        for (p in Ads.instance!!.mobileData.queryParams) {
            builder.add(p.key, p.value)
        }
        val body = builder.build()

        setRequestBody(body)
        setDataProcessorCallback(object : DataProcessorCallback<String> {
            override fun done(result: String?, exception: AdException?) {
                if (exception != null) {
                    callback?.invoke(NewInterstitialBitmapAd(), exception)
                } else {
                    try {
                        val ad = Gson().fromJson(result, NewInterstitialBitmapAd::class.java)
                        callback?.invoke(ad, null)
                    } catch (e: Exception) {
                        callback?.invoke(NewInterstitialBitmapAd(), AdException(e))
                    }
                }
            }
        })

    }
}
