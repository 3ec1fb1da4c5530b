package com.fenranex.asiandating.views

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import com.fenranex.asiandating.R
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.fenranex.asiandating.views.notification.tabs.NotificationsTabsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun startFromLauncher(extras: Intent.() -> Unit = {}): HomeSectionsActivity {
        val context = RuntimeEnvironment.getApplication()
        // The intent the launcher sends. extras lets a test add what a notification would carry.
        // The !! fails if the manifest has no launcher activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.apply(extras)
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(HomeSectionsActivity::class.java.name, next.component!!.className)
        // MainActivity only hands over, so back from the home does not return to it.
        assertTrue(main.isFinishing)
        return Robolectric.buildActivity(HomeSectionsActivity::class.java, next).setup().get()
    }

    @Test
    fun launcherReachesTheHomeWithNoOneLoggedIn() {
        // The test runs logged out, so the home must not depend on a user.
        assertNull(User.loggedUser)
        val home = startFromLauncher()
        assertTrue(home.isHome())
        // With no one logged in, the home has 3 pages.
        assertEquals(3, home.findViewById<ViewPager>(R.id.home_view_pager).adapter!!.count)
    }

    @Test
    fun typeExtraIsRoutedByTheHome() {
        val home = startFromLauncher { putExtra("type", "openNotificationsListFromLogin") }
        val routed = shadowOf(home).nextStartedActivity
        assertEquals(NotificationsTabsActivity::class.java.name, routed.component!!.className)
    }
}
