/*
 * Requests one interstitial ad, checks its required fields, downloads its three images and hands
 * the finished ad to listener. request() sets up a NewInterstitialAdDataFetcher whose callback
 * either forwards the fetch error, runs FieldsValidator, or calls loadAdAssets, which passes three
 * URLs to MultiFileLoader under fixed keys. Errors from any stage go through returnError, which
 * posts to the main handler. Success calls listener directly, on whatever thread delivers the
 * loader's result. Set listener before request(), or the result reaches no one.
 */
package com.fenranex.ads.sdk.android.ads.interstitial

import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.items.request.NewInterstitialAd
import com.fenranex.ads.sdk.android.libs.FieldsValidator
import com.fenranex.ads.sdk.android.libs.MultiFileLoader
import java.io.File
import java.util.HashMap

class NewInterstitialAdRequest {

    /**
     * Receives either a complete ad with its files attached and a null error, or a null ad and the
     * error.
     */
    var listener: ((NewInterstitialAd?, AdException?) -> Unit)? = null

    fun request() {
        val fetcher = NewInterstitialAdDataFetcher().apply {
            callback = { ad: NewInterstitialAd, adException: AdException? ->
                when {
                    adException != null -> {
                        returnError(adException)
                    }
                    else -> {
                        // build() returns an AdException when a listed field fails its check;
                        // loadAdAssets, whose !! reads need imageUrl, previewUrl and ctaImageUrl,
                        // is reached only when it returns null.
                        val requiredFieldsError: AdException? = FieldsValidator(CLASS_NAME)
                            .addField("adId", ad.adId)
                            .addField("title", ad.title)
                            .addField("description", ad.title)
                            .addField("directUrl", ad.directUrl)
                            .addField("imageUrl", ad.imageUrl)
                            .addField("previewUrl", ad.previewUrl)
                            .addField("ctaImageUrl", ad.ctaImageUrl)
                            .build()
                        when {
                            requiredFieldsError != null -> returnError(requiredFieldsError)
                            else -> {
                                loadAdAssets(ad, callback = { logo: File?, preview: File?, ctaImage: File?, fileLoaderException: AdException? ->
                                    when {
                                        fileLoaderException != null -> returnError(fileLoaderException)
                                        else -> {
                                            // The downloaded files are stored on the ad itself, so
                                            // consumers read logoFile, previewFile and ctaFile
                                            // rather than the URLs.
                                            ad.logoFile = logo
                                            ad.previewFile = preview
                                            ad.ctaFile = ctaImage
                                            listener?.invoke(ad, null)
                                        }
                                    }
                                })
                            }
                        }
                    }
                }
            }
        }
        fetcher.execute()
    }

    internal fun returnError(error: AdException) {
        // If Ads.instance or its mainHandler is null, nothing is posted and the listener never
        // hears of the error.
        Ads.instance?.mainHandler?.post {
            listener?.invoke(null, error)
        }
    }

    internal fun loadAdAssets(
        ad: NewInterstitialAd,
        callback: (logo: File?, preview: File?, ctaImage: File?, exception: AdException?) -> Unit
    ) {
        val requestUrls: HashMap<String, String> = HashMap<String, String>()
            .apply {
                // imageUrl is stored under LOGO_KEY, so the file later returned as logo comes from
                // imageUrl.
                put(LOGO_KEY, ad.imageUrl!!)
                put(PREVIEW_KEY, ad.previewUrl!!)
                put(CTA_KEY, ad.ctaImageUrl!!)
            }

        MultiFileLoader(requestUrls, object : MultiFileLoader.MultiImageLoaderListener {
            override fun done(result: MultiFileLoader.MultiImageLoaderResult?, exception: AdException?) {
                // On success each file is looked up by the same key it was requested under; on
                // failure all three files are reported as null together with the exception.
                if (exception == null) callback.invoke(
                    result!!.get(LOGO_KEY),
                    result.get(PREVIEW_KEY),
                    result.get(CTA_KEY),
                    exception
                )
                else callback.invoke(null, null, null, exception)
            }
        })
    }

    companion object {
        var CLASS_NAME = "InterstitialAdRequest"

        const val LOGO_KEY = "logo"
        const val PREVIEW_KEY = "previewUrl"
        const val CTA_KEY = "ctaImageUrl"

        private const val METHOD_CREATE_REQUEST = "request"
    }
}
