package com.fenranex.asiandating.base.ads

import android.widget.RelativeLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.fenranex.ads.sdk.ads.banner.BannerAdListener
import com.fenranex.ads.sdk.ads.banner.BannerAdRequest
import com.fenranex.ads.sdk.base.AdException
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.libs.ads.BannerUtils
import com.fenranex.asiandating.models.Portal
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The banner under a chat: walks the portal's banner order until a network fills the container.
 * AppBrain's banner reports no outcome and fills always, so it ends the walk; networks with no
 * banner here (MoPub) are skipped. When every network fails the container is left empty.
 */
class BannerAd(private val activity: BaseActivity) {
    private var adsOrder = Portal.AndroidAds.defaultOrder
    /**
     * Position in adsOrder of the next network to try.
     */
    private var index = 0
    private var container: RelativeLayout? = null

    fun loadForChat(container: RelativeLayout) {
        this.container = container
        // Each load starts again from the first network.
        index = 0
        // The views are built on the main thread; a failed portal lookup keeps the default order.
        activity.addDisposable(
            Application.instance.portalAsync
                .map { it.getAndroidAds().bannerAdsOrder }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    adsOrder = it
                    loadNext()
                }, {
                    loadNext()
                })
        )
    }

    private fun loadNext() {
        val container = container ?: return
        // Past the last network, or with the screen closing, the container is cleared and the walk
        // stops.
        if (index >= adsOrder.size || activity.isFinishing) {
            container.removeAllViews()
            return
        }
        // index moves on before the network loads, so its failure callback tries the next one.
        // Example: with order HOUSE, ADMOB, a house error calls loadNext at index 1, which loads
        // AdMob.
        when (adsOrder[index++]) {
            Portal.AndroidAds.Order.HOUSE -> loadHouse(container)
            Portal.AndroidAds.Order.ADMOB -> loadAdmob(container)
            Portal.AndroidAds.Order.APPBRAIN -> BannerUtils.loadAppBrainBanner(activity, container)
            else -> loadNext()
        }
    }

    private fun loadHouse(container: RelativeLayout) {
        BannerAdRequest(activity, container, object : BannerAdListener {
            // A loaded banner ends the walk.
            override fun onLoaded() {}

            override fun onError(e: AdException) {
                loadNext()
            }

            override fun onClick() {}
        }).request()
    }

    private fun loadAdmob(container: RelativeLayout) {
        val adView = AdView(activity)
        // 320 by 50 dp, AdMob's standard banner size.
        adView.setAdSize(AdSize(320, 50))
        adView.adUnitId = activity.getString(R.string.admob_banner_id)
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // The failed view is removed before the next network fills the container.
                container.removeView(adView)
                loadNext()
            }
        }
        // Any earlier banner is cleared so the AdMob view is the only child.
        container.removeAllViews()
        container.addView(
            adView,
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        )
        adView.loadAd(AdRequest.Builder().build())
    }
}
