package com.fenranex.asiandating.views.home.sections

import android.view.View
import android.widget.TextView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.libs.ParseCloudFunction
import com.fenranex.asiandating.models.Portal
import com.fenranex.asiandating.views.home.sections.DiscoveryHome.waitUntil
import com.parse.ParseUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The home's members-online bar and its exit confirmation, against the servers. */
@RunWith(RobolectricTestRunner::class)
class HomeSectionsActivityTest {

    @After
    fun logOut() = ParseUser.logOut()

    /**
     * The cloud function's count is expected to be present.
     */
    private fun onlineCount() = ServerUsers.await<Int> { cb -> ParseCloudFunction.countOnlineUsers { n, e -> cb(n, e) } }!!

    /** Sets the Portal's enableUsersOnlineBottomBar with the master key, and reads the app's Portal again. */
    private fun usersOnlineBar(enabled: Boolean) {
        val portal = Application.instance.portalAsync.blockingGet()
        // The master key allows writing the Portal class directly.
        ServerUsers.master("PUT", "/classes/Portal/${portal.objectId}", """{"enableUsersOnlineBottomBar":$enabled}""")
        // The app keeps its Portal object, so it must be re-read to see the change.
        portal.fetch<Portal>()
    }

    @Test
    fun barGrowsWithTheMembersOnlineUnlessThePortalTurnsItOff() {
        ServerUsers.signUp("male", "Ken")
        ServerUsers.signUp("female", "Mei")
        // Counted before this home opens, so the count shown can fall anywhere from before to a
        // recount made after.
        val before = onlineCount()
        val home = DiscoveryHome.open()
        val bar = home.findViewById<View>(R.id.users_online_count_relative_layout)
        val height = home.resources.getDimensionPixelSize(R.dimen.default_bottom_bar_height)
        // The bar grows to its full height once the count arrives.
        waitUntil("the bar grown") { bar.height == height }
        val shown = Regex("(\\d+) members online now")
            .matchEntire(home.findViewById<TextView>(R.id.users_online_count_text_view).text)!!.groupValues[1].toInt()
        assertTrue("$shown online, counted $before before", shown in before..onlineCount())
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.users_online_count_status_view).visibility)

        usersOnlineBar(false)
        // The Portal is shared server state, so finally turns the bar back on even when an
        // assertion fails.
        try {
            val off = DiscoveryHome.open()
            val end = System.currentTimeMillis() + 3000
            // Three seconds of wall clock while idling, for a bar that must not grow.
            waitUntil("3 seconds") { System.currentTimeMillis() > end }
            assertEquals(0, off.findViewById<View>(R.id.users_online_count_relative_layout).height)
            assertEquals("", off.findViewById<TextView>(R.id.users_online_count_text_view).text.toString())
        } finally {
            usersOnlineBar(true)
        }
    }

    @Test
    fun backAsksWithTheHouseAdAndExitLeavesTheHome() {
        ServerUsers.signUp("female", "Mei")
        val home = DiscoveryHome.open()
        val exitDialog = HomeSectionsActivity::class.java.getDeclaredField("exitDialog").apply { isAccessible = true }.get(home)
        val nativeAd = exitDialog.javaClass.getDeclaredField("nativeAd").apply { isAccessible = true }
        // The ad loads asynchronously; without waiting, back would show the dialog without it.
        waitUntil("the exit dialog's ad") { nativeAd.get(exitDialog) != null }

        // Back asks, showing a native ad of the ad server; cancelling it keeps the home.
        home.onBackPressed()
        var dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Only the ad server's known house ads can fill the title.
        assertTrue(dialog.findViewById<TextView>(R.id.titleTextView).text.toString() in setOf("Sunrise Alarm", "Pocket Recipes"))
        // Back on the dialog cancels it without leaving the home.
        dialog.onBackPressed()
        waitUntil("the dialog gone") { !dialog.isShowing }
        assertFalse(home.isFinishing)

        // Back again, and Exit: the home finishes.
        home.onBackPressed()
        dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.exitContainer).performClick()
        // Exit finishes the home and also dismisses the dialog.
        assertTrue(home.isFinishing)
        assertFalse(dialog.isShowing)
    }
}
