/*
 * A screen where the user picks a profile photo from the gallery or camera through a bottom-sheet
 * picker, sees it cropped to a circle, and on continue uploads it. The picker callbacks store the
 * choice in selectedFile, which the continue button checks before starting the upload. The upload
 * chain compresses the photo, creates it on the server, sets it as the profile photo, refreshes
 * the logged-in user and stores userInfo, which the done callback then reads to choose the next
 * screen. A non-cancelable progress dialog follows the chain through progress callbacks.
 */
package com.fenranex.asiandating.views.user.uploadprofilephoto

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.apollographql.apollo.exception.ApolloNetworkException
import com.bumptech.glide.Glide
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.PhotoController
import com.fenranex.asiandating.databinding.ActivityUploadProfilePhotoBinding
import com.fenranex.asiandating.libs.CircleTransform
import com.fenranex.asiandating.libs.SnackbarHelper
import com.fenranex.asiandating.libs.ViewHelper
import com.fenranex.asiandating.libs.uploader.PhotoUploaderV3
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.views.mediapicker.MediaPickerBottomSheetDialogFragment
import com.fenranex.asiandating.views.user.completeprofile.CompleteProfileActivity
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlExceptionErrorType
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.alert
import rx.bolts2.RxTask
import java.io.File

class UploadProfilePhotoActivity : BaseActivity() {

    private lateinit var binding: ActivityUploadProfilePhotoBinding
    /**
     * Looked up lazily, so it only resolves once setContentView has run; it is first read from
     * validatePhotoSelected, after onCreate.
     */
    private val coordinatorLayout: CoordinatorLayout by lazy { activity.findViewById<CoordinatorLayout>(R.id.coordinatorLayout) }
    /**
     * Stays null until the picker delivers a file; the continue button only uploads when this is
     * non-null.
     */
    private var selectedFile: File? = null
    private var progressDialog: ProgressDialog? = null
    private val mediaPickerFragment: MediaPickerBottomSheetDialogFragment by lazy {
        MediaPickerBottomSheetDialogFragment.Builder()
                .enableGalleryButton(true)
                .enablePhotoCameraButton(true)
                .build()
    }
    /**
     * Filled by the last step of the upload chain; if it is still null when the upload finishes,
     * the user goes to the main screen.
     */
    private var userInfo: UserInfo? = null

    /**
     * Only a camera shot and a single gallery pick change the selection; the other events are
     * ignored.
     */
    private val mediaPickerCallback = object : MediaPickerBottomSheetDialogFragment.MediaPickerCallback {
        override fun onPhotoShot(file: File?) {
            selectedFile = file
            showProfilePhoto(file)
        }

        override fun onMultipleImageSelected(files: MutableList<File>?) {
        }

        override fun onMediaPickerDismiss() {
        }

        override fun onVideoCapture(file: File?) {
        }

        override fun onSingleImageSelected(file: File?) {
            selectedFile = file
            showProfilePhoto(file)
        }
    }

    /**
     * Determinate 0 to 100 bar that cannot be cancelled, so the user cannot close it while the
     * upload runs.
     */
    private fun createProgressDialog() {
        progressDialog = ProgressDialog(activity)
        progressDialog?.setCancelable(false)
        progressDialog?.setMessage(getString(R.string.loading))
        progressDialog?.isIndeterminate = false
        progressDialog?.max = 100
        progressDialog?.progress = 0
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
    }

    /**
     * Any Glide error is swallowed, and the prompt text stays visible in that case because hiding
     * it comes after the load call.
     */
    private fun showProfilePhoto(file: File?) {
        try {
            Glide.with(this).load(file)
                    .transform(CircleTransform()).into(binding.content.profilePhotoImageView)
            binding.content.chooseProfilePhotoTextView.visibility = View.INVISIBLE
        } catch (_: Exception) {
        }

    }

    /**
     * Brings the prompt back and closes the dialog before alerting. A GraphqlException without
     * PhotoNotAllowed and any Throwable that is not an Exception close the dialog without showing
     * an alert.
     */
    private fun showUploadError(e: Throwable) {
        binding.content.chooseProfilePhotoTextView.visibility = View.VISIBLE
        dismissProgressDialog(progressDialog)
        val error: String
        if (e is GraphqlException) {
            if (e.containsErrorType(GraphqlExceptionErrorType.PhotoNotAllowed)) {
                error = getString(R.string.this_photo_is_not_allowed)
                alert(error, getString(R.string.error)) {
                    positiveButton(android.R.string.yes) {}
                }.show()
            }
        } else if (e is ApolloNetworkException) {
            error = getString(R.string.internet_connection_error)
            alert(error, getString(R.string.error)) {
                positiveButton(android.R.string.yes) {}
            }.show()
        } else if (e is Exception) {
            error = getString(R.string.an_error_has_occurred)
            alert(error, getString(R.string.error)) {
                positiveButton(android.R.string.yes) {}
            }.show()
        }
    }

