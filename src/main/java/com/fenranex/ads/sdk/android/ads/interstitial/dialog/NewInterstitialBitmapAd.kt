/*
 * Holds an ad's decoded logo, preview and call-to-action bitmaps, plus the nominal preview size
 * used for scaling.
 */
package com.fenranex.ads.sdk.android.ads.interstitial.dialog

import android.graphics.Bitmap

import com.fenranex.ads.sdk.android.items.request.NormalAd

class NewInterstitialBitmapAd : NormalAd() {

    var logoBitmap: Bitmap? = null
    var previewBitmap: Bitmap? = null
    var previewWith: Int = 1024
    var previewHeight: Int = 500
    var ctaBitmap: Bitmap? = null

}
