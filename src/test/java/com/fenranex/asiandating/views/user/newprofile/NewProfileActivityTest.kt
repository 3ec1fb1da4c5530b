package com.fenranex.asiandating.views.user.newprofile

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.base.cloud.DiscoveryController
import com.fenranex.asiandating.base.cloud.PhotoController
import com.fenranex.asiandating.base.cloud.FollowerController
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.views.gallery.newgallery.NewPhotosGalleryActivity
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.parse.ParseObject
import com.parse.ParseUser
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.fenranex.asiandating.ServerUsers.sessionToControllers
import com.fenranex.asiandating.ServerUsers.idleUntil
import com.fenranex.asiandating.ServerUsers.nextStarted

/** The new profile, its follow button (the older GraphQL API) and the galleries, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class NewProfileActivityTest {

    /** Leaves no one logged in for the tests that follow. */
    @After
    fun logOut() = ParseUser.logOut()

    /**
     * Builds the activity that from has started, once it is of the given type.
     */
    private fun <T : Activity> startNext(from: Activity, type: Class<T>): T =
        Robolectric.buildActivity(type, nextStarted(from, type.name)).setup().get()

    /**
     * Writes a 64x48 PNG to a temp file for the uploads.
     */
    private fun photoFile(): File {
        val file = File.createTempFile("photo", ".png")
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun openProfile(userInfoId: String): Pair<HomeSectionsActivity, NewProfileActivity> {
        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java).setup().get()
        // The app builds its backend client again at login; the test logged in behind its back.
        home.backendManager.backend(rebuild = true)
        NewProfileActivity.open(home, ParseObject.createWithoutData(UserInfo::class.java, userInfoId))
        return home to startNext(home, NewProfileActivity::class.java)
    }

    @Test
    fun showsTheUserAndFollowsAndUnfollowsThroughTheOlderApi() {
        ServerUsers.signUp("female", "Mei")
        val meiId = ServerUsers.myUserInfoId()
        ServerUsers.signUp("male", "Ken")

        sessionToControllers(DiscoveryController, PhotoController)
        val (_, profile) = openProfile(meiId)
        val fab = profile.findViewById<FloatingActionButton>(R.id.fab)
        // The title comes from the profile load and the tag from the follow check. Before any
        // follow the tag reads "unfollow"; after one it reads "follow".
        idleUntil("the profile shows and the follow state is known") {
            profile.supportActionBar?.title == "Mei" && fab.tag == "unfollow"
        }
        // Position 0 of the profile list holds the row with the display name.
        val row = profile.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row.findViewById<TextView>(R.id.displayNameTextView).text.startsWith("Mei"))
        assertEquals(View.VISIBLE, fab.visibility)

        fab.performClick()
        idleUntil("the follow is confirmed") {
            ShadowToast.getTextOfLatestToast() == profile.getString(R.string.now_you_are_following_user, "Mei")
        }
        // The server must record the follow, not just show the toast.
        assertTrue(FollowerController.exists(meiId).blockingGet())
        assertEquals("follow", fab.tag)

        fab.performClick()
        // Waits twice: first for the server change, then for the button's reloaded state.
        idleUntil("the unfollow reaches the server") { !FollowerController.exists(meiId).blockingGet() }
        idleUntil("the button shows the reloaded state") { fab.tag == "unfollow" }
    }

    @Test
    fun galleriesOpenByProfileAndByConversationAtTheGivenPhoto() {
        ServerUsers.signUp("female", "Mei")
        val meiId = ServerUsers.myUserInfoId()
        // Mei's two photos are uploaded while she is logged in, through a manager rebuilt for her
        // session.
        runBlocking {
            val backend = BackendManager().backend(rebuild = true)
            backend.photo.createProfilePhoto(photoFile())
            backend.photo.createProfilePhoto(photoFile())
        }
        // Ken signs up after, so Ken is logged in and views Mei's profile.
        ServerUsers.signUp("male", "Ken")

        sessionToControllers(DiscoveryController, PhotoController)
        val (home, profile) = openProfile(meiId)
        var photos: RecyclerView? = null
        // Position 1 binds only once both photos have loaded.
        idleUntil("Mei's two photos show") {
            photos = profile.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)
                ?.itemView?.findViewById(R.id.profilePhotosRecyclerView)
            photos?.findViewHolderForAdapterPosition(1) != null
        }
        photos!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.profilePhotoImageView).performClick()
        val byProfile = startNext(profile, NewPhotosGalleryActivity::class.java)
        // The title "2 / 2" shows the gallery opened on the tapped second photo of two.
        idleUntil("the profile gallery opens at the tapped photo") { byProfile.supportActionBar?.title == "2 / 2" }

        // Ken opens a conversation with Mei and sends two photos in it.
        val conversationId = runBlocking {
            val backend = BackendManager().backend(rebuild = true)
            val conversation = backend.conversation.createConversation(meiId)
            backend.message.createMessagePhoto(conversation.id, photoFile(), DateTime())
            backend.message.createMessagePhoto(conversation.id, photoFile(), DateTime())
            conversation.id
        }
        // Takes element 1 of the conversation's first photo page. The gallery is expected to title
        // it "2 / 2".
        val second = runBlocking { BackendManager().backend().conversation.conversationPhotos(conversationId, 0) }[1]
        NewPhotosGalleryActivity.openByConversation(home, conversationId, second.id)
        val byConversation = startNext(home, NewPhotosGalleryActivity::class.java)
        idleUntil("the conversation gallery opens at the given photo") { byConversation.supportActionBar?.title == "2 / 2" }
        // The gallery must stay open once it has found the given photo.
        assertFalse(byConversation.isFinishing)
    }
}
