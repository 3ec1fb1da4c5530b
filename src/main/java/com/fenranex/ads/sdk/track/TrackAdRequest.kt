/*
 * Sends ad tracking events and installation registrations to the backend. Each event method passes
 * an ad id and a status string to create. For a null id, create reports an AdException and makes
 * no request. Otherwise it runs a TrackAdDataFetcher whose callback treats a null error as
 * success. The event methods supply listeners with empty bodies, so their outcomes are dropped.
 * register logs any exception thrown while creating or running its fetcher.
 */
package com.fenranex.ads.sdk.track

import android.util.Log
import com.fenranex.ads.sdk.Ads
import com.fenranex.ads.sdk.base.AdException
import com.fenranex.ads.sdk.items.request.BasicAd
import com.fenranex.ads.sdk.rest.TrackAdDataFetcher
import com.fenranex.ads.sdk.rest.TrackInstallationDataFetcher

object TrackAdRequest {

    private var RECEIVED = "received"
    private var SHOWN = "shown"
    private var CLICKED = "clicked"

    private fun create(adId: String?, status: String, listener: OnTrackAdRequestListener) {
        if (adId == null) {
            val adException = AdException(
                0,
                "adId can not be null"
            )
            listener.onTrackAdError(adException)
            return
        }
        val adDataFetcher = TrackAdDataFetcher(adId, status)
        adDataFetcher.setCallback { e ->
            if (e == null) {
                listener.onTrackAdSuccessfully()
            } else {
                listener.onTrackAdError(e)
            }
        }
        adDataFetcher.execute()
    }

    private fun returnError(listener: OnTrackAdRequestListener?, e: AdException) {
        // If Ads has no instance or no handler, the error is never posted.
        val mainHandler = Ads.getInstance()?.mainHandler
        mainHandler?.post {
            listener?.onTrackAdError(e)
        }
    }

    fun clicked(ad: BasicAd) {
        if (ad.clicked) {
            return
        }
        // The flag is set before the request, so a failed request still blocks later click events
        // for this ad.
        ad.clicked = true
        create(ad.adId, CLICKED, object : OnTrackAdRequestListener {
            override fun onTrackAdSuccessfully() {

            }

            override fun onTrackAdError(e: AdException) {

            }
        })
    }

    fun received(adId: String?) {
        create(adId, RECEIVED, object : OnTrackAdRequestListener {
            override fun onTrackAdSuccessfully() {

            }

            override fun onTrackAdError(e: AdException) {

            }
        })
    }

    fun register(packageName: String, rawReferrer: String) {
        try {
            val adDataFetcher = TrackInstallationDataFetcher(packageName, rawReferrer)
            adDataFetcher.execute()
        } catch (e: Exception) {
            Log.e("Error", e.message ?: "")
        }
    }

    fun shown(adId: String?) {
        create(adId, SHOWN, object : OnTrackAdRequestListener {
            override fun onTrackAdSuccessfully() {

            }

            override fun onTrackAdError(e: AdException) {

            }
        })
    }
}
