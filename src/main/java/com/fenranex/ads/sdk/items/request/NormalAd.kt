package com.fenranex.ads.sdk.items.request

/**
 * An ad as the server sends it: a title, the store address it opens, a logo and a preview image.
 */
open class NormalAd : BasicAd() {
    var title: String? = null
    /**
     * Listed as required by both the native and interstitial validators.
     */
    var directUrl: String? = null
    var imageUrl: String? = null
    var previewUrl: String? = null
}
