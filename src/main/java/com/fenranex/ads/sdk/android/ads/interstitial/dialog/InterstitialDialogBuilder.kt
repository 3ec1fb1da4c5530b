/*
 * Fills an inflated interstitial ad layout from a NewInterstitialBitmapAd whose images are already
 * decoded bitmaps, and wires up its buttons. A caller builds it with the ad and its referrer
 * parameters, may set onClose and onClick, then calls show with the root view. show sizes the
 * preview, sets the images, tint and texts, records an impression and attaches click listeners.
 * Close and click are reported only through the two callbacks, so hiding whatever holds the view
 * is left to the caller.
 */
package com.fenranex.ads.sdk.android.ads.interstitial.dialog

import android.content.res.ColorStateList
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenranex.ads.sdk.android.library.R
import com.fenranex.ads.sdk.android.track.TrackAdRequest

import java.util.HashMap

import com.fenranex.ads.sdk.android.libs.AdsHelper
import com.fenranex.ads.sdk.android.libs.AdsPoliciesDialog

class InterstitialDialogBuilder(
    private val ad: NewInterstitialBitmapAd,
    private val referrerItems: HashMap<String, String>
) {
    /**
     * Runs when the close button is tapped; nothing else happens on close, so this callback is the
     * only way the caller learns of it.
     */
    var onClose: (() -> Unit)? = null
    /**
     * Runs after the installer has been launched and the click tracked.
     */
    var onClick: (() -> Unit)? = null

    /**
     * Every id looked up below must exist in view; a lookup that finds nothing ends in a
     * NullPointerException when its result is used.
     */
    fun show(view: View) {

        with(view) {

            run {

                findViewById<RelativeLayout>(R.id.interstitialAdCloseButton)
                    .setOnClickListener {

                        onClose?.invoke()

                    }

            }

            run {
                // Scale the preview container height to the preview image's aspect ratio
                val previewImageView =
                    findViewById<ImageView>(R.id.interstitialAdPreviewImageView)
                // Measured width of the preview image divided by the ad's nominal preview width,
                // so show must run after layout. A width of 0 gives a container height of 0. For
                // example, a width of 540 with the default 1024x500 gives a ratio of 0.527 and a
                // height of 263 px.
                val ratio = previewImageView.width.toFloat() / ad.previewWith
                val previewHeight = (ratio * ad.previewHeight).toInt()
                val preview =
                    findViewById<RelativeLayout>(R.id.interstitialAdPreviewContainer)
                val layoutParams =
                    preview.layoutParams
                layoutParams.height = previewHeight
                // Assigning layoutParams back, not only changing its height field, makes the view
                // request a new layout with the new height.
                findViewById<RelativeLayout>(R.id.interstitialAdPreviewContainer)
                    .layoutParams = layoutParams
                findViewById<ImageView>(R.id.interstitialAdLogoImageView).setImageBitmap(ad.logoBitmap)
                findViewById<ImageView>(R.id.interstitialAdPreviewImageView).setImageBitmap(
                    ad.previewBitmap
                )
                findViewById<FloatingActionButton>(R.id.interstitialAdCallToActionFloatingActionButton)
                    .setImageBitmap(ad.ctaBitmap)

                // The ad container is shown only after its images have been set.
                findViewById<LinearLayout>(R.id.interstitialAdContainer)
                    .visibility = View.VISIBLE

                val colorStateList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.adsColorInterstitialAdDarkGreen
                    )
                )
                findViewById<FloatingActionButton>(R.id.interstitialAdCallToActionFloatingActionButton).backgroundTintList =
                    colorStateList

                findViewById<TextView>(R.id.interstitialAdTitleTextView).text = ad.title
                findViewById<TextView>(R.id.interstitialAdDescriptionTextView).text =
                    ad.description
                // Falls back to the library's install label when the ad has no call-to-action
                // title.
                findViewById<TextView>(R.id.interstitialAdCallToActionTextView).text =
                    ad.ctaTitle ?: context.getString(R.string.ads_install)

                // Moves the call-to-action container to the end of its parent's child order, so it
                // is drawn over the preview.
                findViewById<LinearLayout>(R.id.interstitialAdCallToActionContainer)
                    .bringToFront()

                findViewById<RelativeLayout>(R.id.interstitialAdInfo)
                    .setOnClickListener {

                        AdsPoliciesDialog(context).show()

                    }

                // The impression is recorded on every call to show, so showing the same ad twice
                // counts it twice.
                TrackAdRequest.shown(ad.adId)

                findViewById<FloatingActionButton>(R.id.interstitialAdCallToActionFloatingActionButton)
                    .setOnClickListener {

                        AdsHelper.launchInstaller(context, ad, referrerItems)
                        TrackAdRequest.clicked(ad)
                        onClick?.invoke()

                    }

            }

        }

    }

}
