package com.fenranex.asiandating.views.myphotos

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.PhotoController
import com.fenranex.asiandating.base.cloud.UserInfoController
import com.fenranex.asiandating.databinding.ContentMyPhotosBinding
import com.fenranex.asiandating.libs.GridLazyLoader
import com.fenranex.asiandating.libs.uploader.PhotoUploaderV3
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.views.gallery.photos.PhotosGalleryActivity
import com.fenranex.asiandating.views.mediapicker.MediaPickerBottomSheetDialogFragment
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlExceptionErrorType
import com.fenranex.dating.backend.models.Photo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The profile photos of a user in a grid. On one's own photos a photo can be uploaded, made the
 * profile photo or deleted; any photo opens the gallery.
 */
class MyPhotosActivity : BaseActivity() {

    companion object {
        private const val EXTRA_USER_ID = "userId"

        fun open(activity: BaseActivity, userId: String) {
            val intent = Intent(activity, MyPhotosActivity::class.java)
            intent.putExtra(EXTRA_USER_ID, userId)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ContentMyPhotosBinding
    private lateinit var adapter: MyPhotosAdapter
    /**
     * Empty when the extra is missing; isMe compares against this value.
     */
    private var userId = ""
    private var userInfoId: String? = null
    private var progressDialog: ProgressDialog? = null

    /**
     * Read on each use. With no logged user it is false, so the screen behaves as someone else's
     * photos.
     */
    private val isMe: Boolean
        get() = User.loggedUser?.objectId == userId

    /**
     * Built once, on first use; onCreate attaches the callback before the picker can be shown.
     */
    private val mediaPickerFragment: MediaPickerBottomSheetDialogFragment by lazy {
        MediaPickerBottomSheetDialogFragment.Builder()
            .enableGalleryButton(true)
            .enablePhotoCameraButton(true)
            .build()
    }

    private val mediaPickerCallback = object : MediaPickerBottomSheetDialogFragment.MediaPickerCallback {
        override fun onSingleImageSelected(photoFile: File?) {
            // Only single picks and camera shots upload. A null file is ignored, and the other
            // callbacks do nothing.
            photoFile?.let { upload(it) }
        }

        override fun onPhotoShot(photoFile: File?) {
            photoFile?.let { upload(it) }
        }

        override fun onMultipleImageSelected(photosFile: MutableList<File>?) {
        }

        override fun onVideoCapture(videoFile: File?) {
        }

        override fun onMediaPickerDismiss() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentMyPhotosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.photos)
        userId = intent.getStringExtra(EXTRA_USER_ID) ?: ""

        // Three photos per row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        adapter = MyPhotosAdapter(this, binding.recyclerView)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { onPhotoClick(it) }
        // The grid's lazy loader supplies the next page number.
        adapter.fullGridLazyLoader.setOnLoadMoreListener(GridLazyLoader.OnLoadMoreListener {
            loadPage(adapter.fullGridLazyLoader.nextPage)
        })
        mediaPickerFragment.setMediaPickerCallback(mediaPickerCallback)

        // Photos are read by UserInfo id, so the user id is resolved before page 0 loads.
        addDisposable(
            UserInfoController.getUserInfoId(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    userInfoId = it
                    loadPage(0)
                }, {
                    // A failed lookup leaves the grid empty; loadPage stays a no-op because
                    // userInfoId is still null.
                    binding.progressBar.visibility = View.GONE
                    Toast.makeText(this, R.string.an_error_has_occurred, Toast.LENGTH_SHORT).show()
                })
        )
    }

