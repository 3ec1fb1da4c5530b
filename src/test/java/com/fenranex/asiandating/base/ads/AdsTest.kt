package com.fenranex.asiandating.base.ads

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ads.sdk.ads.interstitial.dialog.InterstitialDialogAd
import com.fenranex.ads.sdk.R as SdkR
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.base.cloud.ConversationController
import com.fenranex.asiandating.base.cloud.DiscoveryController
import com.fenranex.asiandating.libs.SharedPreferencesHelper
import com.fenranex.asiandating.models.Portal.AndroidAds.Order
import com.fenranex.asiandating.views.MainActivity
import com.fenranex.asiandating.views.ads.AppOfTheDayActivity
import com.fenranex.asiandating.views.conversation.list.ConversationsListActivity
import com.fenranex.asiandating.views.conversation.conversation.ConversationActivity
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.fenranex.asiandating.views.home.sections.fragments.DiscoveryFragment
import com.fenranex.asiandating.views.user.profile.viewpager.ProfileFragment
import com.fenranex.asiandating.views.user.profile.viewpager.ProfileViewPagerActivity
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The ads against the servers that stubs/server/servers.sh starts: the Portal's orders put the
 * stand-in networks (AdMob, AppBrain) before HOUSE, so every ad seen here comes from the ads stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /**
     * Waits up to 20 s and fails the test with [what] when time runs out.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** How many tracks of this ad and status the ad server holds. */
    private fun tracks(adId: String, status: String) =
        JSONArray(ServerUsers.call("GET", "/ads/tracks?adId=$adId&status=$status")).length()

    /** The only way a user becomes premium here: the flag on their UserInfo, set with the master key. */
    private fun makePremium(userInfoId: String) {
        ServerUsers.master("PUT", "/classes/UserInfo/$userInfoId", """{"premium":true}""")
    }

    private fun startHome(): HomeSectionsActivity {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // As the login screens do once a user is in: the backend client carries the new session. The
        // controller objects outlive a test's Application and keep an earlier one's, so theirs too.
        main.backendManager.backend(true)
        // Only Lazy fields are rebuilt here. A BackendManager held directly in a field is left as
        // it is.
        for (controller in listOf(DiscoveryController, ConversationController)) {
            controller.javaClass.declaredFields.filter { Lazy::class.java.isAssignableFrom(it.type) }.forEach {
                ((it.apply { isAccessible = true }.get(controller) as Lazy<*>).value as? BackendManager)?.backend(true)
            }
        }
        // The home comes from the intent MainActivity started.
        return Robolectric.buildActivity(HomeSectionsActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
    }

    /**
     * Opens [userInfoId]'s profile from the home and waits until its user is there and its
     * interstitial has finished loading (a house ad ready, or ads refused).
     */
    private fun openProfile(home: HomeSectionsActivity, userInfoId: String): Pair<ProfileViewPagerActivity, ProfileFragment> {
        ProfileViewPagerActivity.openByUserInfoId(home, userInfoId)
        val activity = Robolectric.buildActivity(ProfileViewPagerActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        // Reads private fields by name, so renaming interstitialAd, houseAd, adsEnabled or
        // userInfo breaks this only at run time.
        fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
        lateinit var fragment: ProfileFragment
        waitFor("the profile and its interstitial") {
            // The fragment may not be attached yet. In that case the check answers false and is
            // tried again.
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull()
                ?: return@waitFor false
            val interstitial = field(fragment, "interstitialAd")
            val house = field(interstitial, "houseAd") as InterstitialDialogAd?
            field(fragment, "userInfo") != null && (house?.isReady() == true || field(interstitial, "adsEnabled") == false)
        }
        return activity to fragment
    }

    /** Opens the chat that the profile has started, once its conversation is loaded. */
    private fun openChat(profile: ProfileViewPagerActivity): ConversationActivity {
        var chatIntent: Intent? = null
        waitFor("the chat") {
            chatIntent = generateSequence { shadowOf(profile).nextStartedActivity }
                .firstOrNull { it.component?.className == ConversationActivity::class.java.name }
            chatIntent != null
        }
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, chatIntent).setup().get()
        waitFor("the conversation") { chat.conversation != null }
        return chat
    }

    @Test
    fun messageButtonShowsTheHouseInterstitialThenTheChatWithItsBanner() {
        ServerUsers.signUp("male", "Ken")
        val kenId = ServerUsers.myUserInfoId()
        ServerUsers.signUp("female", "Mei")
        ServerUsers.myUserInfoId()
        // Counted before the tap: only the difference shows this test's click.
        val clicks = tracks("interstitial-1", "clicked")
        // The Portal's order tries the stand-in networks first; they fail, and the walk reaches HOUSE.
        assertEquals(listOf(Order.ADMOB, Order.APPBRAIN, Order.HOUSE),
            Application.instance.portalAsync.blockingGet().getAndroidAds().interstitialAdsOrder.take(3))

        val (profile, fragment) = openProfile(startHome(), kenId)
        fragment.requireView().findViewById<View>(R.id.sendMessageLinearLayout).performClick()
        waitFor("the interstitial") { profile.supportFragmentManager.findFragmentByTag("InterstitialDialogAd") != null }
        val dialog = profile.supportFragmentManager.findFragmentByTag("InterstitialDialogAd") as DialogFragment
        // The ad lives in the dialog's window, not the activity's.
        val ad = dialog.requireDialog().findViewById<View>(SdkR.id.interstitialAdContainer)
        val title = ad.findViewById<TextView>(SdkR.id.interstitialAdTitleTextView)
        waitFor("the ad's views") { title.text.isNotEmpty() }
        assertEquals("Word Garden", title.text.toString())

        // Its install button opens the store address with the house referrer; a second tap is no
        // second click.
        val install = ad.findViewById<View>(SdkR.id.interstitialAdCallToActionFloatingActionButton)
        install.performClick()
        // The store intent must be the next activity started after the install tap.
        val store = shadowOf(profile).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!, store.dataString!!.startsWith("https://play.google.com/store/apps/details?id=com.example.wordgarden&referrer="))
        waitFor("the click track") { tracks("interstitial-1", "clicked") == clicks + 1 }
        install.performClick()
        // No second track is expected, so this waits a fixed second for one that would arrive,
        // then checks the count is unchanged.
        Thread.sleep(1000)
        assertEquals(clicks + 1, tracks("interstitial-1", "clicked"))

        // Closing it goes on to the chat, under which the house banner shows.
        ad.findViewById<View>(SdkR.id.interstitialAdCloseButton).performClick()
        val chat = openChat(profile)
        val banner = chat.findViewById<RelativeLayout>(R.id.bannerContainer)
        // The banner fills asynchronously. Its image's contentDescription names the house ad.
        waitFor("the banner") { findImage(banner) != null }
        assertEquals("Night Sky Map", findImage(banner)!!.contentDescription)
    }

    @Test
    fun discoveryListHasAHouseNativeAdWhoseClickIsTracked() {
        ServerUsers.signUp("female", "Mei")
        ServerUsers.myUserInfoId()
        val home = startHome()
        val list = home.supportFragmentManager.fragments.filterIsInstance<DiscoveryFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)

        // The first row is the ad, among the users' rows.
        waitFor("the ad row") { list.layoutManager!!.findViewByPosition(0)?.findViewById<TextView>(SdkR.id.nativeAdTitleTextView)?.text?.isNotEmpty() == true }
        // More than one row means users are listed besides the ad row.
        assertTrue(list.adapter!!.itemCount > 1)
        val row = list.layoutManager!!.findViewByPosition(0)!!
        // Either native ad may be served. getValue throws for any other title.
        val adId = mapOf("Sunrise Alarm" to "native-1", "Pocket Recipes" to "native-2")
            .getValue(row.findViewById<TextView>(SdkR.id.nativeAdTitleTextView).text.toString())
        val clicks = tracks(adId, "clicked")
        row.findViewById<View>(SdkR.id.nativeAdContainerRelativeLayout).performClick()
        waitFor("the click track") { tracks(adId, "clicked") == clicks + 1 }
    }

    @Test
    fun premiumUserGetsNoInterstitialAndNoChatBanner() {
        ServerUsers.signUp("male", "Ken")
        val kenId = ServerUsers.myUserInfoId()
        val mei = ServerUsers.signUp("female", "Mei")
        makePremium(ServerUsers.myUserInfoId())
        // Logging in again reads her profile afresh, as the login screen does.
        ServerUsers.logIn(mei)
        ServerUsers.myUserInfoId()

        val (profile, fragment) = openProfile(startHome(), kenId)
        fragment.requireView().findViewById<View>(R.id.sendMessageLinearLayout).performClick()
        val chat = openChat(profile)
        // Checked after the chat opened, when an interstitial would already have been shown.
        assertNull(profile.supportFragmentManager.findFragmentByTag("InterstitialDialogAd"))
        val banner = chat.findViewById<RelativeLayout>(R.id.bannerContainer)
        // Gives a banner 3 s to appear if one were coming; none must.
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(0, banner.childCount)
    }

    @Test
    fun appOfTheDayRowOfTheChatsOpensAHouseAdAndIsSeen() {
        ServerUsers.signUp("male", "Ken")
        val kenId = ServerUsers.myUserInfoId()
        ServerUsers.signUp("female", "Mei")
        ServerUsers.myUserInfoId()
        val home = startHome()
        // A conversation with one message gives the chats list something to show beside the app of
        // the day row.
        runBlocking {
            val conversation = home.backendManager.backend().conversation.createConversation(kenId)
            home.backendManager.backend().message.createMessageText(conversation.id, "Hello", DateTime())
        }

        home.findViewById<View>(R.id.toolbar_conversations_relative_layout).performClick()
        val chats = Robolectric.buildActivity(ConversationsListActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        val list = chats.findViewById<RecyclerView>(R.id.recyclerView)
        val title = chats.getString(R.string.app_of_the_day)
        var row: View? = null
        waitFor("the app of the day row") {
            // Only rows the RecyclerView has laid out as children are searched.
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.title_text_view)?.text?.toString() == title }
            row != null
        }
        row!!.findViewById<View>(R.id.container_linear_layout).performClick()
        val appOfTheDay = Robolectric.buildActivity(AppOfTheDayActivity::class.java, shadowOf(chats).nextStartedActivity)
            .setup().get()
        // Opening the row marks the app of the day as seen, so the list stops asking to show it.
        assertFalse(SharedPreferencesHelper.instance.mustShowConversationsListAppOfTheDay())

        val ad = appOfTheDay.findViewById<LinearLayout>(R.id.appOfTheDayAdContainer)
        waitFor("the ad") { ad.findViewById<TextView>(SdkR.id.nativeAdTitleTextView)?.text?.isNotEmpty() == true }
        assertTrue(ad.findViewById<TextView>(SdkR.id.nativeAdTitleTextView).text.toString() in setOf("Sunrise Alarm", "Pocket Recipes"))
    }

    /**
     * Depth-first: the first ImageView found in child order.
     */
    private fun findImage(view: View): ImageView? = when (view) {
        is ImageView -> view
        is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findImage(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }
}
