package com.fenranex.ads.sdk.ads.banner.simple

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.fenranex.ads.sdk.Ads
import com.fenranex.ads.sdk.ads.banner.BannerAdListener
import com.fenranex.ads.sdk.ads.banner.BannerAdRequest
import com.fenranex.ads.sdk.base.AdException
import com.fenranex.ads.sdk.items.request.BannerAd
import com.fenranex.ads.sdk.libs.AdsHelper
import com.fenranex.ads.sdk.libs.ImageDownloadAsync
import com.fenranex.ads.sdk.track.TrackAdRequest

/**
 * Shows a banner as its one image, full width, in the request's layout: downloads the image,
 * then puts it in layout and opens the ad on a click. Built on the main thread.
 */
class BannerAdSimpleView(
    private val activity: Activity,
    request: BannerAdRequest,
    private val ad: BannerAd,
    private val layout: RelativeLayout,
    private val listener: BannerAdListener?
) {

    init {
        TrackAdRequest.received(ad.adId)
        // imageUrl must be non-null here or this throws. Decoding runs in the download callback;
        // views are touched only inside the post to the main handler, and nothing is reported
        // without an Ads instance.
        ImageDownloadAsync(activity, ad.imageUrl!!).execute({ file, e ->
            val bitmap = if (e == null) BitmapFactory.decodeFile(file?.path) else null
            Ads.instance?.mainHandler?.post {
                when {
                    e != null -> listener?.onError(AdException(e))
                    // decodeFile gives null for a file that is not a readable image; reported with
                    // code 0.
                    bitmap == null -> listener?.onError(AdException(0, "$CLASS_NAME: cannot decode ${ad.imageUrl}"))
                    else -> show(bitmap)
                }
            }
        }, {})
    }

    private fun show(bitmap: Bitmap) {
        val imageView = ImageView(activity)
        imageView.adjustViewBounds = true
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.contentDescription = ad.title
        imageView.setImageBitmap(bitmap)
        imageView.setOnClickListener {
            AdsHelper.launchInstaller(activity, ad, AdsHelper.getDefaultUTM(ad))
            TrackAdRequest.clicked(ad)
            listener?.onClick()
        }
        // Drops any earlier banner so the layout holds only this one.
        layout.removeAllViews()
        layout.addView(imageView, RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT))
        // The request left the layout at height 0 until a banner is there.
        layout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layout.requestLayout()
        // Shown is tracked only once the image is in place, after received in init.
        TrackAdRequest.shown(ad.adId)
        listener?.onLoaded()
    }

    companion object {
        private const val CLASS_NAME = "BannerAdSimpleView"
    }
}
