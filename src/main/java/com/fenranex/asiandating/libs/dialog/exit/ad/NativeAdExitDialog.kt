/*
 * Shows an exit confirmation for a BaseActivity, with a native ad in it when one is ready. load()
 * starts an ad request, and its listener stores the ad in nativeAd when the ad arrives. show()
 * then chooses: if an ad is stored, it builds a dialog with the ad's bitmaps and texts plus Exit
 * and Cancel buttons; if not, it shows a plain two-option dialog. Calling load() some time before
 * show() is needed for the ad version to appear. Tapping the ad dismisses the dialog, tracks the
 * click, opens the installer and calls load() again.
 */
package com.fenranex.asiandating.libs.dialog.exit.ad

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.fenranex.asiandating.libs.DialogHelper

class NativeAdExitDialog(private val activity: BaseActivity) {
    private var nativeAd: NativeAd? = null
    private var nativeAdRequest: NativeAdRequest? = null

    private fun showNativeAdDialog() {
        // Declared before the builder so the button and click lambdas can capture it; it is
        // assigned only after create(), and the lambdas run later, when it already holds the
        // dialog.
        var dialog: AlertDialog? = null
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.exit))
        builder.setCancelable(true)
        builder.setPositiveButton(
            context.getString(R.string.exit)
        ) { _: DialogInterface?, _: Int ->
            context.finish()
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        }
        builder.setNegativeButton(
            context.getString(
                android.R.string.cancel
            )
        ) { _: DialogInterface?, _: Int ->
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        }
        val customDialogView: View =
            context.layoutInflater.inflate(R.layout.dialog_exit_native_ad, null)
        val logoImageView: ImageView = customDialogView.findViewById(R.id.logoImageView)
        val previewImageView: ImageView = customDialogView.findViewById(R.id.previewImageView)
        val ctaTextView: TextView = customDialogView.findViewById(R.id.ctaTextView)
        val titleTextView: TextView = customDialogView.findViewById(R.id.titleTextView)
        val containerCl: LinearLayout = customDialogView.findViewById(R.id.adContainer)
        // show() reaches this method only when nativeAd is non-null, which this non-null assertion
        // relies on.
        nativeAd!!.let {
            logoImageView.setImageBitmap(it.logoBitmap)
            previewImageView.setImageBitmap(it.previewBitmap)
            ctaTextView.text = it.ctaTitle
            titleTextView.text = it.title
            // The impression is tracked when the view is filled, just before the dialog is shown.
            TrackAdRequest.shown(it.adId)
            containerCl.setOnClickListener { view ->
                run {
                    if (dialog?.isShowing == true) {
                        dialog?.dismiss()
                    }
                    // Reads the nativeAd field again at click time, not the captured it.
                    TrackAdRequest.clicked(nativeAd!!)
                    AdsHelper.launchInstaller(context, nativeAd!!, AdsHelper.getDefaultUTM(nativeAd!!))
                    // Starts a new request, which clears nativeAd first, so the next show() uses
                    // the plain dialog until the new ad arrives.
                    load()
                }
            }
        }
        builder.setView(customDialogView)
        dialog = builder.create()
        dialog.show()
    }

    fun load() {
        // Clearing first means a show() during the request, or after an onError that stores
        // nothing, falls back to the plain dialog.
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

        nativeAdRequest?.request()
    }

    fun show() {
        // For example, if show() is called before onLoaded has fired, nativeAd is still null and
        // the plain dialog is used.
        if (nativeAd != null) {
            showNativeAdDialog()
        } else {
            DialogHelper.showTwoOptionsDialog(context,
                false,
                context.getString(R.string.exit),
                context.getString(R.string.are_you_sure_you_want_to_exit),
                context.getString(R.string.exit),
                context.getString(
                    android.R.string.cancel
                ),
                object : DialogHelper.OnSimpleTwoOptionsClickListener {
                    // The Exit option finishes the activity; the Cancel option adds no action of
                    // its own.
                    override fun onOption1Click() {
                        context.finish()
                    }

                    override fun onOption2Click() {

                    }
                })
        }
    }

    /**
     * Serves both as the Context for the dialog builders and inflater and as the activity that
     * finish() closes.
     */
    val context: BaseActivity
        get() = activity
}
