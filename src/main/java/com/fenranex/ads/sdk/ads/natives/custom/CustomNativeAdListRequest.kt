/*
 * Requests a batch of custom native ads and passes them to a listener only if every ad passes
 * field validation. `request` builds a NativeAdDataFetcher for `adsCount` ads, sets a callback on
 * it and executes it. The callback sends a fetch error, an empty response or a validation failure
 * to `onError` through `returnError`. Otherwise it hands the whole list to `onLoaded`.
 */
package com.fenranex.ads.sdk.ads.natives.custom

import com.fenranex.ads.sdk.Ads
import com.fenranex.ads.sdk.base.AdException
import com.fenranex.ads.sdk.items.request.NormalAd
import com.fenranex.ads.sdk.libs.FieldsValidator
import com.fenranex.ads.sdk.rest.NativeAdDataFetcher

class CustomNativeAdListRequest(private val adsCount: Int) {

    companion object {
        private const val CLASS_NAME = "CustomNativeAdListRequest"
    }

    var listener: CustomNativeAdListListener? = null

    interface CustomNativeAdListListener {
        fun onLoaded(ads: List<NormalAd>)
        fun onError(e: AdException)
    }

    /**
     * Returns null when the validator's `build` has nothing to report for the five fields added
     * here, otherwise the exception it builds, labelled with CLASS_NAME.
     */
    private fun checkErrors(ad: NormalAd): AdException? {
        return FieldsValidator(CLASS_NAME)
            .addField("adId", ad.adId)
            .addField("title", ad.title)
            .addField("directUrl", ad.directUrl)
            .addField("imageUrl", ad.imageUrl)
            .addField("previewUrl", ad.previewUrl)
            .build()
    }

    /**
     * Errors are posted through the Ads singleton's `mainHandler`; if there is no instance or no
     * handler, nothing is delivered.
     */
    private fun returnError(error: AdException) {
        Ads.getInstance()?.mainHandler?.post { run { listener?.onError(error) } }
    }

    fun request() {
        NativeAdDataFetcher(adsCount).apply {
            setCallback { response, e ->
                if (e != null) {
                    returnError(e)
                } else {
                    if (response.isEmpty()) {
                        returnError(AdException(0, "No ad found"))
                    } else {
                        // Every ad is validated, but only the first failure is reported, and one
                        // bad ad rejects the whole batch; e.g. with three ads where the second and
                        // third fail, the second ad's exception is sent.
                        val errors = mutableListOf<AdException>()
                        for (ad in response) {
                            checkErrors(ad)?.let {
                                errors.add(it)
                            }
                        }
                        if (errors.isNotEmpty()) {
                            returnError(errors.first())
                        } else {
                            listener?.onLoaded(response)
                        }
                    }
                }
            }
            execute()
        }

    }
}
