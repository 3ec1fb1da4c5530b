/*
 * Fills one ad slot by walking a waterfall of ad sources in order, creating the AdMob loader or
 * the in-house loader on demand. load and loadSafe fetch the order from the portal settings and
 * keep the default on error, while loadWithOrder takes the order from the caller. Each then tries
 * the entry at index and moves on when it fails. The first success invokes the stored callback and
 * shows the ad in the last container given to show, while running out of entries hides that
 * container. index is never reset, so a later load resumes after the entries that already failed.
 */
package com.fenranex.asiandating.base.ads.nativead

import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.parse.ParseException
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.libs.DpPxUtils
import com.fenranex.asiandating.models.Portal

@StabilityInferred(parameters = 0)
class NativeAd(private val activity: BaseActivity, private val adSize: Size) {
    private var admobAd: LoadAdmobNativeAd? = null
    private var houseAd: LoadHouseNativeAd? = null
    private var callback: ((Boolean) -> Unit)? = null
    private var adsOrder = Portal.AndroidAds.defaultOrder
    private var index = 0
    private var container: LinearLayout? = null

    /**
     * Pixel height for the container's layout params, converted with DpPxUtils.dpToPx from the
     * same dp sizes the AdMob loader uses.
     */
    private val adHeight: Int
        get() =
            when (adSize) {
                Size.SIZE_100 -> DpPxUtils.dpToPx(100)
                Size.SIZE_132 -> DpPxUtils.dpToPx(132)
                Size.SIZE_320 -> DpPxUtils.dpToPx(320)
                Size.SIZE_400 -> DpPxUtils.dpToPx(400)
            }

    enum class Size {
        SIZE_100,
        SIZE_132,
        SIZE_320,
        SIZE_400,
    }

    private fun loadAdmob(callback: (Boolean) -> Unit) {
        if (admobAd == null) {
            admobAd = LoadAdmobNativeAd(activity, adSize)
        }
        admobAd?.load(callback)
    }

    private fun loadHouse(callback: (Boolean) -> Unit) {
        if (houseAd == null) {
            houseAd = LoadHouseNativeAd(activity, adSize)
        }
        houseAd?.load(callback)
    }

    private fun loadAd(
        item: Portal.AndroidAds.Order,
        callback: (Boolean) -> Unit,
    ) {
        // Any order entry other than ADMOB or HOUSE counts as a failure, so the waterfall moves
        // on.
        when (item) {
            Portal.AndroidAds.Order.ADMOB -> loadAdmob(callback)
            Portal.AndroidAds.Order.HOUSE -> loadHouse(callback)
            else -> callback.invoke(false)
        }
    }

    /**
     * Example: with order [HOUSE, ADMOB], a HOUSE failure makes index 1 and ADMOB is tried next.
     * If ADMOB also fails, index 2 equals the size and the result is false.
     */
    private fun loadNextAd() {
        if (index >= adsOrder.size) {
            onLoadResult(false)
            return
        }
        val adOrder = adsOrder[index]
        loadAd(adOrder) {
            if (!it) {
                index++
                loadNextAd()
            } else {
                onLoadResult(true)
            }
        }
    }

    private fun onLoadResult(result: Boolean) {
        if (result) {
            callback?.invoke(true)
            // show returns at once when no container has been given yet, so in that case only the
            // callback reports success.
            show(container)
            container?.visibility = View.VISIBLE
        } else {
            container?.visibility = View.GONE
            callback?.invoke(false)
        }
    }

    /**
     * Returns false for a source that was never created or has not loaded, which lets show fall
     * through to the next entry.
     */
    private fun showAd(
        item: Portal.AndroidAds.Order,
        container: LinearLayout?,
    ): Boolean {
        when (item) {
            Portal.AndroidAds.Order.ADMOB -> {
                if (admobAd == null || !admobAd!!.isLoaded()) return false
                admobAd?.show(container)
            }

            Portal.AndroidAds.Order.HOUSE -> {
                if (houseAd == null || !houseAd!!.isLoaded()) return false
                houseAd?.show(container)
            }

            else -> {
                return false
            }
        }
        return true
    }

    @Synchronized
    fun load(callback: ((Boolean) -> Unit)?) {
        this.callback = callback
        Application.instance.getPortal { portal: Portal, e: ParseException? ->
            if (e == null) {
                adsOrder = portal.getAndroidAds().nativeAdsOrder
            }
            loadNextAd()
        }
    }

    @Synchronized
    fun loadSafe(callback: ((Boolean) -> Unit)?) {
        this.callback = callback
        Application.instance.getPortal { portal: Portal, e: ParseException? ->
            if (e == null) {
                // Same as load but with ADMOB removed from the portal's order. If the portal call
                // fails, the default order is kept as is.
                adsOrder =
                    portal.getAndroidAds().nativeAdsOrder.apply {
                        remove(Portal.AndroidAds.Order.ADMOB)
                    }
            }
            loadNextAd()
        }
    }

    @Synchronized
    fun loadWithOrder(
        order: ArrayList<Portal.AndroidAds.Order>,
        callback: ((Boolean) -> Unit)?,
    ) {
        this.callback = callback
        this.adsOrder = order
        loadNextAd()
    }

    @Synchronized
    fun show(view: LinearLayout?) {
        if (view == null) {
            return
        }
        try {
            // The container is remembered so that a load finishing later can show into it through
            // onLoadResult.
            this.container = view
            val params = view.layoutParams
            params?.height = adHeight
            container?.layoutParams = params
            // Attaches the first source in waterfall order that has already loaded. Failed sources
            // never report loaded, so they are skipped.
            for (item in adsOrder) {
                if (showAd(item, container)) {
                    return
                }
            }
        } catch (ignore: Exception) {
        }
    }
}
