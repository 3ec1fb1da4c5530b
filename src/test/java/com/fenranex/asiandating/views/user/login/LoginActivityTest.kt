package com.fenranex.asiandating.views.user.login

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BackendManager
import org.koin.core.BeanDefinition
import org.koin.core.KoinContext
import com.fenranex.asiandating.base.cloud.PhotoController
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.views.MainActivity
import com.fenranex.asiandating.views.user.completeprofile.CompleteProfileActivity
import com.fenranex.asiandating.views.user.login.email.EmailLoginActivity
import com.fenranex.asiandating.views.user.login.email.fragments.EmailSignInFragment
import com.fenranex.asiandating.views.user.login.email.fragments.EmailSignUpFragment
import com.fenranex.asiandating.views.user.uploadprofilephoto.UploadProfilePhotoActivity
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.Base64
import java.util.Calendar
import java.util.UUID

/** Login and sign-up against the servers that stubs/server/servers.sh starts. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    // region helpers
    private fun idle() {
        // Each call moves the main looper's clock 300 ms forward, so delayed work such as dialogs
        // and snackbars runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    @Before
    fun logOut() {
        // The logged ParseUser is process-wide, so a session left by an earlier test would make
        // the guest flows start logged in.
        ParseUser.logOut()
        // This must run before any screen is built, so that the screens resolve the controllers'
        // BackendManager from the registry instead of a new one.
        shareTheControllersBackend()
        // The cached UserInfo of the logged user outlives the test's Application too.
        User::class.java.getDeclaredField("userInfo").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun logOutAfter() = ParseUser.logOut()

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // The servers are real, so the limit is 60 s of wall-clock time. The condition is checked
        // once first, so an already-true condition costs no idling.
        val end = System.currentTimeMillis() + 60_000
        var met = condition()
        while (!met && System.currentTimeMillis() < end) {
            // Idling delivers main-thread callbacks of background work, and the sleep gives the
            // background threads real time to progress.
            idle()
            Thread.sleep(20)
            met = condition()
        }
        assertTrue("timed out waiting for $what", met)
    }

    private fun nextStarted(of: Activity, expected: Class<*>): Intent {
        var next: Intent? = null
        val others = ArrayList<String?>()
        waitUntil("${expected.simpleName} to start (others: $others)") {
            // nextStartedActivity pops the queue, so any start that isn't the expected one is
            // consumed and dropped.
            next = shadowOf(of).nextStartedActivity
            next?.let { others += it.component?.shortClassName }
            next != null && next!!.component?.className == expected.name
        }
        return next!!
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * The app's `object` controllers take the BackendManager from the registry once per JVM, while
     * Robolectric starts a new Application (and registry) for each test: this test's screens share
     * the controllers' one, as in the app, where there is one.
     */
    private fun shareTheControllersBackend() {
        // This takes the first Lazy-typed field; the cast below fails if that field does not hold
        // a BackendManager. Reading value forces its initialisation.
        val field = PhotoController::class.java.declaredFields.first { Lazy::class.java.isAssignableFrom(it.type) }
        field.isAccessible = true
        val shared = (field.get(null) as Lazy<*>).value as BackendManager
        shared.backend(true)
        // The definition always returns the same instance, so this test's screens and the
        // controllers share one BackendManager.
        KoinContext.register(BeanDefinition(BackendManager::class, true) { shared })
    }

    private fun acceptPrivacyPolicy() {
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.acceptButton).performClick()
        idle()
    }

    /** A real PNG (a 1x1 pixel) in the cache, as the gallery hands it over. */
    private fun photoFile(): File {
        val png = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="
        )
        // A random name keeps files from separate picks from overwriting each other.
        return File(RuntimeEnvironment.getApplication().cacheDir, "photo-${UUID.randomUUID()}.png").apply { writeBytes(png) }
    }

    /** Taps the photo circle, then Gallery in the media picker; the gallery returns a photo. */
    private fun pickPhoto(host: Activity, photoCircle: View) {
        // With both storage permissions granted, the tap opens the picker dialog directly rather
        // than a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        photoCircle.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.gallery_button_linear_layout).performClick()
        idle()
        val gallery = shadowOf(host).nextStartedActivityForResult
        assertEquals("com.tangxiaolv.telegramgallery.GalleryActivity", gallery.intent.component!!.className)
        // The result is routed through the request's own intent, so it reaches the code that
        // started the gallery. PHOTOS carries the file paths.
        shadowOf(host).receiveResult(
            gallery.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("PHOTOS", arrayListOf(photoFile().path))
        )
        idle()
    }

    private fun pickBirthday(button: View) {
        button.performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(1995, Calendar.JUNE, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun snackbarShows(activity: Activity, text: String): Boolean {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // Only text inside a Snackbar counts, so the same words in a label or button don't satisfy
        // the wait.
        return found.any { it.id == com.google.android.material.R.id.snackbar_text }
    }

    /** The email screen's pages share field ids. */
    private inline fun <reified T : Fragment> page(activity: EmailLoginActivity): View =
        activity.supportFragmentManager.fragments.first { it is T }.requireView()

    private fun fillSignUp(activity: EmailLoginActivity, email: String) {
        val page = page<EmailSignUpFragment>(activity)
        page.findViewById<EditText>(R.id.nameEditText).setText("Mei")
        page.findViewById<EditText>(R.id.lastNameEditText).setText("Lin")
        page.findViewById<EditText>(R.id.emailEditText).setText(email)
        page.findViewById<EditText>(R.id.passwordEditText).setText(ServerUsers.PASSWORD)
        page.findViewById<View>(R.id.femaleRadioButton).performClick()
    }

    private fun openEmailScreen(): EmailLoginActivity {
        // The sign-up waits for the portal, which the home has loaded by now.
        Application.instance.portalAsync.blockingGet()
        val login = ServerUsers.openLoginAsGuest()
        login.findViewById<View>(R.id.allOptionsEmailLoginButton).performClick()
        // The screen is built from the very intent the login fired, so its extras carry over.
        return start(EmailLoginActivity::class.java, nextStarted(login, EmailLoginActivity::class.java))
    }

    /** The stand-in sign-in screen started for a result: fill it in and hand its result back. */
    private fun signInOnStandIn(login: LoginActivity, screen: Class<out Activity>, email: String) {
        idle()
        val request = shadowOf(login).nextStartedActivityForResult
        assertEquals(screen.name, request.intent.component!!.className)
        val standIn = start(screen, request.intent)
        standIn.window.decorView.findViewWithTag<EditText>("name").setText("Kenji Sato")
        standIn.window.decorView.findViewWithTag<EditText>("email").setText(email)
        standIn.window.decorView.findViewWithTag<View>("continue").performClick()
        // A finished screen has set its result, which is handed back below as if the system had
        // delivered it.
        assertTrue(standIn.isFinishing)
        shadowOf(login).receiveResult(request.intent, shadowOf(standIn).resultCode, shadowOf(standIn).resultIntent)
    }

    private fun serverUserInfo(): UserInfo = User.loggedUser!!.getUserInfoAsync(true).blockingGet()

    /** After a sign-in service's login: the photo, then the profile, then home. */
    private fun uploadPhotoAndCompleteProfile(login: LoginActivity) {
        val upload = start(UploadProfilePhotoActivity::class.java, nextStarted(login, UploadProfilePhotoActivity::class.java))
        pickPhoto(upload, upload.findViewById(R.id.profilePhotoRelativeLayout))
        upload.findViewById<View>(R.id.continueButton).performClick()
        val complete = start(CompleteProfileActivity::class.java, nextStarted(upload, CompleteProfileActivity::class.java))
        // fetch() reads from the server, proving the photo was saved before the profile step.
        assertNotNull((User.loggedUser!!.fetch() as User).profilePhoto)

        // Loaded: the new profile looks for both genders.
        waitUntil("the profile to load") { complete.findViewById<View>(R.id.lookingForMaleButton).tag == "enable" }
        // The profile loads looking for both genders, so this tap turns men off, leaving women
        // only (checked as showWomen && !showMen below).
        complete.findViewById<View>(R.id.youAreMaleButton).performClick()
        complete.findViewById<View>(R.id.lookingForMaleButton).performClick()
        pickBirthday(complete.findViewById(R.id.birthdayButton))
        complete.findViewById<View>(R.id.toFriendshipAndMeetPeopleButton).performClick()
        complete.findViewById<View>(R.id.continueButton).performClick()
        nextStarted(complete, MainActivity::class.java)

        // Saving continues after MainActivity starts, so the server is polled.
        waitUntil("the profile to be saved") {
            val info = serverUserInfo()
            info.isProfileComplete && info.settingsDiscoveryDiscoveryLookingForRelationship == UserInfo.LOOKING_FOR_RELATIONSHIP_FRIENDSHIP
        }
        val info = serverUserInfo()
        assertEquals("male", info.gender)
        assertTrue(info.settingsDiscoveryShowWomen && !info.settingsDiscoveryShowMen)
        assertEquals(18, info.settingsDiscoveryAgeMin)
        val birthday = Calendar.getInstance().apply { time = info.birthday!! }
        assertEquals(1995, birthday.get(Calendar.YEAR))
    }
    // endregion

    @Test
    fun guestSignsUpByEmailWithAPhotoAndReachesTheHomeLoggedIn() {
        val signUp = openEmailScreen()
        // A random address keeps reruns against the same server from hitting a taken email.
        val email = "mei-${UUID.randomUUID()}@example.com"
        pickPhoto(signUp, signUp.findViewById(R.id.profilePhotoRelativeLayout))
        fillSignUp(signUp, email)
        pickBirthday(signUp.findViewById(R.id.birthdayButton))
        signUp.findViewById<View>(R.id.createAccountButton).performClick()
        acceptPrivacyPolicy()

        nextStarted(signUp, MainActivity::class.java)
        val user = (User.loggedUser!!.fetch() as User)
        assertEquals(email, user.email)
        assertNotNull(user.profilePhoto)
        assertEquals("female", serverUserInfo().gender)
    }

    @Test
    fun signUpChecksItsFieldsAndATakenEmail() {
        val taken = ServerUsers.signUp()
        ParseUser.logOut()
        val signUp = openEmailScreen()

        signUp.findViewById<View>(R.id.createAccountButton).performClick()
        waitUntil("the choose your profile photo message") { snackbarShows(signUp, signUp.getString(R.string.choose_your_profile_photo)) }
        // Validation fails on the missing photo before the privacy dialog, so that dialog must not
        // be showing.
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.acceptButton) != null })

        pickPhoto(signUp, signUp.findViewById(R.id.profilePhotoRelativeLayout))
        fillSignUp(signUp, taken)
        signUp.findViewById<View>(R.id.createAccountButton).performClick()
        // With a photo and fields but no birthday, the birthday is the next check. The taken email
        // is only detected after the policy is accepted.
        waitUntil("the enter your birthday message") { snackbarShows(signUp, signUp.getString(R.string.enter_your_birthday)) }

        pickBirthday(signUp.findViewById(R.id.birthdayButton))
        signUp.findViewById<View>(R.id.createAccountButton).performClick()
        acceptPrivacyPolicy()
        waitUntil("the taken email's message") { snackbarShows(signUp, signUp.getString(R.string.email_already_taken)) }
        assertNull(User.loggedUser)
        // The sequence drains every started intent, stopping at null, and none of them may be
        // MainActivity.
        assertTrue(generateSequence { shadowOf(signUp).nextStartedActivity }.none { it.component?.className == MainActivity::class.java.name })
    }

    @Test
    fun returningEmailUserLogsInOnTheSecondPageAfterAWrongPassword() {
        val email = ServerUsers.signUp()
        // Another account used the app before in this process, and its info was read.
        ServerUsers.signUp(name = "Aiko")
        User.loggedUser!!.getUserInfoAsync().blockingGet()
        ParseUser.logOut()
        val screen = openEmailScreen()
        // Tab 1 holds the EmailSignInFragment page.
        screen.findViewById<TabLayout>(R.id.emailLoginTabLayout).getTabAt(1)!!.select()
        idle()
        val page = page<EmailSignInFragment>(screen)
        page.findViewById<EditText>(R.id.emailEditText).setText(email)
        page.findViewById<EditText>(R.id.passwordEditText).setText("wrong-password")
        page.findViewById<View>(R.id.signInButton).performClick()
        waitUntil("the wrong password's message") { snackbarShows(screen, screen.getString(R.string.wrong_email_or_password)) }
        assertNull(User.loggedUser)

        page.findViewById<EditText>(R.id.passwordEditText).setText(ServerUsers.PASSWORD)
        page.findViewById<View>(R.id.signInButton).performClick()
        nextStarted(screen, MainActivity::class.java)
        assertEquals(email, User.loggedUser!!.email)
        assertEquals(User.loggedUser!!.objectId, User.loggedUser!!.getUserInfoAsync().blockingGet().user.objectId)
    }

    @Test
    fun facebookSignInUploadsAPhotoAndCompletesTheProfile() {
        val login = ServerUsers.openLoginAsGuest()
        login.findViewById<View>(R.id.allOptionsFacebookLoginButton).performClick()
        // The policy must be accepted before the sign-in screen is started for a result.
        acceptPrivacyPolicy()
        val email = "kenji-fb-${UUID.randomUUID()}@example.com"
        signInOnStandIn(login, com.facebook.FacebookActivity::class.java, email)

        uploadPhotoAndCompleteProfile(login)
        assertEquals(email, (User.loggedUser!!.fetch() as User).email)
    }

    @Test
    fun googleSignInUploadsAPhotoAndCompletesTheProfile() {
        val login = ServerUsers.openLoginAsGuest()
        login.findViewById<View>(R.id.allOptionsGoogleLoginButton).performClick()
        acceptPrivacyPolicy()
        val email = "kenji-g-${UUID.randomUUID()}@example.com"
        signInOnStandIn(login, com.google.android.gms.auth.api.signin.internal.SignInHubActivity::class.java, email)

        uploadPhotoAndCompleteProfile(login)
        assertEquals(email, (User.loggedUser!!.fetch() as User).email)
    }
}
