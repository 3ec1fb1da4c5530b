package com.fenranex.ads.sdk.items.request

/**
 * What every ad has: its id on the ad server. clicked is local state, never read from the server.
 */
open class BasicAd {
    var adId: String? = null

    @Transient
    var clicked: Boolean = false
}
