package com.fenranex.asiandating.base.ads

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fenranex.ads.sdk.ads.interstitial.dialog.InterstitialDialogAd
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.base.cloud.DiscoveryController
import com.fenranex.asiandating.views.MainActivity
import com.fenranex.asiandating.views.conversation.conversation.ConversationActivity
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.fenranex.asiandating.views.user.profile.viewpager.ProfileFragment
import com.fenranex.asiandating.views.user.profile.viewpager.ProfileViewPagerActivity
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * The ads against the servers that stubs/server/servers.sh starts: the Portal's orders put the
 * stand-in networks (AdMob, AppBrain) before HOUSE, so every ad seen here comes from the ads stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun call(method: String, path: String, body: String? = null): String {
        val connection = URL("http://127.0.0.1:1337$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("X-Parse-Application-Id", "asiandating-local")
        connection.setRequestProperty("X-Parse-Master-Key", "local-master-key")
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    /** How many tracks of this ad and status the ad server holds. */
    private fun tracks(adId: String, status: String) =
        JSONArray(call("GET", "/ads/tracks?adId=$adId&status=$status")).length()

    /** The only way a user becomes premium here: the flag on their UserInfo, set with the master key. */
    private fun makePremium(userInfoId: String) {
        call("PUT", "/parse/classes/UserInfo/$userInfoId", """{"premium":true}""")
    }

    private fun startHome(): HomeSectionsActivity {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        // As the login screens do once a user is in: the backend client carries the new session. The
        // controller objects outlive a test's Application, so theirs is renewed too.
        home.backendManager.backend(true)
        val held = DiscoveryController.javaClass.getDeclaredField("backendManager\$delegate")
            .apply { isAccessible = true }.get(DiscoveryController) as Lazy<*>
        (held.value as BackendManager).backend(true)
        return home
    }

    /** Opens [userInfoId]'s profile from the home and waits until it and its interstitial have loaded. */
    private fun openProfile(home: HomeSectionsActivity, userInfoId: String): Pair<ProfileViewPagerActivity, ProfileFragment> {
        ProfileViewPagerActivity.openByUserInfoId(home, userInfoId)
        val activity = Robolectric.buildActivity(ProfileViewPagerActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        lateinit var fragment: ProfileFragment
        waitFor("the profile") {
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull()
                ?: return@waitFor false
            fragment.view?.findViewById<View>(R.id.sendMessageLinearLayout) != null && loaded(fragment)
        }
        return activity to fragment
    }

    /** Whether the profile's user is there and its interstitial has a house ad ready. */
    private fun loaded(fragment: ProfileFragment): Boolean {
        fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
        val interstitial = field(fragment, "interstitialAd") as InterstitialAd
        val house = field(interstitial, "houseAd") as InterstitialDialogAd?
        return field(fragment, "userInfo") != null && house?.isReady() == true
    }

    @Test
    fun messageButtonShowsTheHouseInterstitialThenTheChatWithItsBanner() {
        ServerUsers.signUp("male", "Ken")
        val kenId = ServerUsers.myUserInfoId()
        ServerUsers.signUp("female", "Mei")
        val clicks = tracks("interstitial-1", "clicked")

        val home = startHome()
        val (profile, fragment) = openProfile(home, kenId)
        fragment.requireView().findViewById<View>(R.id.sendMessageLinearLayout).performClick()
        waitFor("the interstitial") { profile.supportFragmentManager.findFragmentByTag("InterstitialDialogAd") != null }
        val dialog = profile.supportFragmentManager.findFragmentByTag("InterstitialDialogAd") as DialogFragment
        val ad = dialog.dialog!!.findViewById<View>(com.fenranex.ads.sdk.R.id.interstitialAdContainer).rootView
        waitFor("the ad's text") { ad.findViewById<TextView>(com.fenranex.ads.sdk.R.id.interstitialAdTitleTextView).text.isNotEmpty() }
        assertEquals("Word Garden", ad.findViewById<TextView>(com.fenranex.ads.sdk.R.id.interstitialAdTitleTextView).text.toString())

        ad.findViewById<View>(com.fenranex.ads.sdk.R.id.interstitialAdCallToActionFloatingActionButton).performClick()
        waitFor("the click track") { tracks("interstitial-1", "clicked") == clicks + 1 }

        ad.findViewById<View>(com.fenranex.ads.sdk.R.id.interstitialAdCloseButton).performClick()
        waitFor("the chat") { shadowOf(profile).peekNextStartedActivity()?.component?.className == ConversationActivity::class.java.name }
        val chatIntent = generateSequence { shadowOf(profile).nextStartedActivity }
            .first { it.component?.className == ConversationActivity::class.java.name }
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, chatIntent).setup().get()
        val banner = chat.findViewById<RelativeLayout>(R.id.bannerContainer)
        waitFor("the banner") { findImage(banner) != null }
        assertEquals("Night Sky Map", findImage(banner)!!.contentDescription)
    }

    private fun findImage(view: View): ImageView? = when (view) {
        is ImageView -> view
        is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findImage(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }
}
