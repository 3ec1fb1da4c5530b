/*
 * Runs an email sign-up form that collects a profile photo, name, email, password, birthday and
 * gender, checks them, asks for privacy-policy consent, and then creates the account. signUp
 * creates a Parse user and then a cloud user record. uploadProfilePhoto and uploadAndSave then
 * compress, upload and assign the photo, refetch the logged user and save the installation, before
 * clearing the stack to the main screen. Form values live in the fragment's fields: the view
 * listeners and validateInputs fill them, and signUp reads them. One progress dialog is shared by
 * every step and is advanced from 5 towards 100 as the steps complete.
 */
package com.fenranex.asiandating.views.user.login.email.fragments

import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bumptech.glide.Glide
import com.parse.ParseObject
import com.parse.ParseUser
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseFragment
import com.fenranex.asiandating.base.InstallationManager
import com.fenranex.asiandating.base.cloud.PhotoController
import com.fenranex.asiandating.databinding.FragmentEmailLoginSignUpBinding
import com.fenranex.asiandating.libs.CircleTransform
import com.fenranex.asiandating.libs.ParseCloudFunction
import com.fenranex.asiandating.libs.SnackbarHelper
import com.fenranex.asiandating.libs.ViewHelper
import com.fenranex.asiandating.libs.dialog.privacypolicy.PrivacyPolicyEasy
import com.fenranex.asiandating.libs.uploader.PhotoUploaderV3
import com.fenranex.asiandating.libs.views.SupportDatePickerDialog
import com.fenranex.asiandating.models.Portal
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.sharepreferences.UserSharePreferences
import com.fenranex.asiandating.views.mediapicker.MediaPickerBottomSheetDialogFragment
import com.fenranex.asiandating.views.user.login.email.EmailLoginActivity
import com.fenranex.dating.backend.lib.graphql.upload.UploadProgressListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import org.joda.time.DateTime
import org.joda.time.Years
import rx.bolts2.RxTask

/**
 * The host must be an EmailLoginActivity, because onViewCreated casts baseActivity to it to
 * forward permission and activity results to the media picker.
 */
class EmailSignUpFragment: BaseFragment() {

    private var coordinatorLayout: CoordinatorLayout? = null
    /**
     * Set asynchronously from Application.getPortal in onViewCreated. While it is null, signUp
     * returns without doing anything, so a tap before the portal arrives, or after a failed load,
     * has no effect.
     */
    private var portal: Portal? = null
    private var firstName: String? = null
    private var lastName: String? = null
    private var email: String? = null
    private var password: String? = null
    private var gender: String? = null
    /**
     * Set only by the birthday picker. validateInputs refuses to continue while it is null, and
     * that is what lets signUp use a non-null assertion on it.
     */
    private var birthday: Date? = null
    /**
     * Chosen through the media picker. validateInputs rejects a null value before sign-up can
     * start.
     */
    private var profilePhotoFile: File? = null
    private var mediaPickerDialog: MediaPickerBottomSheetDialogFragment? = null
    /**
     * Created in setupProgressDialog, called from onViewCreated. It is shared by sign-up,
     * cloud-user creation and the upload.
     */
    private var progressDialog: ProgressDialog? = null
    private lateinit var binding: FragmentEmailLoginSignUpBinding

    companion object {
        const val TAG = "EmailSignUpFragment"

        fun newInstance(): BaseFragment {
            return EmailSignUpFragment()
        }
    }

