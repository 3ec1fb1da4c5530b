package com.fenranex.ads.sdk.track

import com.fenranex.ads.sdk.base.AdException

/**
 * Outcome of one tracking request: success, or the AdException that made it fail.
 */
interface OnTrackAdRequestListener {
    fun onTrackAdSuccessfully()
    fun onTrackAdError(e: AdException)
}
