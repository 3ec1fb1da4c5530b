/*
 * Robolectric tests open the profile pager from the home screen and check it against the servers.
 * They cover swiping between users, the send-message flow behind an interstitial dialog, profile
 * visits recorded for the visited user, the report dialog, blocking from the pager, and unblocking
 * from the blocked users list. openPager builds the home, rebuilds its backend for the session the
 * test has logged in, and turns the pager's intent into a running activity. page finds one user's
 * fragment among the pager's fragments, and logOut runs after each test.
 */
package com.fenranex.asiandating.views.user.profile.viewpager

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.base.cloud.DiscoveryController
import com.fenranex.asiandating.base.cloud.ProfileVisitedController
import com.fenranex.asiandating.base.cloud.ReportController
import com.fenranex.asiandating.views.conversation.conversation.ConversationActivity
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.fenranex.asiandating.views.user.blocked.users.BlockedUsersListActivity
import com.fenranex.ads.sdk.ads.interstitial.dialog.InterstitialDialogAd
import com.parse.ParseUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.fenranex.asiandating.ServerUsers.sessionToControllers
import com.fenranex.asiandating.ServerUsers.nextStarted
import com.fenranex.asiandating.ServerUsers.idleUntil
import com.fenranex.asiandating.ServerUsers.textView

/** The profile pager as the home opens it, against the servers of stubs/server. */
@RunWith(RobolectricTestRunner::class)
class ProfileViewPagerActivityTest {

    /** Leaves no one logged in for the tests that follow. */
    @After
    fun logOut() = ParseUser.logOut()

    /**
     * The given ids become the pages, and selected is the id of the page shown first.
     */
    private fun openPager(userInfoIds: ArrayList<String>, selected: String): ProfileViewPagerActivity {
        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java).setup().get()
        // The app builds its backend client again at login; the test logged in behind its back.
        home.backendManager.backend(rebuild = true)
        ProfileViewPagerActivity.open(home, userInfoIds, selected)
        val intent = nextStarted(home, ProfileViewPagerActivity::class.java.name)
        return Robolectric.buildActivity(ProfileViewPagerActivity::class.java, intent).setup().get()
    }

    /**
     * Fails if no attached ProfileFragment has the given user info id.
     */
    private fun page(pager: ProfileViewPagerActivity, userInfoId: String): ProfileFragment =
        pager.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().first { it.userInfoId == userInfoId }

    @Test
    fun swipesThroughUsersRecordsVisitsAndSendsAMessageAfterTheInterstitial() {
        val ann = ServerUsers.signUp("female", "Ann")
        val annId = ServerUsers.myUserInfoId()
        ServerUsers.signUp("female", "Mei")
        val meiId = ServerUsers.myUserInfoId()
        ServerUsers.signUp("male", "Ken")
        val kenId = ServerUsers.myUserInfoId()

        // Ken is the current user, so these controllers are given his session.
        sessionToControllers(DiscoveryController, ProfileVisitedController, ReportController)
        val pager = openPager(arrayListOf(annId, meiId), meiId)
        idleUntil("Mei's page titles the screen") { pager.supportActionBar?.title == "Mei" }
        // Switching to the first page must retitle the screen with Ann's name.
        pager.findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        idleUntil("Ann's page titles the screen") { pager.supportActionBar?.title == "Ann" }

        val annPage = page(pager, annId)
        val sendMessage = annPage.requireView().findViewById<View>(R.id.sendMessageView)
        assertEquals(View.VISIBLE, sendMessage.visibility)
        annPage.requireView().findViewById<View>(R.id.sendMessageLinearLayout).performClick()
        var conversation: Intent? = null
        // Each round dismisses any interstitial dialog fragment and keeps the first intent the
        // pager starts. The conversation opens only after the interstitial is gone.
        idleUntil("the conversation opens once the interstitial closes") {
            pager.supportFragmentManager.fragments.filterIsInstance<InterstitialDialogAd>().forEach { it.dismiss() }
            conversation = conversation ?: shadowOf(pager).nextStartedActivity
            conversation != null
        }
        assertEquals(ConversationActivity::class.java.name, conversation!!.component!!.className)
        // The conversation is opened for Ann through her user info id extra.
        assertEquals(annId, conversation!!.getStringExtra("userInfoId"))

        ServerUsers.logIn(ann)
        idleUntil("Ann sees Ken's visit") {
            // Logged in as Ann, a rebuilt client polls her profile visits until one from Ken's
            // user info id appears.
            runBlocking { BackendManager().backend(rebuild = true).profileVisit.profileVisits() }
                .any { it.discoveryUser.userInfoId == kenId }
        }
    }

    @Test
    fun reportsAfterAReasonIsChosenAndBlocksTheSelectedUser() {
        ServerUsers.signUp("female", "Mei")
        val meiId = ServerUsers.myUserInfoId()
        ServerUsers.signUp("male", "Ken")

        sessionToControllers(DiscoveryController, ProfileVisitedController, ReportController)
        val pager = openPager(arrayListOf(meiId), meiId)
        idleUntil("Mei's page titles the screen") { pager.supportActionBar?.title == "Mei" }

        // Sending with no reason chosen asks for one and keeps the dialog open.
        assertTrue(shadowOf(pager).clickMenuItem(R.id.action_report_user))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.sendButtonRelativeLayout).performClick()
        assertEquals(pager.getString(R.string.choose_a_reason), ShadowToast.getTextOfLatestToast())
        // With no reason chosen, sending shows the choose_a_reason toast and the dialog stays
        // open.
        assertTrue(dialog.isShowing)

        dialog.findViewById<RadioButton>(R.id.spamRadioButton).isChecked = true
        dialog.findViewById<View>(R.id.sendButtonRelativeLayout).performClick()
        idleUntil("the report is sent") {
            ShadowToast.getTextOfLatestToast() == pager.getString(R.string.your_report_was_sent)
        }
        // Once a reason is checked, the report is sent, confirmed by a toast, and the dialog
        // closes.
        assertTrue(!dialog.isShowing)

        assertTrue(shadowOf(pager).clickMenuItem(R.id.action_block_user))
        // Blocking needs no confirmation here: the pager finishes on its own.
        idleUntil("the block is confirmed and the pager closes") { pager.isFinishing }
        assertEquals(pager.getString(R.string.you_have_blocked_to_this_user), ShadowToast.getTextOfLatestToast())
        // A client rebuilt for Ken's session confirms the block on the server.
        assertTrue(runBlocking { BackendManager().backend(rebuild = true).block.isUserBlocked(meiId) })

        // The blocked users list shows her, who has no profile photo, and unblocks her on a tap.
        val blocked = Robolectric.buildActivity(BlockedUsersListActivity::class.java).setup().get()
        val rows = blocked.findViewById<RecyclerView>(R.id.blocked_users_list_recycler_view)
        idleUntil("Mei is listed") { textView(rows, "Mei") != null }
        (textView(rows, "Mei")!!.parent as View).findViewById<View>(R.id.unlock_relative_layout).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        // Unblocking asks first, in an AlertDialog.
        assertTrue("a dialog asks to unblock her", confirm is AlertDialog && confirm.isShowing)
        (confirm as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polls the server until the block is gone.
        idleUntil("the unblock reaches the server") {
            !runBlocking { BackendManager().backend(rebuild = true).block.isUserBlocked(meiId) }
        }
    }
}
