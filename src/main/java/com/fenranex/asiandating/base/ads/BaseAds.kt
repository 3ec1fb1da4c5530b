/*
 * Holds two interstitial ad slots in one shared instance, one for new topics and one for new
 * notifications. preload fills both slots. Each show method either runs the caller's callback at
 * once when its slot is empty, or hands the callback to the ad's close event and then shows the
 * ad.
 */
package com.fenranex.asiandating.base.ads

import androidx.appcompat.app.AppCompatActivity
import com.fenranex.asiandating.base.Application

class BaseAds {
    companion object {
        /**
         * Single shared object, so every caller reads and writes the same two slots.
         */
        val instance = BaseAds()
    }

    var newTopicInterstitial: InterstitialAd? = null
    var newNotificationInterstitial: InterstitialAd? = null

    fun preload() {
        loadNewTopicInterstitial()
        loadNewNotificationInterstitial()
    }

    fun loadNewTopicInterstitial() {
        newTopicInterstitial = InterstitialAd(Application.instance)?.apply {
            load()
        }
    }

    fun showNewTopicInterstitial(context: AppCompatActivity, callback: () -> Unit) {
        // With no ad object, the callback runs immediately, so the caller's flow continues without
        // an ad.
        if (newTopicInterstitial == null) callback()
        else {
            // The close handler is registered before show so it is in place when the ad closes. It
            // runs the caller's action first, then loads the same object again for the next show.
            newTopicInterstitial?.setOnAdClosedCallback {
                callback()
                newTopicInterstitial?.load()
            }

            newTopicInterstitial?.show(context)
        }
    }

    fun loadNewNotificationInterstitial() {
        newNotificationInterstitial = InterstitialAd(Application.instance)?.apply {
            load()
        }
    }

    fun showNewNotificationInterstitial(context: AppCompatActivity, callback: () -> Unit) {
        if (newNotificationInterstitial == null) callback()
        else {
            newNotificationInterstitial?.setOnAdClosedCallback {
                callback()
                newNotificationInterstitial?.load()
            }

            newNotificationInterstitial?.show(context)
        }
    }
}
