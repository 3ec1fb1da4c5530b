package com.fenranex.ads.sdk.rest

import com.fenranex.ads.sdk.base.AdException
import com.fenranex.ads.sdk.base.UrlDataFetcher
import com.fenranex.ads.sdk.items.request.NativeAd
import com.google.gson.Gson

/**
 * Asks the server for up to count native ads; the answer is a JSON array. On failure the list is
 * empty.
 */
class NativeAdDataFetcher(count: Int) : UrlDataFetcher("native") {

    private var callback: ((List<NativeAd>, AdException?) -> Unit)? = null

    init {
        // Sent with the request; the server may answer with fewer ads.
        requestBodyBuilder.add("count", count.toString())
    }

    fun setCallback(callback: (List<NativeAd>, AdException?) -> Unit) {
        this.callback = callback
    }

    /**
     * The callback always gets a list, never null. With no callback set, the result is dropped.
     */
    override fun onResult(result: String?, e: AdException?) {
        if (e != null) {
            callback?.invoke(emptyList(), e)
            return
        }
        val ads: List<NativeAd>
        try {
            // NativeAdListType carries the full List<NativeAd> type, which a plain class literal
            // loses to erasure. An empty or "null" body gives an empty list with no error.
            ads = Gson().fromJson<List<NativeAd>>(result, NativeAdListType().type) ?: emptyList()
        } catch (e: Exception) {
            callback?.invoke(emptyList(), AdException(e))
            return
        }
        callback?.invoke(ads, null)
    }
}
