package com.fenranex.asiandating.views.home.sections.fragments

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.base.cloud.DiscoveryController
import com.fenranex.asiandating.base.cloud.LocationController
import com.fenranex.asiandating.views.MainActivity
import com.fenranex.asiandating.views.conversation.conversation.ConversationActivity
import com.fenranex.asiandating.views.discovery.likeornot.LikeOrNotDiscoveryAdapter
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.lorentzos.flingswipe.SwipeFlingAdapterView
import com.parse.ParseUser
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.fenranex.asiandating.ServerUsers.sessionToControllers
import com.fenranex.asiandating.ServerUsers.tap
import com.fenranex.asiandating.views.home.sections.DiscoveryHome.seeOnlyAge
import com.fenranex.asiandating.views.home.sections.DiscoveryHome.setAge
import com.fenranex.asiandating.views.home.sections.DiscoveryHome.waitUntil

/** Like-or-not in the home, against the servers: she liked the viewer, who answers on her card. */
@RunWith(RobolectricTestRunner::class)
class LikeOrNotDiscoveryFragmentTest {

    /**
     * Unique for each test, so the match subtitle's contains(name) can only match her.
     */
    private val name = "Likes${UUID.randomUUID().toString().take(8)}"
    private lateinit var herInfoId: String

    @After
    fun logOut() = ParseUser.logOut()

    @Test
    fun likeOfAUserWhoLikedBackOpensTheMatchDialogWhoseButtonOpensTheConversation() {
        val fragment = homeWithHerCardOnTop()
        tap(fragment.requireView().findViewById(R.id.yesButton))
        // The first like explains itself first.
        val tutorial = ShadowDialog.getLatestDialog()
        assertEquals(fragment.getString(R.string.like_question), tutorial.findViewById<TextView>(R.id.titleTextView).text)
        tap(tutorial.findViewById(R.id.okButton))

        // The tutorial is still the latest dialog until the match dialog shows. Waiting on a
        // subtitle view tells the two apart.
        waitUntil("the match dialog") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.subtitleTextView) != null }
        val match = ShadowDialog.getLatestDialog()
        assertTrue(match.findViewById<TextView>(R.id.subtitleTextView).text.contains(name))
        match.findViewById<android.view.View>(R.id.sendPrivateMessageButton).performClick()
        val conversation = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, conversation.component!!.className)
        assertEquals(herInfoId, conversation.getStringExtra("userInfoId"))
        // The match must also be on the server, seen through a freshly built client.
        assertTrue(runBlocking { BackendManager().backend(rebuild = true).match.matchedMe(0) }.any { it.discoveryUser.userInfoId == herInfoId })
    }

    @Test
    fun dislikeCreatesNoMatch() {
        val fragment = homeWithHerCardOnTop()
        tap(fragment.requireView().findViewById(R.id.noButton))
        // The first dislike shows its own explanation too, closed by its OK button.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okButton))

        // The answer is on the server once her card no longer comes back.
        val backend = BackendManager().backend(rebuild = true)
        // Her card drops out of the viewer's first 100 discovery users once his answer is stored.
        // Only then can the absence of a match be checked.
        waitUntil("the answer") { runBlocking { backend.discoveryUser.discoveryUsers(emptyList(), 0, 100) }.none { it.userInfoId == herInfoId } }
        assertFalse(runBlocking { backend.match.matchedMe(0) }.any { it.discoveryUser.userInfoId == herInfoId })
        // No dialog with a subtitle means no match dialog was shown.
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<TextView>(R.id.subtitleTextView) != null })
    }

    /** A woman of a random age likes a new man, whose settings ask for that age; the home shows him her card. */
    private fun homeWithHerCardOnTop(): LikeOrNotDiscoveryFragment {
        // A random age in 40..64, with the viewer's settings asking only for it, keeps the
        // viewer's cards to her and few others.
        val age = (40..64).random()
        val viewer = ServerUsers.signUp("male", "Viewer")
        val viewerInfoId = ServerUsers.myUserInfoId()
        ServerUsers.signUp("female", name)
        herInfoId = ServerUsers.myUserInfoId()
        setAge(age)
        // false: the viewer has not liked her, so her like alone makes no match.
        assertFalse(runBlocking { BackendManager().backend(rebuild = true).match.createMatch(viewerInfoId, true) })

        // Back to the viewer, whose age settings and session the home then uses.
        ServerUsers.logIn(viewer)
        seeOnlyAge(age)

        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        sessionToControllers(DiscoveryController, LocationController)
        // The app starts from its launch intent. MainActivity starts the home, whose intent is
        // taken from MainActivity's next started activity.
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Page 1 of the home's pager holds like-or-not. false skips the scroll animation.
        home.findViewById<ViewPager>(R.id.home_view_pager).setCurrentItem(1, false)
        lateinit var fragment: LikeOrNotDiscoveryFragment
        // The fragment, its card view and its adapter may not exist yet, so each is looked up
        // again on every try.
        waitUntil("her card") {
            val found = home.supportFragmentManager.fragments.filterIsInstance<LikeOrNotDiscoveryFragment>().firstOrNull()
            val cards = found?.view?.findViewById<SwipeFlingAdapterView>(R.id.swipeFlingAdapterView)
            val top = (cards?.adapter as LikeOrNotDiscoveryAdapter?)?.getItemAt(0)?.discoveryUser
            if (found != null) fragment = found
            // Her card must be first in the adapter and already laid out as a child, or the
            // buttons would answer another card.
            top?.userInfoId == herInfoId && cards!!.childCount > 0
        }
        return fragment
    }

}
