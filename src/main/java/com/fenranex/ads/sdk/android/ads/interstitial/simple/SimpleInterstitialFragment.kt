/*
 * Shows one interstitial ad inside a support Fragment and reports its events to an
 * InterstitialAdListener. newInstance stores the ad in the fragment arguments, and the lazy ad
 * property reads it back. onCreateView inflates the layout. onViewCreated posts load, which sizes
 * the preview, loads the images with Glide, decodes the call-to-action icon off the main thread,
 * fills the texts, records an impression and wires the info and call-to-action buttons. Clicks go
 * to onClick, failures to onError, and destruction of the fragment to onClosed.
 */
package com.fenranex.ads.sdk.android.ads.interstitial.simple

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.fenranex.ads.sdk.android.ads.interstitial.InterstitialAdListener
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.items.request.NewInterstitialAd
import com.fenranex.ads.sdk.android.libs.AdsHelper
import com.fenranex.ads.sdk.android.libs.AdsPoliciesDialog
import com.fenranex.ads.sdk.android.library.R
import com.fenranex.ads.sdk.android.track.TrackAdRequest

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class SimpleInterstitialFragment : Fragment() {

    /**
     * Receives onClick, onError and onClosed; all calls are skipped while it is null.
     */
    var listener: InterstitialAdListener? = null
    /**
     * Read from the arguments on first access, then cached; it is null if the fragment was not
     * created through newInstance.
     */
    private val ad: NewInterstitialAd? by lazy { arguments?.getParcelable(adParam) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return populate(inflater, container)

    }

    override fun onConfigurationChanged(newConfig: Configuration?) {

        super.onConfigurationChanged(newConfig)

        val inflater = LayoutInflater.from(activity)

        // Inflates the layout again with the current view as parent.
        populate(inflater, view as ViewGroup)

    }

    private fun populate(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {

        val view = inflater.inflate(
            R.layout.view_ad_interstitial_fragment_simple,
            container,
            false
        )

        return view

    }

    override fun onDestroy() {

        // Reported on every destroy of the fragment, whatever caused it.
        listener?.onClosed()
        super.onDestroy()

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(view, savedInstanceState)

        // Queued on the view so load runs once the view is attached, when the preview image's
        // width is normally measured.
        view.post {

            try {

                this.context?.let {

                    load(it)

                }

            } catch (e: Exception) {

                // Only exceptions thrown while load runs synchronously land here, for example a
                // missing ad argument; Glide and background decoding failures do not.
                listener?.onError(AdException(e))

            }

        }


    }

    private fun load(context: Context) {

        // Scale the preview container height to the preview image's aspect ratio
        val previewImageView =
            requireView().findViewById<ImageView>(R.id.interstitialAdPreviewImageView)
        // Same scaling as the dialog builder: a width of 720 with a nominal preview width of 1440
        // and height of 600 gives a ratio of 0.5 and a container height of 300 px.
        val ratio = previewImageView.width.toFloat() / ad!!.previewWith

        Glide.with(this)
            .load(ad?.previewFile)
            .into(requireView().findViewById<ImageView>(R.id.interstitialAdPreviewImageView))

        val layoutParams =
            requireView().findViewById<RelativeLayout>(R.id.interstitialAdPreviewContainer).layoutParams
        val previewHeight = (ratio * ad!!.previewHeight).toInt()
        layoutParams.height = previewHeight
        requireView().findViewById<RelativeLayout>(R.id.interstitialAdPreviewContainer)
            .layoutParams = layoutParams

        Glide.with(this)
            .load(ad?.logoFile)
            .into(requireView().findViewById<ImageView>(R.id.interstitialAdLogoImageView))

        // The call-to-action bitmap is decoded from its file on a background thread. Only the
        // result is applied on the UI thread.
        doAsync {

            ad?.ctaFile?.absolutePath?.let {

                try {
                    val bt = BitmapFactory.decodeFile(it)
                    // view is null here if the fragment's view was destroyed while decoding, and
                    // then the update is skipped.
                    uiThread {
                        view?.findViewById<FloatingActionButton>(R.id.interstitialAdCallToActionFloatingActionButton)
                            ?.apply {
                                setImageBitmap(bt)
                            }
                    }
                } catch (e: Exception) {

                }

            }

        }

        run {

            val colorStateList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.adsColorInterstitialAdDarkGreen
                )
            )
            requireView().findViewById<FloatingActionButton>(R.id.interstitialAdCallToActionFloatingActionButton).backgroundTintList =
                colorStateList

            requireView().findViewById<TextView>(R.id.interstitialAdTitleTextView).text =
                ad?.title
            requireView().findViewById<TextView>(R.id.interstitialAdDescriptionTextView).text =
                ad?.description
            // Falls back to the library's install label when ctaTitle is null.
            requireView().findViewById<TextView>(R.id.interstitialAdCallToActionTextView).text =
                ad?.ctaTitle ?: getString(R.string.ads_install)

            requireView().findViewById<LinearLayout>(R.id.interstitialAdCallToActionContainer)
                .bringToFront()

            requireView().findViewById<RelativeLayout>(R.id.interstitialAdInfo)
                .setOnClickListener {

                    // Shows the policies dialog only while the fragment is still attached to an
                    // activity.
                    if (isAdded) {

                        AdsPoliciesDialog(context).show()

                    }

                }

            // The impression is recorded each time load runs.
            TrackAdRequest.shown(ad?.adId)

            requireView().findViewById<FloatingActionButton>(R.id.interstitialAdCallToActionFloatingActionButton)
                .setOnClickListener {

                    try {

                        // Referrer parameters are built from the ad at click time instead of being
                        // passed in, as the dialog builder requires.
                        val referrerItems = AdsHelper.getDefaultUTM(ad!!)
                        AdsHelper.launchInstaller(context, ad!!, referrerItems)
                        TrackAdRequest.clicked(ad!!)
                        listener?.onClick()

                    } catch (e: Exception) {

                        // Any failure in launching, tracking or notifying is logged and then
                        // forwarded to onError. Steps already done are not undone.
                        Log.e("ERr", e.message.toString())
                        listener?.onError(AdException(e))

                    }

                }

        }

    }

    private fun pxToDp(px: Int): Int {
        return (px / Resources.getSystem().displayMetrics.density).toInt()
    }

    companion object {

        /**
         * Bundle key under which newInstance stores the ad and the lazy ad property reads it back.
         */
        private const val adParam = "ad"

        fun newInstance(ad: NewInterstitialAd) =
            SimpleInterstitialFragment().apply {
                // Putting the ad in arguments, rather than in a field, lets a recreated fragment
                // read it again.
                arguments = Bundle().apply {
                    putParcelable(adParam, ad)
                }
            }

    }

}
