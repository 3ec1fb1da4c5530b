package com.fenranex.ads.sdk.ads.interstitial

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fenranex.ads.sdk.Ads
import com.fenranex.ads.sdk.ads.interstitial.dialog.NewInterstitialBitmapAd
import com.fenranex.ads.sdk.base.AdException
import com.fenranex.ads.sdk.libs.FieldsValidator
import com.fenranex.ads.sdk.libs.MultiFileLoader
import com.fenranex.ads.sdk.rest.NewInterstitialBitmapAdDataFetcher
import com.fenranex.ads.sdk.track.TrackAdRequest
import java.io.File

/**
 * Fetches an interstitial ad, checks its required fields, loads its three images into bitmaps,
 * then reports the filled ad or an error through the listener, on the main thread.
 */
class NewInterstitialAdBitmapRequest {

    /**
     * Read when a result is posted, so the listener set at that moment is the one called.
     */
    private var listener: ((NewInterstitialBitmapAd?, AdException?) -> Unit)? = null

    fun setListener(listener: (NewInterstitialBitmapAd?, AdException?) -> Unit) {
        this.listener = listener
    }

    fun request() {
        val fetcher = NewInterstitialBitmapAdDataFetcher()
        fetcher.setCallback { ad, e ->
            if (e != null) {
                returnError(e)
            } else {
                // ctaTitle is not in this list, so an ad without it still loads.
                val error = FieldsValidator(CLASS_NAME)
                    .addField("adId", ad.adId)
                    .addField("title", ad.title)
                    .addField("description", ad.description)
                    .addField("directUrl", ad.directUrl)
                    .addField("imageUrl", ad.imageUrl)
                    .addField("previewUrl", ad.previewUrl)
                    .addField("ctaImageUrl", ad.ctaImageUrl)
                    .build()
                if (error != null) {
                    returnError(error)
                } else {
                    loadImages(ad)
                }
            }
        }
        fetcher.execute()
    }

    /**
     * The non-null assertions rely on the validation above having passed.
     */
    private fun loadImages(ad: NewInterstitialBitmapAd) {
        val urls = hashMapOf(
            LOGO_KEY to ad.imageUrl!!,
            PREVIEW_KEY to ad.previewUrl!!,
            CTA_KEY to ad.ctaImageUrl!!
        )
        MultiFileLoader(urls, object : MultiFileLoader.MultiImageLoaderListener {
            override fun done(result: MultiFileLoader.MultiImageLoaderResult?, e: AdException?) {
                if (e != null) {
                    returnError(e)
                    return
                }
                // One image that fails to decode fails the whole ad; no partly filled ad is
                // reported.
                try {
                    ad.logoBitmap = decode(result!![LOGO_KEY])
                    ad.previewBitmap = decode(result[PREVIEW_KEY])
                    ad.ctaBitmap = decode(result[CTA_KEY])
                } catch (e: Exception) {
                    returnError(AdException(e))
                    return
                }
                // Received is tracked only after all three bitmaps are set.
                TrackAdRequest.received(ad.adId)
                Ads.instance?.mainHandler?.post {
                    listener?.invoke(ad, null)
                }
            }
        })
    }

    private fun decode(file: File?): Bitmap {
        return BitmapFactory.decodeFile(file?.path)
            ?: throw AdException(0, "$CLASS_NAME: cannot decode ${file?.path}")
    }

    /**
     * Errors are posted as well, so the listener always runs on the main thread; without an Ads
     * instance nothing is reported.
     */
    private fun returnError(error: AdException) {
        Ads.instance?.mainHandler?.post {
            listener?.invoke(null, error)
        }
    }

    companion object {
        private const val CLASS_NAME = "NewInterstitialAdBitmapRequest"
        private const val LOGO_KEY = "logo"
        private const val PREVIEW_KEY = "preview"
        private const val CTA_KEY = "cta"
    }
}
