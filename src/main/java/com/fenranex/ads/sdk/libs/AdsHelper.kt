package com.fenranex.ads.sdk.libs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.fenranex.ads.sdk.Ads
import com.fenranex.ads.sdk.items.request.BasicAd
import com.fenranex.ads.sdk.items.request.NormalAd

object AdsHelper {

    private const val TAG = "AdsHelper"

    /**
     * The referrer the advertised app receives on install: the host app as source, the ad as
     * campaign. Throws if Ads is not initialised.
     */
    fun getDefaultUTM(ad: BasicAd): HashMap<String, String> {
        return hashMapOf(
            "utm_source" to Ads.instance!!.context.packageName,
            "utm_medium" to "house_ads",
            "utm_campaign" to (ad.adId ?: "")
        )
    }

    /**
     * Opens the ad's store address, with the referrer items joined into its referrer parameter.
     */
    fun launchInstaller(context: Context, ad: NormalAd, referrerItems: HashMap<String, String>?) {
        // Without a direct address there is nothing to open, so the call returns without starting
        // anything.
        val directUrl = ad.directUrl ?: return
        val builder = Uri.parse(directUrl).buildUpon()
        if (!referrerItems.isNullOrEmpty()) {
            // Keys and values are encoded here, and appendQueryParameter encodes the joined string
            // again. Example: {a: "x y"} becomes referrer=a%3Dx%2520y.
            val referrer = referrerItems.entries.joinToString("&") {
                Uri.encode(it.key) + "=" + Uri.encode(it.value)
            }
            builder.appendQueryParameter("referrer", referrer)
        }
        val intent = Intent(Intent.ACTION_VIEW, builder.build())
        // Required because context may be any Context, not only an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "No app opens $directUrl")
        }
    }
}