    /**
     * A null file does nothing. Progress values are posted to the UI thread. When the upload is
     * done, an incomplete profile opens CompleteProfileActivity, and a complete profile or missing
     * userInfo clears the back stack and goes to main.
     */
    private fun uploadSelectedPhoto(file: File?) {
        try {
            file?.let {
                progressDialog?.show()
                uploadPhoto(it, {
                    runOnUiThread { progressDialog?.progress = it }
                }, {
                    dismissProgressDialog(progressDialog)
                    userInfo?.let {
                        if (!it.isProfileComplete) {
                            open(CompleteProfileActivity::class.java)
                        } else {
                            clearAllAnGoToMain()
                        }
                    } ?: clearAllAnGoToMain()
                })
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Runs compress, create, set as profile, refresh user and load info in that order, each step
     * starting after the previous one emits. Progress is reported as 15 after compression, 10 to
     * 95 during the transfer, 98 before the profile change and 100 on success.
     */
    private fun uploadPhoto(photo: File, progressCallback: (Int) -> Unit, doneCallback: () -> Unit) {

        val uploadPhotoSingle = PhotoUploaderV3(photo)
                .compress(800, 800)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    //Update progress to 15%
                    progressCallback.invoke(15)
                    PhotoController.createProfilePhoto(it) {
                        // Scales transfer percent into 10..95, e.g. 0 gives 10, 50 gives 52.5
                        // shown as 52, and 100 gives 95.
                        val percent = 10f + (it.percent * 0.85f)
                        progressCallback.invoke(percent.toInt())
                    }
                }
                .flatMap {
                    //Update progress to 98%
                    progressCallback.invoke(98)
                    // The id comes from the photo the create step just returned.
                    PhotoController.changeProfilePhoto(it.id)
                }
                .flatMap {
                    // Refetches the logged-in user so later reads see the new photo; with no
                    // logged user it just emits false.
                    User.loggedUser?.let {
                        val task = it.fetchInBackground<User>()

                        RxTask.single(task)
                    } ?: Single.just(false)
                }
                .flatMap {
                    User.loggedUser?.getUserInfoAsync()
                }
                .flatMap {
                    // Stored here so doneCallback can route by isProfileComplete.
                    userInfo = it
                    Single.just(false)
                }
        // Success reports 100 and then calls the done callback; any error in the chain goes to
        // showUploadError, which also dismisses the dialog.
        addDisposable(uploadPhotoSingle.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    //Update progress to 100%
                    progressCallback.invoke(100)
                    doneCallback.invoke()
                }, {
                    showUploadError(it)
                }))
    }

    /**
     * Shows a snackbar asking for a photo when none has been picked.
     */
    private fun validatePhotoSelected(): Boolean {
        if (selectedFile != null) {
            return true
        } else {
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.choose_your_profile_photo), true)
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the picker receives the camera and gallery results it started.
        mediaPickerFragment.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Does not call super, so back only shows a hint and the screen stays until a photo is
     * uploaded.
     */
    override fun onBackPressed() {
        Toast.makeText(this, R.string.upload_photo_to_your_profile, Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so vector resources load during inflation.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        binding = ActivityUploadProfilePhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewHelper.changeBackgroundColor(binding.content.profilePhotoRelativeLayout, Color.parseColor("#EF5350"))
        // Created before the listeners, so the dialog exists by the time continue can show it.
        createProgressDialog()
        // The callback is attached before the picker can first be shown.
        mediaPickerFragment.setMediaPickerCallback(mediaPickerCallback)
        binding.content.profilePhotoRelativeLayout.setOnClickListener {
            mediaPickerFragment.show(supportFragmentManager, null)

        }
        binding.continueButton.setOnClickListener {
            if (validatePhotoSelected()) {
                uploadSelectedPhoto(selectedFile)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the picker can go on after camera or storage permission is granted.
        mediaPickerFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
