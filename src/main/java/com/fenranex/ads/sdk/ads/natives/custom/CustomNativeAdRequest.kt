/*
 * Requests a single custom native ad and passes it to a listener once its required fields
 * validate. `request` asks a NativeAdDataFetcher for one ad. Its callback reports a fetch error,
 * an empty response or a validation failure through `returnError`, and otherwise calls `onLoaded`
 * with the first ad.
 */
package com.fenranex.ads.sdk.ads.natives.custom

import com.fenranex.ads.sdk.Ads
import com.fenranex.ads.sdk.base.AdException
import com.fenranex.ads.sdk.items.request.NormalAd
import com.fenranex.ads.sdk.libs.FieldsValidator
import com.fenranex.ads.sdk.rest.NativeAdDataFetcher

class CustomNativeAdRequest {

    companion object {
        private const val CLASS_NAME = "CustomNativeAdRequest"
    }

    var listener: CustomNativeAdListener? = null
    interface CustomNativeAdListener {
        fun onLoaded(ad: NormalAd)
        fun onError(e: AdException)
    }

    /**
     * Posts `onError` through the Ads singleton's `mainHandler`; with no instance or no handler,
     * nothing is delivered.
     */
    private fun returnError(error: AdException) {
        Ads.getInstance()?.mainHandler?.post { run { listener?.onError(error) } }
    }

    fun request() {
        NativeAdDataFetcher(1).apply {
            setCallback { response, e ->
                if (e != null) {
                    returnError(e)
                } else {
                    if (response.isEmpty()) {
                        returnError(AdException(0, "No ad found"))
                    } else {
                        // Only the first element is used; any further ads in the response are
                        // ignored.
                        val ad = response.first()
                        // Checks the same five fields as the list request; a non-null result
                        // rejects the ad.
                        val exception = FieldsValidator(CLASS_NAME)
                            .addField("adId", ad.adId)
                            .addField("title", ad.title)
                            .addField("directUrl", ad.directUrl)
                            .addField("imageUrl", ad.imageUrl)
                            .addField("previewUrl", ad.previewUrl)
                            .build()
                        if (exception != null) {
                            returnError(exception)
                        } else {
                            listener?.onLoaded(ad)
                        }
                    }
                }
            }
            execute()
        }

    }
}