    /**
     * Returns false for null. Otherwise matches() requires the whole string, not just a part of
     * it, to fit Android's EMAIL_ADDRESS pattern.
     */
    private fun isValidEmail(target: String?): Boolean {
        return if (target == null) {
            false
        } else {
            android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }

    /**
     * Only a single gallery image or a camera shot becomes the profile photo. Dismissal, multiple
     * selection and video capture leave the current photo unchanged.
     */
    private val mediaPickerCallback = object : MediaPickerBottomSheetDialogFragment.MediaPickerCallback {
        override fun onMediaPickerDismiss() {
        }

        override fun onSingleImageSelected(file: File?) {
            profilePhotoFile = file
            showProfilePhoto(file)
        }

        override fun onMultipleImageSelected(files: List<File?>?) {
        }

        override fun onPhotoShot(file: File?) {
            profilePhotoFile = file
            showProfilePhoto(file)
        }

        override fun onVideoCapture(file: File?) {
        }

    }

    /**
     * A horizontal, determinate 0 to 100 bar that the user cannot cancel, so it stays on screen
     * until code dismisses it.
     */
    private fun setupProgressDialog() {
        progressDialog = ProgressDialog(activity)
        progressDialog?.setCancelable(false)
        progressDialog?.setMessage(getString(R.string.loading))
        progressDialog?.isIndeterminate = false
        progressDialog?.max = 100
        progressDialog?.progress = 0
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
    }

    /**
     * Called only after validateInputs has passed and the privacy policy was accepted, so the form
     * fields are set. The email serves as both username and email. On success the id and session
     * token are cached, the age is computed and the cloud user is created. The photo upload starts
     * only when that creation succeeds.
     */
    private fun signUp(){
        if(portal == null) return
        progressDialog?.show()
        val user = ParseObject.create(User::class.java)
        user.username = email
        user.setPassword(password)
        user.email = email
        user.signUpInBackground { e ->
            if(e == null){
                // The id and the token are each stored only when present and non-empty; otherwise
                // the stored value is left untouched.
                if (user.objectId != null && user.objectId.isNotEmpty()) {
                    UserSharePreferences.currentUser.setUserId(user.objectId)
                }
                if (user.sessionToken != null && user.sessionToken.isNotEmpty()) {
                    UserSharePreferences.currentUser.sessionToken = user.sessionToken
                }
                progressDialog?.progress = 5

                // Counts whole years between birthday and now, with abs keeping the result
                // non-negative for a date in the future. For example, a birthday of 1 March 1990
                // with today being 28 February 2020 gives 29, because the thirtieth year is not
                // yet complete.
                val date = DateTime(birthday!!.time)
                val now = DateTime()
                val years = abs(Years.yearsBetween(date, now).years)

                // create cloud user
                ParseCloudFunction.createUserByData(
                    email,
                    firstName,
                    firstName,
                    lastName,
                    gender,
                    years,
                    null,
                    -1
                ) { parseObject, e ->
                    if(e == null){
                        progressDialog?.progress = 10
                        // Receives the file that was validated before sign-up. The rest of the
                        // progress, from 15 to 100, is reported by uploadAndSave.
                        uploadProfilePhoto(profilePhotoFile)

                    }else{
                        // If the cloud user cannot be created, the signed-up account is deleted and
                        // logged out so the form can be sent again, the error is shown, and no
                        // upload starts.
                        user.deleteInBackground { ParseUser.logOutInBackground() }
                        if(isAdded) {
                            SnackbarHelper.createSimpleSnackbar(
                                coordinatorLayout,
                                e.localizedMessage ?: e.toString(),
                                true
                            )
                        }
                        dismissProgressDialog(progressDialog)
                    }
                }

            }else{
                // Only two error codes produce a message, and both show the email-taken text. Any
                // other sign-up error just closes the dialog without a message. isAdded guards
                // getString and the snackbar once the fragment has left its activity.
                if(isAdded) {
                    when (e.code) {
                        202 -> SnackbarHelper.createSimpleSnackbar(
                            coordinatorLayout,
                            getString(R.string.email_already_taken),
                            true
                        )
                        203 -> SnackbarHelper.createSimpleSnackbar(
                            coordinatorLayout,
                            getString(R.string.email_already_taken),
                            true
                        )
                    }
                }
                dismissProgressDialog(progressDialog)
            }
        }
    }

    /**
     * Loads the file into the round image view and hides the choose-photo label. Any exception is
     * swallowed, and in that case the label may stay visible.
     */
    private fun showProfilePhoto(file: File?){
        try {
            this.activity?.let {
                Glide.with(it)
                    .load(file)
                    .transform(CircleTransform())
                    .into(binding.profilePhotoImageView)
            }
            binding.chooseProfilePhotoTextView.visibility = View.INVISIBLE
        }catch (ex: Exception){

        }
    }

    /**
     * Routes upload progress to the dialog on the UI thread, since the upload listener may report
     * from another thread. When the chain ends, the dialog closes and the app clears its stack and
     * goes to the main screen. A null file starts nothing.
     */
    private fun uploadProfilePhoto(file: File?){
        try {
            file?.let {
                uploadAndSave(it, {
                    this.activity?.runOnUiThread {
                        progressDialog?.progress = it
                    }

                }, {
                    dismissProgressDialog(progressDialog)
                    baseActivity.clearAllAnGoToMain()
                })
            }

        }catch (ex: Exception){

        }
    }

    /**
     * Chains compress, upload, set as profile photo, refetch user and save installation, and each
     * step starts only after the previous one emits. Both success and error call doneCallback, so
     * the user moves on either way; only success reports 100.
     */
    private fun uploadAndSave(file: File, progressCallback: ((Int) -> Unit)?, doneCallback: (() -> Unit)?) {
        backendManager.backend(true)
        // Compression runs on a new thread and results are observed on the main thread, so the
        // callback calls made directly inside the flatMap steps run there.
        val disposable = PhotoUploaderV3(file).compress(800, 800)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // 15 is reported once the compressed file is ready, before the upload begins.
                progressCallback?.invoke(15)
                // upload progress is mapped onto the 10..95 range of the dialog
                PhotoController.createProfilePhoto(it) { listener: UploadProgressListener ->
                    val progressInt = (10.0f + listener.percent.toFloat() * 0.85f).toInt()
                    // For example, 40 percent gives 10 + 34 = 44, and 100 percent gives 95. That
                    // leaves room for 98 after the photo is assigned and 100 at the end.
                    progressCallback?.invoke(progressInt)
                }
            }
            .flatMap {progressCallback?.invoke(98)
                // Makes the just-uploaded photo, identified by its id, the user's profile photo.
                PhotoController.changeProfilePhoto(it.id)
            }
            .flatMap {
                this.fetchLoggedUser(it)
            }
            .flatMap {
                saveInstallation(it)
            }
            .subscribe({
                progressCallback?.invoke(100)
                doneCallback?.invoke()
            }, {
                doneCallback?.invoke()
            })
        addDisposable(disposable)
    }

