package com.fenranex.asiandating.views.notification.tabs

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.base.cloud.LikedMeController
import com.fenranex.asiandating.base.cloud.MatchController
import com.fenranex.asiandating.base.cloud.NotificationController
import com.fenranex.asiandating.base.cloud.ProfileVisitedController
import com.fenranex.asiandating.base.cloud.UserInfoController
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.fenranex.asiandating.views.home.sections.fragments.notifications.ProfileVisitedListFragment
import com.fenranex.asiandating.views.home.sections.fragments.notifications.liked.LikedMeFragment
import com.fenranex.asiandating.views.home.sections.fragments.notifications.matches.MatchesListFragment
import com.fenranex.asiandating.views.user.newprofile.NewProfileActivity
import com.parse.FunctionCallback
import com.parse.ParseUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.fenranex.asiandating.ServerUsers.sessionToControllers
import com.fenranex.asiandating.ServerUsers.idleUntil

/** The notification tabs, opened from the home, on a like, a match and a visit made on the servers. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTabsActivityTest {

    /** The logged user outlives the test in this JVM: the tests after this one start logged out. */
    @After
    fun logOut() = ParseUser.logOut()

    /**
     * Rebuilt on each call, because the logged user changes between calls.
     */
    private fun backend() = BackendManager().backend(rebuild = true)

    /** Signs a user up out of the others' discovery, so that only this test likes or visits them. */
    private fun signUp(gender: String, name: String): String {
        val email = ServerUsers.signUp(gender, name)
        val userInfo = User.loggedUser!!.getUserInfoAsync(true).blockingGet()
        // Turns the settings callback into a blocking wait, so the user is out of discovery before
        // the next step.
        ServerUsers.await<HashMap<*, *>> { cb -> userInfo.updateSettingsDiscoveryEnable(false, FunctionCallback<HashMap<*, *>> { r, e -> cb(r, e) }) }
        return email
    }

    /**
     * Signs up "me" and: Jun likes and visits me; I like Ken and Ken likes me back (a match).
     * Leaves me logged in and returns Jun's and Ken's user info ids.
     */
    private fun meWithALikeAVisitAndAMatch(): Pair<String, String> = runBlocking {
        val me = signUp("female", "Mei")
        val myInfoId = ServerUsers.myUserInfoId()
        val ken = signUp("male", "Ken")
        val kenInfoId = ServerUsers.myUserInfoId()
        ServerUsers.logIn(me)
        // false: Ken has not liked me yet.
        assertFalse(backend().match.createMatch(kenInfoId, true))
        signUp("male", "Jun")
        val junInfoId = ServerUsers.myUserInfoId()
        // Jun's like alone is no match; its result is not needed.
        backend().match.createMatch(myInfoId, true)
        backend().profileVisit.createProfileVisit(myInfoId)
        ServerUsers.logIn(ken)
        // true: my like of Ken is already on the server, so his like back makes the match.
        assertTrue(backend().match.createMatch(myInfoId, true))
        ServerUsers.logIn(me)
        // Called after the last logIn, so my session is the one handed to these controllers.
        sessionToControllers(MatchController, NotificationController, UserInfoController, LikedMeController, ProfileVisitedController)
        // Ken is left off the returned pair's use in likingBack; only Jun's id is checked there.
        Pair(junInfoId, kenInfoId)
    }

    /**
     * null when the badge is hidden, which is how no count shows.
     */
    private fun badgeText(tab: View?): String? =
        tab?.findViewById<View>(R.id.badge_relative_layout)?.takeIf { it.visibility == View.VISIBLE }
            ?.findViewById<TextView>(R.id.badge_text_view)?.text?.toString()

    /**
     * The first fragment of type F in the tabs activity, and its list.
     */
    private inline fun <reified F : Fragment> list(tabs: NotificationsTabsActivity): RecyclerView =
        tabs.supportFragmentManager.fragments.first { it is F }.requireView().findViewById(R.id.recyclerView)

    private fun titles(list: RecyclerView): List<String> {
        // Measures and lays out the list by hand at 1000 by 4000, so its rows exist as children
        // and can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        // Only rows laid out as children are read, one title each.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title_text_view).text.toString() }
    }

    private fun openTabsFromHome(): Pair<HomeSectionsActivity, NotificationsTabsActivity> {
        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java).setup().get()
        val entry = home.findViewById<View>(R.id.toolbar_notifications_relative_layout)
        // One visit, one match and one like are unseen.
        idleUntil("the home counts 3 unseen") { badgeText(entry) == "3" }
        // The home's toolbar entry starts the tabs activity, which is then built from that intent.
        entry.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(NotificationsTabsActivity::class.java.name, opened.component!!.className)
        return Pair(home, Robolectric.buildActivity(NotificationsTabsActivity::class.java, opened).setup().get())
    }

    @Test
    fun likeMatchAndVisitShowInTheirTabsWithTheirCounts() {
        meWithALikeAVisitAndAMatch()
        val (home, tabs) = openTabsFromHome()
        val tabLayout = tabs.findViewById<com.google.android.material.tabs.TabLayout>(R.id.notifications_tab_layout)
        // A tab's position is its enum ordinal.
        fun tab(t: NotificationsTabsActivity.Companion.NotificationCurrentTab) = tabLayout.getTabAt(t.ordinal)!!.customView

        idleUntil("the visit, the match and the like are listed") {
            // Jun both visited and liked me, so he is listed under visits and likes; Ken is under
            // matches.
            titles(list<ProfileVisitedListFragment>(tabs)) == listOf("Jun") &&
                titles(list<MatchesListFragment>(tabs)) == listOf("Ken") &&
                titles(list<LikedMeFragment>(tabs)) == listOf("Jun")
        }
        // The visits tab is on screen and marked seen; the others keep their counts.
        idleUntil("the tabs count 1 match and 1 like") {
            badgeText(tab(NotificationsTabsActivity.Companion.NotificationCurrentTab.Matches)) == "1" &&
                badgeText(tab(NotificationsTabsActivity.Companion.NotificationCurrentTab.LikedMe)) == "1"
        }
        // null: the visits tab's badge is hidden once its visits are seen.
        assertEquals(null, badgeText(tab(NotificationsTabsActivity.Companion.NotificationCurrentTab.ProfileVisit)))
        idleUntil("the visits are seen on the server") {
            ProfileVisitedController.countUnseenProfileVisits().blockingGet() == 0
        }

        // Showing the matches marks them seen, and the home's count follows.
        tabs.findViewById<ViewPager>(R.id.viewPager).currentItem = NotificationsTabsActivity.Companion.NotificationCurrentTab.Matches.ordinal
        // Showing the matches tab marks its matches seen on the server.
        idleUntil("the matches are seen on the server") { MatchController.unseenCount().blockingGet() == 0 }
        // Of the 3 unseen, the visit and the match are now seen; the home shows the like alone.
        idleUntil("the home counts the like only") { badgeText(home.findViewById(R.id.toolbar_notifications_relative_layout)) == "1" }

        // A match opens its profile (where the conversation starts).
        list<MatchesListFragment>(tabs).getChildAt(0).findViewById<View>(R.id.container_linear_layout).performClick()
        // Tapping a match opens that user's profile.
        assertEquals(NewProfileActivity::class.java.name, shadowOf(tabs).nextStartedActivity.component!!.className)
    }

    @Test
    fun likingBackFromTheLikesTabMakesAMatch() {
        val (junInfoId, _) = meWithALikeAVisitAndAMatch()
        val (_, tabs) = openTabsFromHome()
        val likes = list<LikedMeFragment>(tabs)
        idleUntil("Jun's like is listed") { titles(likes) == listOf("Jun") }

        // Likes Jun back from his row.
        likes.getChildAt(0).findViewById<View>(R.id.friendshipRequestButton).performClick()
        // An answered like leaves the likes list.
        idleUntil("the like is answered") { titles(likes).isEmpty() }
        val matched = runBlocking { backend().match.matchedMe(0) }
        // The like back is a match on the server.
        assertTrue(matched.any { it.discoveryUser.userInfoId == junInfoId })
    }
}
