/*
 * Renders one already-fetched native ad into a ViewGroup supplied by the caller and wires up its
 * clicks. The constructor inflates one of three layouts, chosen by `size`, into `layout`, binds
 * the child views and attaches click handlers. It then calls `show` immediately, so `onShow` and
 * the shown tracking fire during construction. `show` sets the height of `layout` and fills in the
 * text and logo, plus the preview image for the 320 size only. `onClick` notifies the listener,
 * launches the installer and tracks the click.
 */
package com.fenranex.ads.sdk.ads.natives.image

import android.app.Activity
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenranex.ads.sdk.R
import com.fenranex.ads.sdk.ads.natives.NativeAdListener
import com.fenranex.ads.sdk.ads.natives.NativeAdRequest
import com.fenranex.ads.sdk.ads.natives.NativeAdRequest.Size
import com.fenranex.ads.sdk.items.request.NativeAd
import com.fenranex.ads.sdk.libs.AdPreviewImageFitResizer
import com.fenranex.ads.sdk.libs.AdsHelper
import com.fenranex.ads.sdk.libs.AdsPoliciesDialog
import com.fenranex.ads.sdk.track.TrackAdRequest

class NativeAdImageView(
    private val context: Activity,
    private val ad: NativeAd,
    private val size: NativeAdRequest.Size,
    private val layout: ViewGroup,
    private var listener: NativeAdListener?
) : View.OnClickListener {

    private var referrerItems: HashMap<String, String>? = null
    /**
     * Assigned only for SIZE_320, so preview handling in `show` is skipped for every other size.
     */
    private var previewImageView: ImageView? = null
    private val bodyContainerLinearLayout: LinearLayout
    private val logoImageView: ImageView
    private val titleTextView: TextView
    private val descriptionTextView: TextView
    private var containerRelativeLayout: RelativeLayout
    private val ctaTextView: TextView
    private val nativeAdDescriptionContainerRelativeLayout: RelativeLayout
    private val adsInfoRelativeLayout: RelativeLayout

    init {
        // Layouts are inflated with a null root, so the inflated root's own XML layout params are
        // not applied; the height of `layout` is set separately in `setLayoutSize`.
        val inflater = LayoutInflater.from(layout.context)
        when (size) {
            Size.SIZE_132 -> {
                layout.addView(inflater.inflate(R.layout.view_ad_native_image_132h, null))
            }
            Size.SIZE_320 -> {
                layout.addView(inflater.inflate(R.layout.view_ad_native_image_320h, null))
                previewImageView = layout.findViewById(R.id.nativeAdPreviewImageView)
            }
            else -> layout.addView(inflater.inflate(R.layout.view_ad_native_image_100h, null))
        }
        // These lookups search the whole of `layout`, so each of the three layouts must define
        // these ids, or assigning null to these non-null fields throws.
        bodyContainerLinearLayout = layout.findViewById(R.id.nativeAdBodyBodyContainerLinearLayout)
        logoImageView = layout.findViewById(R.id.nativeAdLogoImageView)
        titleTextView = layout.findViewById(R.id.nativeAdTitleTextView)
        descriptionTextView = layout.findViewById(R.id.nativeAdDescriptionTextView)
        containerRelativeLayout = layout.findViewById(R.id.nativeAdContainerRelativeLayout)
        ctaTextView = layout.findViewById(R.id.nativeAdCtaTextView)

        // `getInstance` returns this object, so container clicks are handled in `onClick`.
        containerRelativeLayout.setOnClickListener(getInstance())

        nativeAdDescriptionContainerRelativeLayout =
            layout.findViewById(R.id.nativeAdDescriptionContainerRelativeLayout)
        adsInfoRelativeLayout = layout.findViewById(R.id.adsInfoRelativeLayout)
        // The ad-info area opens the policies dialog on the hosting Activity rather than starting
        // the install flow.
        adsInfoRelativeLayout.setOnClickListener {
            val adsPoliciesDialog = AdsPoliciesDialog(context)
            adsPoliciesDialog.show()
        }

        // Runs last, after every view field has been assigned.
        show()
    }

    /**
     * Divides pixels by the system display density and truncates the result; e.g. 300 px at
     * density 2.0 gives 150.
     */
    private fun pxToDp(px: Int) =
        (px / Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Requires `layout` to already have layoutParams; the dimension for the chosen size is
     * truncated to whole pixels and written as its height.
     */
    private fun setLayoutSize() {
        when (size) {
            Size.SIZE_132 -> {
                val height = context.resources.getDimension(R.dimen.nativeAd132hHeight).toInt()
                layout.layoutParams.height = height
            }
            Size.SIZE_320 -> {
                val height = context.resources.getDimension(R.dimen.nativeAd320hHeight).toInt()
                layout.layoutParams.height = height
            }
            else -> {
                val height = context.resources.getDimension(R.dimen.nativeAd100hHeight).toInt()
                layout.layoutParams.height = height
            }
        }
    }

    private fun show() {
        setLayoutSize()

        // Text is replaced only for a value that is non-empty and not the literal string "null";
        // otherwise the inflated layout's default text stays.
        if (ad.ctaTitle != null && ad.ctaTitle != "" && ad.ctaTitle != "null") {
            ctaTextView.text = ad.ctaTitle
        }
        if (ad.description != null && ad.description != "" && ad.description != "null") {
            descriptionTextView.text = ad.description
        }
        titleTextView.text = ad.title
        logoImageView.setImageBitmap(ad.logoBitmap)

        // Runs only when both a preview bitmap and the 320 preview view exist.
        ad.previewBitmap?.let {
            previewImageView?.let { preview ->
                preview.post {
                    AdPreviewImageFitResizer(
                        previewImageView!!,
                        pxToDp(context.resources.getDimensionPixelSize(R.dimen.nativeAd320PreviewMaxHeight)),
                        ad.previewWith,
                        ad.previewHeight
                    ).resize()
                    previewImageView?.setImageBitmap(ad.previewBitmap)
                }
            }
        }
        // Fires on every construction, together with shown tracking by `adId`.
        listener?.onShow()
        TrackAdRequest.shown(ad.adId)
    }

    override fun onClick(v: View) {
        // Only the container id is handled; clicks reaching here from any other view do nothing.
        when (v.id) {
            R.id.nativeAdContainerRelativeLayout -> {
                listener?.onClick()
                // The listener is told first, then the installer is launched with `referrerItems`,
                // and finally the click is tracked.
                AdsHelper.launchInstaller(context, ad, referrerItems)
                TrackAdRequest.clicked(ad)
            }
            else -> {
            }
        }
    }

    private fun getInstance() : NativeAdImageView {
        return this
    }
}
