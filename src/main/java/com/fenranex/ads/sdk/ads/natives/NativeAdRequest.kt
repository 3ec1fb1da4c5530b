package com.fenranex.ads.sdk.ads.natives

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.LinearLayout
import com.fenranex.ads.sdk.Ads
import com.fenranex.ads.sdk.ads.natives.image.NativeAdImageView
import com.fenranex.ads.sdk.base.AdException
import com.fenranex.ads.sdk.items.request.NativeAd
import com.fenranex.ads.sdk.libs.FieldsValidator
import com.fenranex.ads.sdk.libs.MultiFileLoader
import com.fenranex.ads.sdk.rest.NativeAdDataFetcher
import com.fenranex.ads.sdk.track.TrackAdRequest
import java.io.File

/**
 * Native ad entry point: request() fetches one ad and loads its logo (and, for SIZE_320, its
 * preview) into bitmaps, then reports onLoaded or onError on the main thread; show() builds the ad
 * view for that size in a container.
 */
class NativeAdRequest(private val activity: Activity, private val size: Size) {

    /**
     * The size decides which layout show() builds and whether a preview is required and
     * downloaded.
     */
    enum class Size {
        SIZE_100, SIZE_132, SIZE_320
    }

    private var listener: NativeAdListener? = null

    fun setListener(listener: NativeAdListener?) {
        this.listener = listener
    }

    fun request() {
        // Only the first ad of the response is used; an empty response is an error with code 0.
        NativeAdDataFetcher(1).apply {
            setCallback { response, e ->
                when {
                    e != null -> returnError(e)
                    response.isEmpty() -> returnError(AdException(0, "No ad found"))
                    else -> validate(response.first())
                }
            }
            execute()
        }
    }

    private fun validate(ad: NativeAd) {
        val validator = FieldsValidator(CLASS_NAME)
            .addField("adId", ad.adId)
            .addField("title", ad.title)
            .addField("directUrl", ad.directUrl)
            .addField("imageUrl", ad.imageUrl)
        // Only the 320 layout shows a preview.
        if (size == Size.SIZE_320) {
            validator.addField("previewUrl", ad.previewUrl)
        }
        val error = validator.build()
        if (error != null) {
            returnError(error)
        } else {
            loadImages(ad)
        }
    }

    private fun loadImages(ad: NativeAd) {
        // Keys must match those read in done(). Sizes other than SIZE_320 never download a
        // preview, so previewBitmap stays null.
        val urls = hashMapOf(LOGO_KEY to ad.imageUrl!!)
        if (size == Size.SIZE_320) {
            urls[PREVIEW_KEY] = ad.previewUrl!!
        }
        MultiFileLoader(urls, object : MultiFileLoader.MultiImageLoaderListener {
            override fun done(result: MultiFileLoader.MultiImageLoaderResult?, e: AdException?) {
                if (e != null) {
                    returnError(e)
                    return
                }
                // Any decode failure reports one error and skips onLoaded.
                try {
                    ad.logoBitmap = decode(result!![LOGO_KEY])
                    if (size == Size.SIZE_320) {
                        val preview = decode(result[PREVIEW_KEY])
                        ad.previewBitmap = preview
                        // Server dimensions are kept when both are positive; otherwise the image's
                        // own size is used, e.g. 0 x 0 becomes 640 x 320 for a 640 x 320 preview.
                        if (ad.previewWith <= 0 || ad.previewHeight <= 0) {
                            ad.previewWith = preview.width
                            ad.previewHeight = preview.height
                        }
                    }
                } catch (e: Exception) {
                    returnError(AdException(e))
                    return
                }
                TrackAdRequest.received(ad.adId)
                Ads.instance?.mainHandler?.post {
                    listener?.onLoaded(ad)
                }
            }
        })
    }

    private fun decode(file: File?): Bitmap {
        return BitmapFactory.decodeFile(file?.path)
            ?: throw AdException(0, "$CLASS_NAME: cannot decode ${file?.path}")
    }

    /**
     * Posted so onError always runs on the main thread; nothing is reported without an Ads
     * instance.
     */
    private fun returnError(error: AdException) {
        Ads.instance?.mainHandler?.post {
            listener?.onError(error)
        }
    }

    /**
     * Fills container with the loaded ad; does nothing until an ad is there.
     */
    fun show(container: LinearLayout?, ad: NativeAd?) {
        if (container == null || ad == null) {
            return
        }
        // The view gets the listener as set at the time show() is called.
        NativeAdImageView(activity, ad, size, container, listener)
    }

    companion object {
        private const val CLASS_NAME = "NativeAdRequest"
        private const val LOGO_KEY = "logo"
        private const val PREVIEW_KEY = "preview"
    }
}
