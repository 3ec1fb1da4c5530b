/*
 * Loads one interstitial by walking a provider order (AdMob, AppBrain, house dialog) taken from
 * the portal, and stops at the first provider that reports a successful load. show later displays
 * the first provider in that same order that has an ad ready. Loading checks the portal and
 * whether ads are enabled on an IO thread, then runs the provider chain on the main thread.
 * Callers set the loaded and closed callbacks beforehand, because provider listeners read them
 * only when they fire. With manageFacebookAd, an AdMob close is held in closedAfterShow and
 * reported only when onResume is called.
 */
package com.fenranex.asiandating.base.ads

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.appbrain.InterstitialBuilder
import com.appbrain.InterstitialListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.fenranex.ads.sdk.ads.interstitial.dialog.InterstitialDialogAd
import com.fenranex.ads.sdk.base.AdException
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.models.Portal
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InterstitialAd {
    private var admobAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    private var appBrainBuilder: InterstitialBuilder? = null
    private var houseAd: InterstitialDialogAd? = null
    private val context: Context
    private var onAdClosedCallback: (() -> Unit)? = null
    private var onAdLoadedCallback: ((Boolean) -> Unit)? = null
    private var manageFacebookAd = false
    /**
     * Position in adsOrder of the provider being tried. load and loadSafe reset it to 0, and it
     * advances only on a failed load.
     */
    private var adIndex = 0
    /**
     * Each load replaces this with the portal's order, and show walks the same list. A show called
     * before any load completes therefore uses the default order.
     */
    private var adsOrder = Portal.AndroidAds.defaultOrder
    private var adsEnabled = true

    /**
     * Set when an AdMob ad is shown in manageFacebookAd mode. onResume clears it after reporting
     * the close.
     */
    private var closedAfterShow = false

    constructor(context: Context) {
        this.context = context
    }

    constructor(context: Context, manageFacebookAd: Boolean) : this(context) {
        this.manageFacebookAd = manageFacebookAd
    }

    private fun loadAdmobInterstitial(loadedCallback: (Boolean) -> Unit) {
        val adRequest = AdRequest.Builder().build()
        val admobAdCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                // With manageFacebookAd, closing is reported from onResume instead
                if (!manageFacebookAd) onAdClosedCallback?.invoke()
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                if (manageFacebookAd) closedAfterShow = true
            }
        }
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
            context,
            Application.instance.getString(R.string.admob_interstitial_id), adRequest,
            object :
                InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    // Keeps the loaded ad for showAdOfOrder and attaches the content callback
                    // before success is signalled.
                    admobAd = interstitialAd
                    admobAd?.fullScreenContentCallback = admobAdCallback
                    loadedCallback.invoke(true)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    loadedCallback.invoke(false)
                }
            })
    }

    private fun loadAppBrainInterstitial(callback: (Boolean)->Unit){
        appBrainBuilder = InterstitialBuilder.create().setListener(object : InterstitialListener{
            override fun onAdFailedToLoad(
                p0: com.appbrain.InterstitialListener.InterstitialError?
            ) {
                callback.invoke(false)
            }

            override fun onAdLoaded() {
                callback.invoke(true)
            }

            override fun onClick() {
            }

            // An AppBrain dismissal reports the close directly, whatever manageFacebookAd is.
            override fun onDismissed(p0: Boolean) {
                onAdClosedCallback?.invoke()
            }

            override fun onPresented() {
            }

        }).preload(context)
    }

    /**
     * Any order value not handled here counts as a failed load, so loadNextInOrder moves on to the
     * next provider.
     */
    private fun loadByOrder(order: Portal.AndroidAds.Order, loadedCallback: (Boolean)->Unit){
        when(order){
            Portal.AndroidAds.Order.ADMOB -> loadAdmobInterstitial(loadedCallback)
            Portal.AndroidAds.Order.APPBRAIN -> loadAppBrainInterstitial(loadedCallback)
            Portal.AndroidAds.Order.HOUSE -> loadHouseInterstitial(loadedCallback)
            else -> loadedCallback.invoke(false)
        }
    }

    private fun loadHouseInterstitial(loadedCallback: (Boolean)->Unit){
        houseAd = InterstitialDialogAd()
        houseAd?.listener = (object : InterstitialDialogAd.InterstitialAdListener{
            override fun onClosed() {
                onAdClosedCallback?.invoke()
            }

            override fun onError(e: AdException) {
                loadedCallback.invoke(false)
            }

            override fun onLoaded() {
                loadedCallback.invoke(true)
            }

            override fun onClick() {
            }

        })
        houseAd?.load()
    }

    /**
     * Recursive fallback. With order [ADMOB, HOUSE], an AdMob failure moves adIndex to 1 and tries
     * HOUSE. If HOUSE also fails, adIndex becomes 2, which equals the size, and the loaded
     * callback gets false. When ads are disabled, nothing is requested and false is reported at
     * once.
     */
    private fun loadNextInOrder(){
        if(adIndex>=adsOrder.size){
            onAdLoadedCallback?.invoke(false)
        }else if(adsEnabled){
            loadByOrder(adsOrder[adIndex]){ success ->
                if(!success){
                    adIndex++
                    loadNextInOrder()
                }else onAdLoadedCallback?.invoke(true)
            }
        }else onAdLoadedCallback?.invoke(false)
    }

    fun load() {
        adIndex = 0
        // The order is stored inside flatMap, so it is in place before the ads-enabled result
        // reaches loadNextInOrder. Errors go to the empty handler, so the loaded callback is never
        // called in that case.
        Application.instance.portalAsync.flatMap {
            adsOrder = it.getAndroidAds().interstitialAdsOrder
            AdsHelper.shouldShowAdsAsync()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    adsEnabled = it
                    loadNextInOrder()
                },
                {}
            )
    }

    /**
     * Same as load, except that AdMob is removed from the order, so neither loading nor show tries
     * it.
     */
    fun loadSafe() {
        adIndex = 0
        Application.instance.portalAsync.flatMap {
            adsOrder = it.getAndroidAds().interstitialAdsOrder
            adsOrder.remove(Portal.AndroidAds.Order.ADMOB)
            AdsHelper.shouldShowAdsAsync()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    adsEnabled = it
                    loadNextInOrder()
                },
                {}
            )
    }

    /**
     * Reports an AdMob close that manageFacebookAd deferred, once. The flag is then cleared so
     * later calls stay silent.
     */
    fun onResume() {
        if (manageFacebookAd && closedAfterShow) {
            onAdClosedCallback?.invoke()
            closedAfterShow = false
        }
    }

    fun setOnAdClosedCallback(callback: () -> Unit) {
        onAdClosedCallback = callback
    }

    fun setOnAdLoadedCallback(callback: (Boolean) -> Unit) {
        onAdLoadedCallback = callback
    }

    private fun showAdOfOrder(activity: AppCompatActivity, order: Portal.AndroidAds.Order): Boolean{
        when(order){
            Portal.AndroidAds.Order.ADMOB -> {
                val admob = admobAd != null
                if(admob) admobAd?.show(activity)
                return admob
            }
            Portal.AndroidAds.Order.APPBRAIN -> {
                var appBrain = appBrainBuilder != null
                // A builder that exists but whose show does not return true counts as not shown,
                // so show tries the next provider.
                appBrain = appBrain && appBrainBuilder?.show(activity) == true
                return appBrain
            }
            Portal.AndroidAds.Order.HOUSE -> {
                // The house ad needs isReady as well as a loaded instance.
                val house = houseAd != null && houseAd?.isReady() == true
                if(house) houseAd?.showAd(activity)
                return house
            }
            else -> return false
        }
    }

    /**
     * Tries every provider in adsOrder, not only the one that loaded. If none can show, the closed
     * callback fires at once so the caller can continue. A thrown exception is swallowed, and then
     * no callback fires.
     */
    fun show(activity: AppCompatActivity) {
        try {
            for(order in adsOrder){
                val result = showAdOfOrder(activity, order)
                if(result) return
            }
            onAdClosedCallback?.invoke()
        } catch (ex: Exception) {
        }
    }
}
