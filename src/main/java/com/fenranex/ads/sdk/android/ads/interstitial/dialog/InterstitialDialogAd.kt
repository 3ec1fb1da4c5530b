/*
 * Full-screen dialog fragment that loads one bitmap interstitial, then shows it on request and
 * reports load, error, click and close through InterstitialAdListener. Callers create it, set
 * listener, call load(), and call showAd() after onLoaded; showAd does nothing until both the ad
 * and its referrer items exist. Once shown, onViewCreated hands the ad to
 * InterstitialDialogBuilder, whose close action dismisses the dialog, and onDismiss fires
 * onClosed. While resumed, the host activity is held in portrait; on pause it is released to full
 * sensor.
 */
package com.fenranex.ads.sdk.android.ads.interstitial.dialog

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenranex.ads.sdk.android.ads.interstitial.NewInterstitialAdBitmapRequest
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.items.request.BasicAd
import com.fenranex.ads.sdk.android.libs.AdsHelper
import com.fenranex.ads.sdk.android.library.R
import java.util.HashMap

class InterstitialDialogAd : DialogFragment() {

    private var ad: NewInterstitialBitmapAd? = null
    private var referrerItems: HashMap<String, String>? = null

    var listener: InterstitialAdListener? = null

    fun showAd(context: AppCompatActivity) {
        // Silently does nothing if loading has not finished or the fragment is already added, so a
        // second call while it is added is ignored.
        if (isReady() && !this.isAdded) {
            val transaction = context.supportFragmentManager.beginTransaction()
            show(transaction, TAG)
        }
    }

    fun isReady(): Boolean {
        return this.ad != null && this.referrerItems != null
    }

    fun load() {
        val request = NewInterstitialAdBitmapRequest()
            .apply {
                listener = { result: NewInterstitialBitmapAd?, error: AdException? ->
                    when {
                        error == null -> {
                            // ad is kept even if getDefaultUTM then throws; referrerItems stays as
                            // it was, so with no earlier load isReady() remains false and onError
                            // is reported instead of onLoaded.
                            ad = result
                            try {
                                referrerItems = AdsHelper.getDefaultUTM((ad!! as BasicAd))
                                this@InterstitialDialogAd.listener?.onLoaded()
                            } catch (e: Exception) {
                                this@InterstitialDialogAd.listener?.onError(AdException(e))
                            }
                        }
                        else -> this@InterstitialDialogAd.listener?.onError(AdException(error as Exception))
                    }
                }
            }
        request.request()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL; the full-screen look comes from the theme, and
        // onStart also stretches the window.
        setStyle(0, R.style.AdsFullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.view_ad_interstitial_dialog_simple, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (dialog != null) {
            view.setPadding(0, 0, 0, 0)
            view.requestLayout()
        }
        // Posting defers building the ad view until after this callback returns; any exception
        // there, including a missing referrerItems, dismisses the dialog rather than propagating.
        view.post {
            try {
                when (ad) {
                    null -> hide()
                    else -> InterstitialDialogBuilder(ad!!, referrerItems!!).run {
                        setOnClick {
                            listener?.onClick()
                        }
                        setOnClose {
                            hide()
                        }
                        show(view)
                    }
                }
            } catch (e: java.lang.Exception) {
                hide()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Sets the dialog window to match the parent in width and height each time the
            // fragment starts.
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    internal fun hide() {
        // Guarded so a dialog that is absent or already hidden is not dismissed again.
        if (dialog != null && dialog!!.isShowing) {
            this.dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Fires for every dismissal, including back presses and hide() after an error, so onClosed
        // can arrive without any onClick.
        listener?.onClosed()
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        (activity)?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onPause() {
        super.onPause()
        (activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    interface InterstitialAdListener {
        fun onLoaded()
        fun onError(adException: AdException)
        fun onClick()
        fun onClosed()
    }

    companion object {
        private const val TAG = "InterstitialDialogAd"

        fun create(): InterstitialDialogAd {
            return InterstitialDialogAd()
        }
    }
}
