/*
 * Shows a second style of exit dialog for a BaseActivity, built around a native ad when one is
 * ready. It has no title or dialog buttons: tapping the call-to-action area opens the ad, and
 * tapping the exit area finishes the activity. load() requests an ad and its listener stores it in
 * nativeAd. show() uses the ad layout if an ad is stored, and the plain two-option dialog if not.
 * Opening the ad dismisses the dialog, tracks the click, launches the installer and calls load()
 * again for the next time.
 */
package com.fenranex.asiandating.libs.dialog.exit.ad

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fenranex.ads.sdk.ads.natives.NativeAdListener
import com.fenranex.ads.sdk.ads.natives.NativeAdRequest
import com.fenranex.ads.sdk.base.AdException
import com.fenranex.ads.sdk.items.request.NativeAd
import com.fenranex.ads.sdk.libs.AdsHelper
import com.fenranex.ads.sdk.track.TrackAdRequest
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.inlines.visible
import com.fenranex.asiandating.libs.DialogHelper

class NativeAdExitV2Dialog(private val activity: BaseActivity) {
    private var nativeAd: NativeAd? = null
    private var nativeAdRequest: NativeAdRequest? = null

    private fun showNativeAdDialog() {
        var dialog: AlertDialog? = null
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        // With no buttons, back or an outside tap only closes the dialog and does not exit.
        builder.setCancelable(true)

        val customDialogView: View =
            context.layoutInflater.inflate(R.layout.dialog_exit_native_ad_v2, null)
        val logoImageView: ImageView = customDialogView.findViewById(R.id.logoImageView)
        val ctaTextView: TextView = customDialogView.findViewById(R.id.ctaTextView)
        val titleTextView: TextView = customDialogView.findViewById(R.id.titleTextView)
        val ctaContainer: RelativeLayout = customDialogView.findViewById(R.id.ctaContainer)
        val resumeTextView: TextView = customDialogView.findViewById(R.id.bodyTextView)
        val previewViewContainer: RelativeLayout =
            customDialogView.findViewById(R.id.previewImageViewContainer)
        val previewImageView: ImageView = customDialogView.findViewById(R.id.previewImageView)
        val exitContainer: RelativeLayout = customDialogView.findViewById(R.id.exitContainer)

        // Safe to assert non-null only because show() calls this after checking nativeAd.
        nativeAd!!.let {
            logoImageView.setImageBitmap(it.logoBitmap)
            // The preview container is made visible only when the ad has a preview bitmap;
            // otherwise it keeps the visibility set in the layout.
            it.previewBitmap?.let { bitmap ->
                previewViewContainer.visible(true)
                previewImageView.setImageBitmap(bitmap)
            }
            ctaTextView.text = it.ctaTitle
            titleTextView.text = it.title
            resumeTextView.text = it.description
            // The impression is recorded as soon as the view is filled, before the dialog is
            // shown.
            TrackAdRequest.shown(it.adId)
            ctaContainer.setOnClickListener { view ->
                run {
                    if (dialog?.isShowing == true) {
                        dialog?.dismiss()
                    }
                    // Reads the field at click time; load() below then clears it and requests a
                    // replacement ad.
                    TrackAdRequest.clicked(nativeAd!!)
                    AdsHelper.launchInstaller(context, nativeAd!!, AdsHelper.getDefaultUTM(nativeAd!!))
                    load()
                }
            }
            exitContainer.setOnClickListener { view ->
                run {
                    // Finishes the activity first, then closes the dialog if it is still showing.
                    context.finish()
                    if (dialog?.isShowing == true) {
                        dialog?.dismiss()
                    }
                }
            }
        }
        builder.setView(customDialogView)
        dialog = builder.create()
        dialog.show()
    }

    fun load() {
        // Clearing the old ad means show() uses the plain dialog until onLoaded stores the new
        // one.
        nativeAd = null
        nativeAdRequest =
            NativeAdRequest(context, NativeAdRequest.Size.SIZE_320)
        nativeAdRequest?.setListener(object : NativeAdListener {
            override fun onLoaded(ad: NativeAd) {
                nativeAd = ad
            }

            override fun onError(e: AdException) {
            }

            override fun onClick() {
            }

            override fun onShow() {
            }
        })

        // Only exceptions thrown by request() itself are caught here; errors reported later go to
        // onError, which stores nothing, so nativeAd stays null.
        try {
            nativeAdRequest?.request()
        } catch (e: Exception) {
            // request failures are ignored; the plain exit dialog is used instead
        }
    }

    fun show() {
        // For example, a first show() after onLoaded uses the ad dialog; tapping the ad starts
        // load(), so a show() right after that uses the plain dialog.
        if (nativeAd != null) {
            showNativeAdDialog()
        } else {
            DialogHelper.showTwoOptionsDialog(context,
                false,
                context.getString(R.string.exit),
                context.getString(R.string.are_you_sure_you_want_to_exit),
                context.getString(R.string.exit),
                context.getString(android.R.string.cancel),
                object : DialogHelper.OnSimpleTwoOptionsClickListener {
                    // The Exit option finishes the activity, and the Cancel option adds no action
                    // of its own.
                    override fun onOption1Click() {
                        context.finish()
                    }

                    override fun onOption2Click() {

                    }
                })
        }
    }

    /**
     * The same activity serves as the Context for building views and as the target of finish().
     */
    val context: BaseActivity
        get() = activity
}
