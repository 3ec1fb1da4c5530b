package com.fenranex.asiandating.views.user.login

import android.content.Intent
import android.os.Bundle
import com.parse.ParseException
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.InstallationManager
import com.fenranex.asiandating.base.SocketDataSource
import com.fenranex.asiandating.databinding.ContentLoginWithAllOptionsBinding
import com.fenranex.asiandating.libs.Logger
import com.fenranex.asiandating.libs.dialog.privacypolicy.PrivacyPolicyEasy
import com.fenranex.asiandating.libs.tabs.TabsViewPagerAdapter
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.views.MainActivity
import com.fenranex.asiandating.views.user.completeprofile.CompleteProfileActivity
import com.fenranex.asiandating.views.user.login.email.EmailLoginActivity
import com.fenranex.asiandating.views.user.login.facebook.FacebookLoginVanilla
import com.fenranex.asiandating.views.user.login.google.GoogleLogin
import com.fenranex.asiandating.views.user.login.helper.LoginSuccessCallback
import com.fenranex.asiandating.views.user.login.tutorial.LoginTutorialFragment
import com.fenranex.asiandating.views.user.uploadprofilephoto.UploadProfilePhotoActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.alert

/**
 * The login screen: the tutorial pages, then Facebook, Google or email (sign-up). After a Facebook
 * or Google login a profile without a photo goes on to the photo upload, and an incomplete one to
 * its completion; otherwise the user goes on to what loginFirst was given, or home, where the
 * "type" extra (as from openFromUserProfile) is routed. A logged-in user passes straight on home.
 */
class LoginActivity : BaseActivity() {

    companion object {
        private const val GOOGLE_LOGIN_REQUEST_CODE = 9001

        /** Set by loginFirst, taken by the login screen it opens. */
        private var pendingAfterLogin: (() -> Unit)? = null

        /** Runs the callback at once for a logged-in user; otherwise after the login this opens. */
        fun loginFirst(activity: BaseActivity, callback: () -> Unit) {
            if (User.isLogged) {
                callback()
                return
            }
            // A single static slot holds one callback. A second loginFirst before the screen takes
            // it replaces the first.
            pendingAfterLogin = callback
            open(activity)
        }

        fun open(activity: BaseActivity) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }

        /** After the login, home opens that user's profile. */
        fun openFromUserProfile(activity: BaseActivity, userInfoId: String) {
            activity.startActivity(
                Intent(activity, LoginActivity::class.java)
                    .putExtra("type", "openUserProfileFromLogin")
                    .putExtra("userInfoId", userInfoId)
            )
        }

        fun openFromUserProfile(activity: BaseActivity, userInfo: UserInfo) =
            openFromUserProfile(activity, userInfo.objectId)
    }

    private lateinit var binding: ContentLoginWithAllOptionsBinding
    private var afterLogin: (() -> Unit)? = null

    private val loginCallback = object : LoginSuccessCallback {
        override fun onSuccess(isNewUser: Boolean, gender: LoginSuccessCallback.Gender) {
            // isNewUser and gender are not used; every success takes the same path.
            runOnUiThread { onLoggedIn() }
        }

        override fun onError(e: ParseException?) {
            Logger.error(e?.message)
            runOnUiThread {
                // No dialog is shown once the screen is finishing, as its window may already be
                // gone.
                if (!isFinishing) {
                    alert(getString(R.string.an_error_has_occurred), getString(R.string.error)) {
                        positiveButton(android.R.string.ok) {}
                    }.show()
                }
            }
        }
    }

    private val facebookLogin by lazy { FacebookLoginVanilla(this).apply { setSuccessCallback(loginCallback) } }
    private val googleLogin by lazy {
        GoogleLogin(this, GOOGLE_LOGIN_REQUEST_CODE).apply { setSuccessCallback(loginCallback) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (User.isLogged) {
            goHome()
            return
        }
        // The callback is read but not cleared here, so a screen recreated after a configuration
        // change gets it again. onDestroy clears it once the screen finishes.
        afterLogin = pendingAfterLogin

        binding = ContentLoginWithAllOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val pages = TabsViewPagerAdapter(supportFragmentManager)
        pages.updateDataSet(
            listOf(
                R.string.login_tutorial_meet_people,
                R.string.login_tutorial_like_and_match,
                R.string.login_tutorial_chat
            ).map {
                val title = getString(it)
                TabsViewPagerAdapter.Item(LoginTutorialFragment.newInstance(title, R.drawable.login_tutorial_page), title)
            }
        )
        binding.pagerBullet.setAdapter(pages)

        binding.allOptionsFacebookLoginButton.setOnClickListener {
            // The login starts only after the privacy policy is accepted; declining leaves the
            // screen as it is.
            PrivacyPolicyEasy.show(this) { accepted -> if (accepted) facebookLogin.login() }
        }
        binding.allOptionsGoogleLoginButton.setOnClickListener {
            PrivacyPolicyEasy.show(this) { accepted -> if (accepted) googleLogin.login() }
        }
        // The sign-up asks for the consent itself.
        binding.allOptionsEmailLoginButton.setOnClickListener { open(EmailLoginActivity::class.java) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both helpers get every result. Touching a lazy helper here creates it if it was not made
        // yet.
        facebookLogin.onActivityResult(requestCode, resultCode, data)
        googleLogin.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Cleared only when finishing, because a recreated screen must still find the callback.
        if (isFinishing) pendingAfterLogin = null
        super.onDestroy()
    }

    private fun onLoggedIn() {
        // The backend's calls and the live channel go as the user now logged in, as after the email sign-up.
        backendManager.backend(true)
        SocketDataSource.instance.forceConnect()
        addDisposable(
            InstallationManager.saveAfterLogin()
                .subscribeOn(Schedulers.io())
                .subscribe({}, { Logger.error(it.message) })
        )
        // With no logged user nothing more happens, and the screen stays.
        val user = User.loggedUser ?: return
        // The photo is checked before the profile, so a user lacking both goes to the photo upload
        // first.
        if (user.profilePhoto == null) {
            open(UploadProfilePhotoActivity::class.java)
            finish()
            return
        }
        addDisposable(
            user.getUserInfoAsync(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userInfo ->
                    if (userInfo.isProfileComplete) {
                        goOn()
                    } else {
                        open(CompleteProfileActivity::class.java)
                        finish()
                    }
                }, {
                    // A failed info fetch does not hold the user back; they go on as if the
                    // profile were complete.
                    Logger.error(it.message)
                    goOn()
                })
        )
    }

    /** The screen that asked for the login is still below this one. */
    private fun goOn() {
        val callback = afterLogin ?: return goHome()
        // Cleared before running, so a second success in this screen goes home instead of running
        // the callback twice.
        afterLogin = null
        finish()
        callback()
    }

    /** Home on a new task, with this screen's extras for its router. */
    private fun goHome() {
        val home = Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.extras?.let { home.putExtras(it) }
        startActivity(home)
        finish()
    }
}
