package com.fenranex.asiandating.views.myphotos

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.base.cloud.PhotoController
import com.fenranex.asiandating.base.cloud.UserInfoController
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.views.gallery.photos.PhotosGalleryActivity
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.fenranex.asiandating.views.mediapicker.MediaPickerBottomSheetDialogFragment
import com.fenranex.dating.backend.models.Photo
import com.parse.ParseUser
import com.tangxiaolv.telegramgallery.GalleryActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.fenranex.asiandating.ServerUsers.sessionToControllers
import com.fenranex.asiandating.ServerUsers.idleUntil

/** My photos against the servers of stubs/server: the grid, an upload through the media picker, the photo's options. */
@RunWith(RobolectricTestRunner::class)
class MyPhotosActivityTest {

    /** Leaves no one logged in for the tests that follow. */
    @After
    fun logOut() = ParseUser.logOut()

    private fun photoFile(): File {
        // A real PNG, so the upload carries an image that decodes.
        val file = File.createTempFile("photo", ".png")
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * What the server holds, read through a freshly built client.
     */
    private fun serverPhotos(): List<Photo> = runBlocking { BackendManager().backend(rebuild = true).photo.profilePhotos(0) }

    private fun grid(activity: MyPhotosActivity) = activity.findViewById<RecyclerView>(R.id.recyclerView)

    /** Taps the photo at that position and picks one of the options the dialog offers. */
    private fun choose(activity: MyPhotosActivity, position: Int, option: Int) {
        grid(activity).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.photo_image_view).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, option, option.toLong())
        // Runs the work the choice posted to the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsUploadsViewsMakesProfilePhotoAndDeletes() {
        ServerUsers.signUp("male", "Ken")
        // One photo is put on the server before the screen opens, so the grid starts with it at
        // position 0.
        val first = runBlocking { BackendManager().backend(rebuild = true).photo.createProfilePhoto(photoFile()) }
        sessionToControllers(PhotoController, UserInfoController)
        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java).setup().get()
        // The app builds its backend client again at login; the test logged in behind its back.
        home.backendManager.backend(rebuild = true)
        MyPhotosActivity.open(home, User.loggedUser!!.objectId)
        val photos = Robolectric.buildActivity(MyPhotosActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The grid fills only after the server answers.
        idleUntil("my photo shows") { grid(photos).findViewHolderForAdapterPosition(0) != null }

        // Upload: the menu's picker, its gallery button, and the picked file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // true only when the menu item was found and handled.
        assertTrue(shadowOf(photos).clickMenuItem(R.id.action_upload_photo))
        // Lets the picker fragment be added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = photos.supportFragmentManager.fragments.filterIsInstance<MediaPickerBottomSheetDialogFragment>().single()
        picker.requireView().findViewById<View>(R.id.gallery_button_linear_layout).performClick()
        val pick = shadowOf(photos).nextStartedActivityForResult
        assertEquals(GalleryActivity::class.java.name, pick.intent.component!!.className)
        // The gallery returns the picked paths as a string list under "PHOTOS".
        shadowOf(photos).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("PHOTOS", arrayListOf(photoFile().absolutePath)))
        idleUntil("the uploaded photo shows") { grid(photos).findViewHolderForAdapterPosition(1) != null }
        // The server now holds two photos; the upload is the one that is not the first.
        val uploaded = serverPhotos().also { assertEquals(2, it.size) }.first { it.id != first.id }

        // Newest first: the upload is at 0, the first photo at 1.
        choose(photos, 1, 0)
        // Option 0 opens the gallery.
        val gallery = Robolectric.buildActivity(PhotosGalleryActivity::class.java, shadowOf(photos).nextStartedActivity).setup().get()
        // "2 / 2" is the second of two photos: the older one, tapped at position 1.
        idleUntil("the gallery opens at that photo") { gallery.supportActionBar?.title == "2 / 2" }

        // Option 1 makes the upload, now at 0, the profile photo.
        choose(photos, 0, 1)
        idleUntil("the profile photo is changed") {
            ShadowToast.getTextOfLatestToast() == photos.getString(R.string.profile_photo_changed)
        }
        // fetch reads the user from the server again, so the new profile photo is checked there.
        assertEquals(uploaded.id, (User.loggedUser!!.fetch() as User).profilePhoto!!.objectId)

        // Option 2 asks to delete the first photo. The positive button confirms.
        choose(photos, 1, 2)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil("the deleted photo leaves the grid") { grid(photos).adapter!!.itemCount == 1 }
        // Only the upload is left on the server.
        assertEquals(listOf(uploaded.id), serverPhotos().map { it.id })
    }
}
