package com.fenranex.asiandating.views.ads

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenranex.ads.sdk.ads.natives.NativeAdListener
import com.fenranex.ads.sdk.ads.natives.NativeAdRequest
import com.fenranex.ads.sdk.base.AdException
import com.fenranex.ads.sdk.items.request.NativeAd
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.libs.SharedPreferencesHelper

/**
 * The app of the day, opened from the conversation lists' row: one house native ad at its largest
 * size (logo, preview, description and install button; the ad view tracks its showing and its
 * click). Opening it counts as seeing it, so the row leaves the lists for a day.
 */
class AppOfTheDayActivity : BaseActivity() {

    companion object {
        fun open(activity: BaseActivity) {
            activity.startActivity(Intent(activity, AppOfTheDayActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_of_the_day)
        setTitle(R.string.app_of_the_day)
        // Marked as seen on open, before the ad loads. The row leaves the lists even if the ad
        // fails or the screen is closed early.
        SharedPreferencesHelper.instance.updateConversationsListAppOfTheDaySeenAt()
        loadAd()
    }

    private fun loadAd() {
        val request = NativeAdRequest(this, NativeAdRequest.Size.SIZE_320)
        request.setListener(object : NativeAdListener {
            override fun onLoaded(ad: NativeAd) {
                // The answer can come after the screen is closed. Its views are then left alone.
                if (isFinishing) return
                hideIndeterminateProgressBar()
                request.show(findViewById<LinearLayout>(R.id.appOfTheDayAdContainer), ad)
            }

            override fun onError(e: AdException) {
                if (isFinishing) return
                hideIndeterminateProgressBar()
                // On failure the message takes the ad's place, and the container stays empty.
                findViewById<TextView>(R.id.appOfTheDayMessageTextView).visibility = View.VISIBLE
            }

            override fun onClick() {}

            override fun onShow() {}
        })
        request.request()
    }
}