    /**
     * The argument is not read. With a logged user this emits the refetched user; otherwise it
     * emits false, so the chain continues in both cases.
     */
    private fun fetchLoggedUser(it: Boolean): Single<out Any?> {
        return if (User.loggedUser != null) {
            RxTask.single(User.loggedUser!!.fetchInBackground<ParseObject>())
        } else {
            Single.just(false)
        }
    }

    /**
     * The upstream value is ignored. The installation is saved last, after the user has been
     * refetched.
     */
    private fun saveInstallation(it: Any?) = InstallationManager.saveAfterLogin()


    /**
     * Reads and trims the text fields into the fields signUp uses. It then checks, in order, the
     * photo, first name, last name, email present, email format, password, birthday and gender,
     * and shows a message only for the first failure. Trimming also strips leading and trailing
     * spaces from the password before it is sent.
     */
    private fun validateInputs(): Boolean{
        firstName = binding.nameEditText.text.toString().trim()
        lastName = binding.lastNameEditText.text.toString().trim()
        email = binding.emailEditText.text.toString().trim()
        password = binding.passwordEditText.text.toString().trim()

        if(profilePhotoFile == null){
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.choose_your_profile_photo), true)
            return false

        }else if(firstName.isNullOrEmpty()){
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.enter_your_name), true)
            return false

        }else if(lastName.isNullOrEmpty()){
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.enter_your_last_name), true)
            return false

        }else if(email.isNullOrEmpty()){
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.enter_your_email), true)
            return false

        }else if(!isValidEmail(email)){
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.invalid_email), true)
            return false

        }else if(password.isNullOrEmpty()){
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.enter_your_password), true)
            return false

        }else if(birthday==null){
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.enter_your_birthday), true)
            return false

        }else if(gender.isNullOrEmpty()){
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.choose_your_gender), true)
            return false
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentEmailLoginSignUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewHelper.changeBackgroundColor(binding.profilePhotoRelativeLayout, Color.parseColor("#EF5350"))

        // Snackbars from this fragment attach to the activity's coordinator layout. The cast
        // throws if that view is missing or is not a CoordinatorLayout.
        coordinatorLayout = baseActivity.findViewById(R.id.coordinatorLayout) as CoordinatorLayout
        // Must run before any tap can reach signUp, which shows this dialog.
        setupProgressDialog()

        // A failed load leaves portal null, which makes every later signUp call return early.
        Application.instance.getPortal { portal, e ->
            if(e == null){
                this.portal = portal
            }
        }

        mediaPickerDialog = MediaPickerBottomSheetDialogFragment.Builder()
            .enableGalleryButton(true)
            .enablePhotoCameraButton(true)
            .build()

        // Create account button
        binding.createAccountButton.setOnClickListener {
            // The policy dialog appears only when every input passes, and signUp runs only when
            // the dialog reports success.
            if(validateInputs()) {
                PrivacyPolicyEasy.show(baseActivity) { success ->
                    if (success) {
                        signUp()
                    }
                }
            }
        }

        (baseActivity as EmailLoginActivity).setOnPermissionsResult { requestCode, permissions, grantResults ->
            mediaPickerDialog?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        (baseActivity as EmailLoginActivity).setOnActivityResult { requestCode, resultCode, data ->
            mediaPickerDialog?.onActivityResult(requestCode, resultCode, data)
        }

        mediaPickerDialog?.setMediaPickerCallback(mediaPickerCallback)

        binding.profilePhotoRelativeLayout.setOnClickListener {
            mediaPickerDialog?.show(requireFragmentManager(), "")
        }

        binding.birthdayButton.setOnClickListener {
            val picker = SupportDatePickerDialog(
                baseActivity,
                DatePickerDialog.OnDateSetListener { datePicker, i, i2, i3 ->
                    val calendar = Calendar.getInstance()
                    // Receives year, month and day from the picker, while the time of day keeps
                    // the current time from getInstance. The month is passed straight through,
                    // matching the zero-based month of both Calendar and the DatePickerDialog
                    // listener.
                    calendar.set(i, i2, i3)
                    birthday = calendar.time
                    // This format is for display only, in the device locale, for example 05 Mar
                    // 1990. signUp uses the Date itself.
                    val format = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                    binding.birthdayTextView.text = format.format(calendar.time)
                },
                1990, 1, 1
            )
            picker.show()
        }
        // Each radio button sets gender only when it becomes checked. Checking the other button
        // replaces the value, and unchecking never clears it.
        binding.maleRadioButton.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                gender = "male"
            }
        }
        binding.femaleRadioButton.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                gender = "female"
            }
        }

    }

}
