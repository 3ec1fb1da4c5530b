package com.fenranex.asiandating.views.newsfeed.post

import android.content.Intent
import android.graphics.Bitmap
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.base.cloud.models.FeedPostModel
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.parse.ParseUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.UUID
import com.fenranex.asiandating.ServerUsers.nextStarted
import com.fenranex.asiandating.ServerUsers.idleUntil

/** The post screen as the home's push routing opens it, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class NewFeedPostActivityTest {

    /** Leaves no one logged in for the tests that follow. */
    @After
    fun logOut() = ParseUser.logOut()

    private fun photoFile(): File {
        // A real PNG, so each photo uploads as an image.
        val file = File.createTempFile("photo", ".png")
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The home opened by a push of that type about that post, and the post screen it starts. */
    private fun openFromPush(type: String, feedPostId: String): NewFeedPostActivity {
        // The extras a push brings. The home routes on "type" and hands on "feedPostId".
        val push = Intent().putExtra("type", type).putExtra("feedPostId", feedPostId)
        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java, push).setup().get()
        // The app builds its backend client again at login; the test logged in behind its back.
        home.backendManager.backend(rebuild = true)
        // The post screen is found among the activities the home started, by its class name.
        val intent = nextStarted(home, NewFeedPostActivity::class.java.name)
        return Robolectric.buildActivity(NewFeedPostActivity::class.java, intent).setup().get()
    }

    @Test
    fun pushesOpenThePostAndAPostSinceDeletedIsAnError() {
        val author = "Post-" + UUID.randomUUID().toString().take(8)
        ServerUsers.signUp("female", author)
        val (kept, deleted) = runBlocking {
            val backend = BackendManager().backend(rebuild = true)
            val keptPhoto = backend.photo.createProfilePhoto(photoFile())
            val deletedPhoto = backend.photo.createProfilePhoto(photoFile())
            val posts = backend.feedPost.feedPosts(FeedPostModel.getTypes(), 0).filter { it.discoveryUser.displayName == author }
            // Her two posts, told apart by the photo each one shows.
            val ids = posts.first { it.photo?.id == keptPhoto.id }.id to posts.first { it.photo?.id == deletedPhoto.id }.id
            // Deleting the photo takes its post away, so the second id names a post that no longer
            // exists.
            backend.photo.deleteProfilePhoto(deletedPhoto.id)
            ids
        }
        // Ken, signed up last, opens the pushes.
        ServerUsers.signUp("male", "Ken")

        // Two push types, "newLike" here and "newFollowingFeedPost" below, both lead to the post
        // screen.
        val post = openFromPush("newLike", kept)
        val list = post.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil("the post shows") { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(author, row.findViewById<TextView>(R.id.displayNameTextView).text.toString())

        // The post was deleted after the push was sent.
        val gone = openFromPush("newFollowingFeedPost", deleted)
        idleUntil("the missing post is reported") {
            ShadowToast.getTextOfLatestToast() == gone.getString(R.string.an_error_has_occurred)
        }
        // A missing post leaves the list empty as well as showing the error.
        assertEquals(0, gone.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }
}
