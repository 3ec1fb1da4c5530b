package com.fenranex.asiandating.views.user.reports.list

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.cloud.DiscoveryController
import com.fenranex.asiandating.base.cloud.ProfileVisitedController
import com.fenranex.asiandating.base.cloud.ReportController
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.views.feedback.send.SendFeedbackActivity
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.fenranex.asiandating.views.user.info.UserInfoActivity
import com.fenranex.asiandating.views.user.newprofile.NewProfileActivity
import com.fenranex.asiandating.views.user.profile.viewpager.ProfileViewPagerActivity
import com.fenranex.asiandating.views.user.reports.list.viewholder.ReportsListReportViewHolder
import com.parse.ParseUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.UUID
import com.fenranex.asiandating.ServerUsers.idleUntil
import com.fenranex.asiandating.ServerUsers.makeStaff
import com.fenranex.asiandating.ServerUsers.nextStarted
import com.fenranex.asiandating.ServerUsers.sessionToControllers
import com.fenranex.asiandating.ServerUsers.textView

/** The reports list staff open from My info, against the servers of stubs/server. */
@RunWith(RobolectricTestRunner::class)
class ReportsListActivityTest {

    /**
     * Each test signs up its own accounts, so the session is cleared so that no user stays logged
     * in for the next test.
     */
    @After
    fun logOut() = ParseUser.logOut()

    private fun openMyInfo(): UserInfoActivity {
        val myInfo = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // The rows arrive after setup returns. Waiting for one known row keeps later lookups from
        // seeing a half-built list.
        idleUntil("My info's rows") { textView(myInfo.window.decorView, myInfo.getString(R.string.discovery_settings)) != null }
        return myInfo
    }

    /**
     * Every item is cast to ReportsListItem, so an item of any other kind in the adapter makes
     * this throw.
     */
    private fun reports(list: ReportsListActivity) =
        (list.findViewById<RecyclerView>(R.id.recyclerView).adapter as ReportsListAdapter).items.map { (it as ReportsListItem).report }

    /** The row at [position], scrolled into view. */
    private fun row(list: ReportsListActivity, position: Int): ReportsListReportViewHolder {
        val recyclerView = list.findViewById<RecyclerView>(R.id.recyclerView)
        // RecyclerView binds holders only for positions on screen, and
        // findViewHolderForAdapterPosition gives null for the rest.
        recyclerView.scrollToPosition(position)
        idleUntil("row $position") { recyclerView.findViewHolderForAdapterPosition(position) != null }
        return recyclerView.findViewHolderForAdapterPosition(position) as ReportsListReportViewHolder
    }

    @Test
    fun staffReadsTheReportsNewestFirstFiltersTheFeedbackAndOpensTheReportedUser() {
        // The server may keep data from earlier runs. This suffix is what the checks below filter
        // on (endsWith(run)).
        val run = UUID.randomUUID().toString().take(8)
        ServerUsers.signUp("female", "Mei-$run")
        val meiId = ServerUsers.myUserInfoId()
        ServerUsers.signUp("male", "Ken-$run")
        sessionToControllers(DiscoveryController, ProfileVisitedController, ReportController)

        // Ken reports Mei from her profile, then sends feedback.
        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java).setup().get()
        home.backendManager.backend(rebuild = true)
        ProfileViewPagerActivity.open(home, arrayListOf(meiId), meiId)
        // Robolectric doesn't launch started activities, so the pager is built from the intent
        // home started.
        val pager = Robolectric.buildActivity(ProfileViewPagerActivity::class.java,
            nextStarted(home, ProfileViewPagerActivity::class.java.name)).setup().get()
        // The title is set only once Mei's profile has loaded, so the menu is clicked after that.
        idleUntil("Mei's page") { pager.supportActionBar?.title == "Mei-$run" }
        assertTrue(shadowOf(pager).clickMenuItem(R.id.action_report_user))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(R.id.spamRadioButton).isChecked = true
        dialog.findViewById<EditText>(R.id.bodyEditText).setText("Sells things $run")
        dialog.findViewById<View>(R.id.sendButtonRelativeLayout).performClick()
        // The dialog closing is the only sign here that the send finished.
        idleUntil("the report is sent") { !dialog.isShowing }

