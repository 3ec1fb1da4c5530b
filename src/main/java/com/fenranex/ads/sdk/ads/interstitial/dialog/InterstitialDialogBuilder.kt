/*
 * Fills an already inflated interstitial layout from a loaded bitmap ad. It sets images and texts,
 * sizes the preview to the view's width and wires the close, info and call-to-action buttons. Both
 * callbacks are read only when their buttons are tapped.
 */
package com.fenranex.ads.sdk.ads.interstitial.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.fenranex.ads.sdk.R
import com.fenranex.ads.sdk.databinding.ViewAdInterstitialDialogSimpleBinding
import com.fenranex.ads.sdk.libs.AdsHelper
import com.fenranex.ads.sdk.libs.AdsPoliciesDialog
import com.fenranex.ads.sdk.track.TrackAdRequest

class InterstitialDialogBuilder(
    private val ad: NewInterstitialBitmapAd,
    private val referrerItems: HashMap<String, String>
) {

    var onClick: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null

    fun show(context: Context, binding: ViewAdInterstitialDialogSimpleBinding) {
        binding.interstitialAdCloseButton.setOnClickListener {
            this@InterstitialDialogBuilder.onClose?.invoke()
        }
        // Scale the preview height to the width of the preview image view
        val finalHeight = (ad.previewHeight * (binding.interstitialAdPreviewImageView.width.toFloat() / ad.previewWith.toFloat())).toInt()
        // For example, a 600×400 preview in a 300 px wide image view gives 400 × (300 / 600) = 200
        // px of container height.
        binding.interstitialAdPreviewContainer.updateLayoutParams {
            this.height = finalHeight
        }
        binding.interstitialAdLogoImageView.setImageBitmap(ad.logoBitmap)
        binding.interstitialAdPreviewImageView.setImageBitmap(ad.previewBitmap)
        binding.interstitialAdCallToActionFloatingActionButton.setImageBitmap(ad.ctaBitmap)
        binding.interstitialAdContainer.visibility = View.VISIBLE

        val green = ContextCompat.getColor(context, R.color.adsColorInterstitialAdDarkGreen)
        val colorStateList = ColorStateList.valueOf(green)
        binding.interstitialAdCallToActionFloatingActionButton.backgroundTintList = colorStateList

        binding.interstitialAdTitleTextView.text = ad.title
        binding.interstitialAdDescriptionTextView.text = ad.description
        // When the ad has no call-to-action title, the localized install string is used.
        binding.interstitialAdCallToActionTextView.text = ad.ctaTitle ?: context.getString(R.string.ads_install)
        // Raising the call-to-action container keeps it drawn above the resized preview.
        binding.interstitialAdCallToActionContainer.bringToFront()
        binding.interstitialAdInfo.setOnClickListener {
            AdsPoliciesDialog(context).show()
        }

        // The shown event is recorded once per show call, when the views are filled.
        TrackAdRequest.shown(ad.adId)

        // A tap launches the installer with the referrer map, records the click, then notifies the
        // dialog.
        binding.interstitialAdCallToActionFloatingActionButton.setOnClickListener {
            AdsHelper.launchInstaller(context, ad, referrerItems)
            TrackAdRequest.clicked(ad)
            onClick?.invoke()
        }
    }
}
