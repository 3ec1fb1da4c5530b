package com.fenranex.asiandating.views.feedback.send

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.base.cloud.ReportController
import com.fenranex.asiandating.libs.fivestars.FiveStars
import com.fenranex.asiandating.views.conversation.offline.list.ConversationsListOfflineManager
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.UUID

/** Rate us (the conversations list's row) and the feedback it leads to, against the servers. */
@RunWith(RobolectricTestRunner::class)
class SendFeedbackActivityTest {

    private lateinit var home: HomeSectionsActivity

    @Before
    fun setUp() {
        // Leaves a guest, whose session the controller's backend is rebuilt for below.
        ParseUser.logOut()
        // The app's `object` controllers keep the backend of the first test's Application: make it
        // this guest's.
        val field = ReportController::class.java.declaredFields.first { Lazy::class.java.isAssignableFrom(it.type) }
        field.isAccessible = true
        ((field.get(null) as Lazy<*>).value as BackendManager).backend(true)
        home = Robolectric.buildActivity(HomeSectionsActivity::class.java).setup().get()
    }

    /**
     * idleFor advances the clock, so work the dialogs post with a delay also runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** The rate-us row's "yes", then the stars as the user touches them. */
    private fun rateFromTheRow(stars: Float) {
        ConversationsListOfflineManager.listenFeedback(home, true)
        idle()
        val ratingBar = ShadowDialog.getLatestDialog().findViewById<RatingBar>(R.id.ratingBar)
        ratingBar.rating = stars
        // Setting rating alone is not a touch; the listener is called with fromUser true as a
        // touch would call it.
        ratingBar.onRatingBarChangeListener.onRatingChanged(ratingBar, stars, true)
        idle()
    }

    @Test
    fun fiveStarsOpenTheStoreAndTheDialogStaysAwayOnceAnswered() {
        rateFromTheRow(5f)
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${home.packageName}", store.dataString)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The dialog count before and after asking again shows that no new dialog appeared.
        assertTrue(FiveStars.isAlreadyShown())

        val shown = ShadowDialog.getShownDialogs().size
        ConversationsListOfflineManager.listenFeedback(home, true)
        idle()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun aLowRatingLeadsToTheFeedbackWhichIsPostedWithItsReasonAndText() {
        rateFromTheRow(2f)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(SendFeedbackActivity::class.java.name, next.component!!.className)
        val feedback = Robolectric.buildActivity(SendFeedbackActivity::class.java, next).setup().get()

        // Nothing chosen, nothing written: the screen says so and sends nothing.
        feedback.findViewById<View>(R.id.sendButtonRelativeLayout).performClick()
        assertEquals(feedback.getString(R.string.choose_a_reason_or_write_a_few_words), ShadowToast.getTextOfLatestToast())
        // The screen stays open after the refused send.
        assertFalse(feedback.isFinishing)

        feedback.findViewById<CheckBox>(R.id.likeAppCheckBox).isChecked = true
        feedback.findViewById<CheckBox>(R.id.hardToUseCheckBox).isChecked = true
        // Checking hard to use unchecks like app, so the two reasons exclude each other.
        assertFalse(feedback.findViewById<CheckBox>(R.id.likeAppCheckBox).isChecked)
        feedback.findViewById<EditText>(R.id.bodyEditText).setText("The chat list is slow ${UUID.randomUUID()}")
        feedback.findViewById<View>(R.id.sendButtonRelativeLayout).performClick()

        // The post goes to the server asynchronously; finishing marks success, and the loop gives
        // up after 60 s.
        val end = System.currentTimeMillis() + 60_000
        while (!feedback.isFinishing && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue("the feedback was not sent", feedback.isFinishing)
        assertEquals(feedback.getString(R.string.thanks_for_your_feedback), ShadowToast.getTextOfLatestToast())
    }
}
