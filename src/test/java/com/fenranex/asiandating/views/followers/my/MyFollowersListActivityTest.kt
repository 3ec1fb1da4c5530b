package com.fenranex.asiandating.views.followers.my

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.cloud.FollowerController
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.fenranex.asiandating.views.user.newprofile.NewProfileActivity
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** My followers, as the home's newFollower push opens it, through the older GraphQL API of stubs/server. */
@RunWith(RobolectricTestRunner::class)
class MyFollowersListActivityTest {

    /** Leaves no one logged in for the tests that follow. */
    @After
    fun logOut() = ParseUser.logOut()

    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out: $what", condition())
    }

    private fun nextStarted(from: Activity, name: String): Intent {
        var found: Intent? = null
        idleUntil("$name started") {
            while (found == null) {
                val next = shadowOf(from).nextStartedActivity ?: break
                if (next.component?.className == name) found = next
            }
            found != null
        }
        return found!!
    }

    @Test
    fun newFollowerPushListsWhoFollowsMeAndOpensTheirProfile() {
        val mei = ServerUsers.signUp("female", "Mei")
        val meiId = ServerUsers.myUserInfoId()
        val follower = "Fan-" + UUID.randomUUID().toString().take(8)
        ServerUsers.signUp("male", follower)
        val followerId = ServerUsers.myUserInfoId()
        FollowerController.create(meiId).blockingGet()
        ServerUsers.logIn(mei)

        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java, Intent().putExtra("type", "newFollower")).setup().get()
        val followers = Robolectric.buildActivity(MyFollowersListActivity::class.java,
            nextStarted(home, MyFollowersListActivity::class.java.name)).setup().get()
        val list = followers.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil("the follower shows") { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(follower, row.findViewById<TextView>(R.id.title_text_view).text.toString())

        row.performClick()
        val profile = nextStarted(followers, NewProfileActivity::class.java.name)
        assertEquals(followerId, profile.getParcelableExtra<DiscoveryUser>("discoveryUser")!!.userInfoId)
    }
}
