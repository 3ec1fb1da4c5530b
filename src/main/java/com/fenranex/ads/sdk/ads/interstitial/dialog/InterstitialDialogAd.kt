/*
 * Loads an interstitial bitmap ad through a request and shows it in a full-screen dialog fragment.
 * A successful load stores the ad and the referrer map derived from it, and only then does showAd
 * add the fragment. Once the view exists, a posted task hands both to InterstitialDialogBuilder,
 * which fills the binding. Any failure or close from the builder dismisses the dialog, and the
 * dismissal reports onClosed. The activity is held in portrait while the fragment is resumed and
 * released to the full sensor on pause.
 */
package com.fenranex.ads.sdk.ads.interstitial.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.fenranex.ads.sdk.R
import com.fenranex.ads.sdk.ads.interstitial.NewInterstitialAdBitmapRequest
import com.fenranex.ads.sdk.base.AdException
import com.fenranex.ads.sdk.databinding.ViewAdInterstitialDialogSimpleBinding
import com.fenranex.ads.sdk.libs.AdsHelper

class InterstitialDialogAd: DialogFragment() {

    private lateinit var binding: ViewAdInterstitialDialogSimpleBinding
    /**
     * Stays null until a load succeeds; the builder passes it on when the call-to-action launches
     * the installer.
     */
    private var referrerItems: HashMap<String, String>? = null
    private var ad: NewInterstitialBitmapAd? = null
    var listener: InterstitialAdListener? = null

    interface InterstitialAdListener {
        fun onLoaded()
        fun onError(e: AdException)
        fun onClick()
        fun onClosed()
    }

    /**
     * Dismisses only when the dialog exists and is showing, so calling this before showing or
     * after a dismissal does nothing.
     */
    internal fun hide() {
        if(dialog != null) {
            if(dialog!!.isShowing) {
                dismiss()
            }
        }
    }

    /**
     * True only after the load callback has set both the ad and its referrer map.
     */
    fun isReady(): Boolean {
        return ad != null && referrerItems != null
    }

    fun load() {
        val request = NewInterstitialAdBitmapRequest()
        // On success the ad is stored before getDefaultUTM runs. If that call throws,
        // referrerItems stays null, so isReady stays false and onError is reported instead of
        // onLoaded.
        request.setListener { ad, e ->
            if(e == null) {
                this@InterstitialDialogAd.ad = ad
                try {
                    this@InterstitialDialogAd.referrerItems = AdsHelper.getDefaultUTM(ad!!)
                    this.listener?.onLoaded()
                } catch (e: Exception) {
                    this.listener?.onError(AdException(e))
                }
            } else {
                this.listener?.onError(AdException(e))
            }
        }
        request.request()
    }

    /**
     * DialogFragment builds the dialog before it asks for the view, so the binding is inflated
     * here and onCreateView can return the same root.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = ViewAdInterstitialDialogSimpleBinding.inflate(LayoutInflater.from(context))
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        alertDialogBuilder.setView(binding.root)
        setStyle(STYLE_NORMAL, R.style.AdsFullScreenDialogStyle)
        return alertDialogBuilder.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * The listener hears about the close before the fragment's own dismissal handling runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        this.listener?.onClosed()
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        activity?.requestedOrientation = SCREEN_ORIENTATION_FULL_SENSOR
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onResume() {
        super.onResume()
        // Locks portrait while visible; onPause hands orientation back to the sensor.
        activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen each time the fragment starts.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(dialog != null) {
            view.setPadding(0,0,0,0)
            view.requestLayout()
        }
        // Posting waits until layout has run, so the preview image view has a measured width for
        // the builder's height scaling.
        view.post {
            try {
                if (this.ad != null) {
                    // The non-null assertion on referrerItems relies on showAd having checked
                    // isReady.
                    val builder = InterstitialDialogBuilder(ad = this.ad!!, referrerItems = this.referrerItems!!)
                    builder.onClick = {
                        this.listener?.onClick()
                    }
                    builder.onClose = {
                        hide()
                    }
                    builder.show(context = requireContext(), binding = binding)
                } else {
                    hide()
                }
            } catch (e: Exception) {
                Log.e("=====>", "")
                hide()
            }
        }
    }

    fun showAd(context: AppCompatActivity) {
        if(isReady()) {
            // The isAdded check keeps a second call from adding the same fragment twice.
            if (!isAdded) {
                show(context.supportFragmentManager.beginTransaction(), "InterstitialDialogAd")
            }
        }
    }

    companion object {
        private const val TAG = "InterstitialDialogAd"
        fun create(): InterstitialDialogAd {
            return InterstitialDialogAd()
        }
    }
}
