package com.fenranex.ads.sdk.rest

import com.fenranex.ads.sdk.base.AdException
import com.fenranex.ads.sdk.base.UrlDataFetcher

/**
 * Reports one status of an ad ("received", "shown" or "clicked") to the server.
 */
class TrackAdDataFetcher(adId: String, status: String) : UrlDataFetcher("track") {

    private var callback: ((AdException?) -> Unit)? = null

    init {
        // Both values are fixed when the fetcher is built; a new status needs a new fetcher.
        requestBodyBuilder.add("adId", adId).add("status", status)
    }

    fun setCallback(callback: (AdException?) -> Unit) {
        this.callback = callback
    }

    /**
     * The answer body is ignored. A null error means the request succeeded.
     */
    override fun onResult(result: String?, e: AdException?) {
        callback?.invoke(e)
    }
}
