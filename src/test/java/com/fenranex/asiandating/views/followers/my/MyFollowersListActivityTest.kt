package com.fenranex.asiandating.views.followers.my

import android.content.Intent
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
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.UUID
import com.fenranex.asiandating.ServerUsers.nextStarted
import com.fenranex.asiandating.ServerUsers.idleUntil

/** My followers, as the home's newFollower push opens it, through the older GraphQL API of stubs/server. */
@RunWith(RobolectricTestRunner::class)
class MyFollowersListActivityTest {

    /** Leaves no one logged in for the tests that follow. */
    @After
    fun logOut() = ParseUser.logOut()

    @Test
    fun newFollowerPushListsWhoFollowsMeAndOpensTheirProfile() {
        // The returned value lets the test log Mei back in later.
        val mei = ServerUsers.signUp("female", "Mei")
        val meiId = ServerUsers.myUserInfoId()
        val follower = "Fan-" + UUID.randomUUID().toString().take(8)
        // Signing up logs in the follower, so the next create follows Mei as the follower.
        ServerUsers.signUp("male", follower)
        val followerId = ServerUsers.myUserInfoId()
        FollowerController.create(meiId).blockingGet()
        // Back as Mei, whose followers the list shows.
        ServerUsers.logIn(mei)

        // The newFollower type makes the home start the followers list.
        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java, Intent().putExtra("type", "newFollower")).setup().get()
        val followers = Robolectric.buildActivity(MyFollowersListActivity::class.java,
            nextStarted(home, MyFollowersListActivity::class.java.name)).setup().get()
        val list = followers.findViewById<RecyclerView>(R.id.recyclerView)
        // Rows load from the server, so the test waits for the first one.
        idleUntil("the follower shows") { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(follower, row.findViewById<TextView>(R.id.title_text_view).text.toString())

        row.performClick()
        val profile = nextStarted(followers, NewProfileActivity::class.java.name)
        assertEquals(followerId, profile.getParcelableExtra<DiscoveryUser>("discoveryUser")!!.userInfoId)
    }
}
