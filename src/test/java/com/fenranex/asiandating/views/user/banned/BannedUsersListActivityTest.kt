package com.fenranex.asiandating.views.user.banned

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.databinding.NavigationViewHomeHeaderBinding
import com.fenranex.asiandating.models.Portal
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.fenranex.asiandating.views.user.info.UserInfoActivity
import com.google.android.material.navigation.NavigationView
import com.parse.ParseUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.URLEncoder
import java.util.UUID
import com.fenranex.asiandating.ServerUsers.nextStarted
import com.fenranex.asiandating.ServerUsers.idleUntil
import com.fenranex.asiandating.ServerUsers.makeStaff
import com.fenranex.asiandating.ServerUsers.master
import com.fenranex.asiandating.ServerUsers.textView

/** The banned users list an admin opens from My info, against the servers of stubs/server. */
@RunWith(RobolectricTestRunner::class)
class BannedUsersListActivityTest {

    /**
     * Runs after each test so the next one starts with no one logged in.
     */
    @After
    fun logOut() = ParseUser.logOut()

    /** The home's drawer header opens My info; waits for its rows. */
    private fun openMyInfo(): UserInfoActivity {
        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java).setup().get()
        NavigationViewHomeHeaderBinding.bind(home.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0))
            .navSettingsRelativeLayout.performClick()
        val myInfo = Robolectric.buildActivity(UserInfoActivity::class.java,
            nextStarted(home, UserInfoActivity::class.java.name)).setup().get()
        idleUntil("My info's rows") { textView(myInfo.window.decorView, myInfo.getString(R.string.discovery_settings)) != null }
        return myInfo
    }

    /**
     * Waits for the row first because My info fills its rows after it starts. A lookup made
     * straight away could find nothing.
     */
    private fun openBannedUsers(myInfo: UserInfoActivity): BannedUsersListActivity {
        idleUntil("the banned users row") { textView(myInfo.window.decorView, myInfo.getString(R.string.banned_users)) != null }
        var row: View? = textView(myInfo.window.decorView, myInfo.getString(R.string.banned_users))
        // The label itself has no click listener, so this climbs to the nearest ancestor that has
        // one. If none has, row ends null and the !! below fails the test.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        return Robolectric.buildActivity(BannedUsersListActivity::class.java,
            nextStarted(myInfo, BannedUsersListActivity::class.java.name)).setup().get()
    }

    /**
     * Every item is taken to be a BannedUserItem. Any other item type makes the cast throw.
     */
    private fun names(list: BannedUsersListActivity) =
        (list.findViewById<RecyclerView>(R.id.banned_users_list_recycler_view).adapter as BannedUsersListAdapter)
            .items.map { (it as BannedUserItem).userInfo.user.displayName }

    @Test
    fun staffSeesTheBannedUsersPageByPageAndUnbansOne() {
        // One more banned user than a page holds (20); the newest ban comes first.
        val run = UUID.randomUUID().toString().take(8)
        // The range 0..20 is 21 users, one past a page of 20. Each signUp logs in as the new user,
        // so myUserInfoId and loggedUser refer to that user while the ban is written.
        val banned = (0..20).map { i ->
            ServerUsers.signUp("male", "Banned$i-$run")
            // The ban is written to the server through master, not through the app's screens.
            master("PUT", "/classes/UserInfo/${ServerUsers.myUserInfoId()}", """{"banned":true}""")
            User.loggedUser!!.objectId to "Banned$i-$run"
        }
        // Signed up last, so the admin is the one logged in when My info first opens.
        val email = ServerUsers.signUp("female", "Admin")

        // Not staff: My info offers no banned users row (the row after its place shows).
        var myInfo = openMyInfo()
        assertTrue(textView(myInfo.window.decorView, myInfo.getString(R.string.send_feedback)) != null)
        assertNull(textView(myInfo.window.decorView, myInfo.getString(R.string.banned_users)))

        // Staff is granted only after the row's absence is checked. The fresh login and a new My
        // info are what must then show the row.
        makeStaff(User.loggedUser!!.objectId)
        ServerUsers.logIn(email)
        myInfo = openMyInfo()
        var list = openBannedUsers(myInfo)
        idleUntil("the first page") { names(list).size == 20 }
        // Newest ban first means the first page holds banned[1..20]. That leaves banned[0], the
        // oldest ban, for the second page.
        assertEquals(banned.drop(1).map { it.second }.toSet(), names(list).toSet())
        idleUntil("the newest row shows") { textView(list.window.decorView, banned[20].second) != null }

        // Scrolling to the end loads the next page.
        list.findViewById<RecyclerView>(R.id.banned_users_list_recycler_view).scrollBy(0, 100_000)
        idleUntil("the second page") { names(list).contains(banned[0].second) }

        // Unban (the cloud function toggles the ban): the server agrees, and the list no longer has the user.
        val (unbannedId, unbannedName) = banned[20]
        // The portal is needed only for its banUser call below.
        val portal = ServerUsers.await<Portal> { cb -> Application.instance.getPortal { p, e -> cb(p, e) } }!!
        // banUser toggles the ban, so calling it on a banned user unbans them.
        ServerUsers.await<Unit> { cb -> portal.banUser(unbannedId) { e -> cb(Unit, e) } }
        val where = URLEncoder.encode("""{"user":{"__type":"Pointer","className":"_User","objectId":"$unbannedId"}}""", "UTF-8")
        // Finds the UserInfo whose user pointer is that user, and reads the first result's flag.
        assertFalse(master("GET", "/classes/UserInfo?where=$where").getJSONArray("results").getJSONObject(0).getBoolean("banned"))
        // Reopens the list from the same My info so it loads again from the server.
        list = openBannedUsers(myInfo)
        // banned[19] is on the first page, so its presence shows the reload has finished before
        // the absence check.
        idleUntil("the list again") { names(list).contains(banned[19].second) }
        assertFalse(names(list).contains(unbannedName))
    }
}
