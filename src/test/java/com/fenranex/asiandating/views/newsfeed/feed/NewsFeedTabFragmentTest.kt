package com.fenranex.asiandating.views.newsfeed.feed

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.base.cloud.ReportController
import com.fenranex.asiandating.base.cloud.models.FeedPostModel
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.fenranex.asiandating.views.report.CreateFeedPostComplaintReportActivity
import com.parse.ParseUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.UUID
import com.fenranex.asiandating.ServerUsers.sessionToControllers
import com.fenranex.asiandating.ServerUsers.nextStarted
import com.fenranex.asiandating.ServerUsers.idleUntil
import com.fenranex.asiandating.ServerUsers.tap

/** The home's news feed tab and the report screen its post menu opens, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class NewsFeedTabFragmentTest {


    /** Leaves no one logged in for the tests that follow. */
    @After
    fun logOut() = ParseUser.logOut()

    private fun photoFile(): File {
        // A real PNG, so each photo uploads as an image.
        val file = File.createTempFile("photo", ".png")
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    @Test
    fun listsPostsPageByPageLikesAndUnlikesAndOpensTheReportScreen() {
        val author = "Feed-" + UUID.randomUUID().toString().take(8)
        ServerUsers.signUp("female", author)
        val postId = runBlocking {
            val backend = BackendManager().backend(rebuild = true)
            // Each profile photo gives her a post. 21 is one more than a page of 20, so a second
            // page exists.
            repeat(21) { backend.photo.createProfilePhoto(photoFile()) }
            // The id of one of her posts, found on the first page.
            backend.feedPost.feedPosts(FeedPostModel.getTypes(), 0).first { it.discoveryUser.displayName == author }.id
        }
        // Ken, signed up last, is the user who sees the feed.
        ServerUsers.signUp("male", "Ken")
        sessionToControllers(ReportController)

        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java).setup().get()
        // The app builds its backend client again at login; the test logged in behind its back.
        home.backendManager.backend(rebuild = true)
        // Page 2 of the home's pager is the feed tab.
        home.findViewById<ViewPager>(R.id.home_view_pager).setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()
        val feed = home.supportFragmentManager.fragments.filterIsInstance<NewsFeedTabFragment>().single()
        val list = feed.requireView().findViewById<RecyclerView>(R.id.fragmentHomeTabsRecyclerView)
        val adapter = list.adapter as NewsFeedAdapter
        // The adapter also holds rows that are not posts; only NewsFeedItem rows count.
        fun posts() = adapter.items.filterIsInstance<NewsFeedItem>().map { it.feedPost }
        idleUntil("the first page shows the new post") { posts().any { it.id == postId } }
        // Exactly a page of 20, before any scrolling.
        assertEquals(20, posts().size)

        val position = adapter.items.indexOfFirst { it is NewsFeedItem && it.feedPost.id == postId }
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        // The row is bound only after the scroll and an idle looper.
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // as a user scrolls until the post's buttons under its photo show
        list.scrollBy(0, (row.bottom - list.height).coerceAtLeast(0))
        assertEquals(author, row.findViewById<TextView>(R.id.displayNameTextView).text.toString())
        val likes = row.findViewById<View>(R.id.likesButton)
        val count = row.findViewById<TextView>(R.id.likesCountTextView)
        // The button's tag holds the like state. "dislike" means Ken has not liked the post yet.
        idleUntil("the like state is known") { likes.tag == "dislike" }

        tap(likes)
        idleUntil("the count follows the like") { count.text.toString() == "1" && likes.tag == "like" }
        // The count must also reach the server, not just the row.
        assertEquals(1, runBlocking { BackendManager().backend(rebuild = true).feedPost.feedPost(postId) }.likesCount)
        tap(likes)
        idleUntil("the count follows the unlike") { count.text.toString() == "0" && likes.tag == "dislike" }
        // At zero likes the count's container is hidden.
        assertEquals(View.GONE, row.findViewById<View>(R.id.likesCountContainer).visibility)
        assertEquals(0, runBlocking { BackendManager().backend().feedPost.feedPost(postId) }.likesCount)

        // The post's menu (in its header, as a user scrolls back up to it) opens the report screen; a reason sends the report.
        list.scrollBy(0, row.top.coerceAtMost(0))
        tap(row.findViewById(R.id.moreOptionsContainer))
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the menu's listener as a tap on the report item would.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_report))
        val reportIntent = nextStarted(home, CreateFeedPostComplaintReportActivity::class.java.name)
        // The report screen is told which post it is about.
        assertEquals(postId, reportIntent.getStringExtra("feedPostId"))
        val report = Robolectric.buildActivity(CreateFeedPostComplaintReportActivity::class.java, reportIntent).setup().get()
        val reasons = report.findViewById<RecyclerView>(R.id.report_recycler_view)
        // Waits until position 1 is bound; it is the reason tapped next.
        idleUntil("the reasons show") { reasons.findViewHolderForAdapterPosition(1) != null }
        reasons.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The report screen finishes once the server has the report.
        idleUntil("the report is sent") { report.isFinishing }
        assertEquals(report.getString(R.string.your_report_was_sent), ShadowToast.getTextOfLatestToast())

        // Scrolling to the end fetches the next page.
        idleUntil("the second page is appended") {
            // The scroll is inside the wait. After each page arrives, the next try scrolls to the
            // new end.
            list.scrollBy(0, 10_000)
            // More than 20 posts shows the second page came.
            posts().size > 20
        }
    }
}
