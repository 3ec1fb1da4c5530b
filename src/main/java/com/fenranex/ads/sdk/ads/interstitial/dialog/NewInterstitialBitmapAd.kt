package com.fenranex.ads.sdk.ads.interstitial.dialog

import android.graphics.Bitmap
import com.fenranex.ads.sdk.items.request.NormalAd

class NewInterstitialBitmapAd : NormalAd() {

    var description: String? = null
    var ctaTitle: String? = null
    var ctaImageUrl: String? = null

    /**
     * Default preview dimensions; only their ratio is used to size the preview container.
     */
    var previewWith: Int = 1024
    var previewHeight: Int = 500

    @Transient
    var logoBitmap: Bitmap? = null

    @Transient
    var previewBitmap: Bitmap? = null

    @Transient
    var ctaBitmap: Bitmap? = null
}