        val feedback = Robolectric.buildActivity(SendFeedbackActivity::class.java).setup().get()
        feedback.findViewById<CheckBox>(R.id.likeAppCheckBox).isChecked = true
        feedback.findViewById<EditText>(R.id.bodyEditText).setText("Nice app $run")
        feedback.findViewById<View>(R.id.sendButtonRelativeLayout).performClick()
        // The activity finishes once the feedback is sent.
        idleUntil("the feedback is sent") { feedback.isFinishing }

        // Not staff: My info has no Reports row.
        val email = ServerUsers.signUp("female", "Admin")
        val notStaff = openMyInfo()
        assertNull(textView(notStaff.window.decorView, notStaff.getString(R.string.reports)))

        // User.loggedUser is the Admin account just signed up.
        makeStaff(User.loggedUser!!.objectId)
        ServerUsers.logIn(email)
        val myInfo = openMyInfo()
        val rows = myInfo.findViewById<RecyclerView>(R.id.recyclerView)
        // The Reports row is at the end of My info and is bound only once scrolled into view.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        idleUntil("the reports row") { textView(myInfo.window.decorView, myInfo.getString(R.string.reports)) != null }
        var row: View? = textView(myInfo.window.decorView, myInfo.getString(R.string.reports))
        // The label has no click listener of its own, so the walk goes up to the ancestor that has
        // one. If none has, the !! below fails.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        val list = Robolectric.buildActivity(ReportsListActivity::class.java,
            nextStarted(myInfo, ReportsListActivity::class.java.name)).setup().get()

        // Newest first: Ken's feedback, then his complaint, each with its reason and text.
        val mine = { reports(list).filter { it.body?.endsWith(run) == true } }
        // Reports from other runs may also be listed, so only this run's two are counted.
        idleUntil("Ken's two reports") { mine().size == 2 }
        val dates = reports(list).map { it.createdAt }
        // The whole list must be newest first, not only Ken's reports.
        assertEquals(dates.sortedDescending(), dates)
        // The feedback was sent after the complaint, so newest first puts it ahead.
        assertEquals(listOf("feedback", "userComplaint"), mine().map { it.type })
        // The index is taken in the full list because other runs' reports may sit between Ken's.
        val feedbackRow = row(list, reports(list).indexOf(mine()[0]))
        assertEquals(listOf("Ken-$run", list.getString(R.string.i_like_the_app), "Nice app $run"),
            listOf(feedbackRow.titleTextView, feedbackRow.typeTextView, feedbackRow.descriptionTextView).map { it.text.toString() })
        val complaintRow = row(list, reports(list).indexOf(mine()[1]))
        assertEquals(listOf("Ken-$run", list.getString(R.string.spam), "Sells things $run"),
            listOf(complaintRow.titleTextView, complaintRow.typeTextView, complaintRow.descriptionTextView).map { it.text.toString() })

        // A tap on the complaint opens the reported user's profile.
        complaintRow.containerRelativeLayout.performClick()
        // The tap starts NewProfileActivity with the reported user's id in "userInfoId".
        assertEquals(meiId, nextStarted(list, NewProfileActivity::class.java.name).getStringExtra("userInfoId"))

        // The filter's "Feedback" leaves only the feedback.
        val spinner = list.findViewById<Spinner>(R.id.typeSpinner)
        // Position 3 is taken to be "Feedback". The next line checks that, so a change in the
        // spinner's order fails there.
        spinner.setSelection(3)
        assertEquals(list.getString(R.string.feedback), spinner.selectedItem)
        // Filtering is not immediate, so the test waits until only feedback is left and exactly
        // one of this run's reports remains.
        idleUntil("only the feedback") { reports(list).all { it.type == "feedback" } && mine().size == 1 }
    }
}