    /**
     * Page 0 replaces the grid and decides the empty text; later pages are appended.
     */
    private fun loadPage(page: Int) {
        // Paging requests before the lookup finishes are dropped.
        val id = userInfoId ?: return
        addDisposable(
            PhotoController.findDiscoveryUserProfilePhotos(id, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ photos ->
                    binding.progressBar.visibility = View.GONE
                    if (page == 0) {
                        // Photos are wrapped as grid items before reaching the adapter.
                        adapter.updateDataSet(adapter.getMyPhotosItems(photos))
                        // Only page 0 decides the empty text.
                        binding.welcomeTextView.visibility = if (photos.isEmpty()) View.VISIBLE else View.GONE
                    } else {
                        adapter.addItems(adapter.getMyPhotosItems(photos))
                    }
                }, {
                    binding.progressBar.visibility = View.GONE
                })
        )
    }

    private fun onPhotoClick(photo: Photo) {
        // Someone else's photos open straight in the gallery, with no edit options.
        if (!isMe) {
            PhotosGalleryActivity.openProfilePhotos(this, userId, photo.id)
            return
        }
        // The order here must match the indices in the when below: 0 view, 1 set as profile, 2
        // delete.
        val options = arrayOf(
            getString(R.string.view_photo),
            getString(R.string.set_as_profile_photo),
            getString(R.string.delete)
        )
        AlertDialog.Builder(this)
            .setItems(options) { _, which ->
                when (which) {
                    0 -> PhotosGalleryActivity.openProfilePhotos(this, userId, photo.id)
                    1 -> setAsProfilePhoto(photo)
                    2 -> confirmDelete(photo)
                }
            }
            .show()
    }

    private fun showProgressDialog() {
        // Not cancelable, so the user cannot start another action while a request runs. The field
        // keeps only the latest dialog.
        progressDialog = ProgressDialog(this).apply {
            setMessage(getString(R.string.loading))
            setCancelable(false)
            show()
        }
    }

    private fun showError(e: Throwable) {
        dismissProgressDialog(progressDialog)
        // The backend's PhotoNotAllowed error gets its own message; every other failure gets the
        // generic one.
        val message = if (e is GraphqlException && e.containsErrorType(GraphqlExceptionErrorType.PhotoNotAllowed))
            R.string.this_photo_is_not_allowed
        else
            R.string.an_error_has_occurred
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    private fun upload(file: File) {
        showProgressDialog()
        // The file is compressed (800, 800) first, and the result goes to createProfilePhoto; both
        // run on the io scheduler.
        addDisposable(
            PhotoUploaderV3(file)
                .compress(800, 800)
                .flatMap { PhotoController.createProfilePhoto(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissProgressDialog(progressDialog)
                    // Reloading page 0 replaces the grid, so the new photo appears without
                    // duplicating rows.
                    loadPage(0)
                }, { showError(it) })
        )
    }

    /**
     * The logged user is fetched again afterwards, so screens reading its profile photo see the
     * new one.
     */
    private fun setAsProfilePhoto(photo: Photo) {
        showProgressDialog()
        addDisposable(
            PhotoController.changeProfilePhoto(photo.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissProgressDialog(progressDialog)
                    User.loggedUser?.fetchInBackground<User>()
                    Toast.makeText(this, R.string.profile_photo_changed, Toast.LENGTH_SHORT).show()
                }, { showError(it) })
        )
    }

    private fun confirmDelete(photo: Photo) {
        AlertDialog.Builder(this)
            .setMessage(R.string.do_you_want_to_delete_this_photo)
            .setPositiveButton(R.string.delete) { _, _ -> delete(photo) }
            .setNegativeButton(R.string.no, null)
            .show()
    }

    private fun delete(photo: Photo) {
        showProgressDialog()
        addDisposable(
            PhotoController.deleteProfilePhoto(photo.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissProgressDialog(progressDialog)
                    // Reloading page 0 replaces the grid, so the deleted photo disappears.
                    loadPage(0)
                }, { showError(it) })
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_my_photos, menu)
        // The upload action shows only on one's own photos; isMe is read when the menu is built.
        menu.findItem(R.id.action_upload_photo)?.isVisible = isMe
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_upload_photo -> {
                mediaPickerFragment.show(supportFragmentManager, null)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the activity, so they are forwarded for the picker to receive its camera
        // and gallery results.
        mediaPickerFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded for the same reason, so the picker gets the permission answers it asked for.
        mediaPickerFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
