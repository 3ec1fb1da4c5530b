package com.fenranex.ads.sdk.items.request

import android.graphics.Bitmap

/**
 * A native ad with its images loaded. The bitmaps are set by the request, never parsed.
 */
class NativeAd : NormalAd() {
    var description: String? = null
    var ctaTitle: String? = null
    /**
     * 0 means unknown; NativeAdRequest then takes the decoded preview's own size.
     */
    var previewWith: Int = 0
    var previewHeight: Int = 0

    @Transient
    var logoBitmap: Bitmap? = null

    @Transient
    var previewBitmap: Bitmap? = null
}
