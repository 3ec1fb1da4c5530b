package com.fenranex.ads.sdk.rest

import com.fenranex.ads.sdk.base.AdException
import com.fenranex.ads.sdk.base.UrlDataFetcher

/**
 * Reports an installed package with its raw install referrer, so the server can tie it to the ad
 * that was clicked. The answer is not used.
 */
class TrackInstallationDataFetcher(packageName: String, rawReferrer: String) : UrlDataFetcher("track/installation") {

    init {
        requestBodyBuilder.add("packageName", packageName).add("referrer", rawReferrer)
    }

    /**
     * Empty on purpose: there is no callback, so neither success nor failure reaches the caller.
     */
    override fun onResult(result: String?, e: AdException?) {
    }
}
