package com.fenranex.asiandating.views.discovery.settings

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.databinding.ContentSettingsItemOptionBinding
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.fenranex.asiandating.views.home.sections.fragments.DiscoveryFragment
import com.parse.ParseUser
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.fenranex.asiandating.views.home.sections.DiscoveryHome
import com.fenranex.asiandating.views.home.sections.DiscoveryHome.setAge
import com.fenranex.asiandating.views.home.sections.DiscoveryHome.seeOnlyAge
import com.fenranex.asiandating.views.home.sections.DiscoveryHome.waitUntil
import com.fenranex.asiandating.views.home.sections.DiscoveryHome.cells

/** The discovery settings of the logged user, saved on the server and used by the home's next list. */
@RunWith(RobolectricTestRunner::class)
class DiscoverySettingsActivityTest {

    /**
     * A fresh tag per run keeps these names apart from users that earlier runs left on the shared
     * server with the same age.
     */
    private val tag = UUID.randomUUID().toString().take(8)

    @After
    fun logOut() = ParseUser.logOut()

    @Test
    fun shownGendersChangeTheNextDiscoveryList() {
        // A man and a woman of one age; the viewer's settings ask for that age.
        val age = (40..64).random()
        // Each signUp logs in the new user, so setAge dates the user just created.
        ServerUsers.signUp("male", "Him$tag"); setAge(age)
        ServerUsers.signUp("female", "Her$tag"); setAge(age)
        // The viewer signs up last, so the age setting and the home belong to the viewer.
        ServerUsers.signUp("male", "Viewer")
        seeOnlyAge(age)

        val home = DiscoveryHome.open()
        val grid = home.supportFragmentManager.fragments.filterIsInstance<DiscoveryFragment>().single()
        waitUntil("the grid") { shownNames(grid).contains("Her$tag") }
        // With the viewer's starting settings only the woman shows.
        assertTrue("Him$tag" !in shownNames(grid))

        val settings = openSettings(home)
        // Men go on before women go off: the other order would pass through a state with no gender
        // shown, which the screen refuses.
        option(settings, R.string.men).containerRelativeLayout.performClick()
        option(settings, R.string.women).containerRelativeLayout.performClick()
        // The server must hold the new settings before the screen closes, or the next list could
        // be fetched with the old ones.
        waitUntil("the saved settings") { settingsOnServer().let { it.settingsDiscoveryShowMen && !it.settingsDiscoveryShowWomen } }
        settings.finish()

        // The same fragment reloads its list, so the old grid reference stays valid.
        waitUntil("the next list") { shownNames(grid).let { "Him$tag" in it && "Her$tag" !in it } }
    }

    @Test
    fun theLastShownGenderStaysOn() {
        ServerUsers.signUp("male", "Viewer")
        val settings = openSettings(DiscoveryHome.open())
        val women = option(settings, R.string.women)
        assertTrue(women.optionSwitchCompat.isChecked)
        // Women is the only gender on here, so turning it off must be refused.
        women.containerRelativeLayout.performClick()

        // The toast is posted, so the looper must run before reading it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(settings.getString(R.string.choose_at_least_one_gender_to_show), ShadowToast.getTextOfLatestToast())
        assertTrue(option(settings, R.string.women).optionSwitchCompat.isChecked)
        assertTrue(settingsOnServer().settingsDiscoveryShowWomen)
    }

    private fun openSettings(home: HomeSectionsActivity): DiscoverySettingsActivity {
        DiscoverySettingsActivity.open(home)
        // Robolectric only records the start, so the screen is built from the recorded intent.
        val intent = shadowOf(home).nextStartedActivity
        val settings = Robolectric.buildActivity(DiscoverySettingsActivity::class.java, intent).setup().get()
        // Rows arrive after an async load, and option throws until the women row exists.
        waitUntil("the settings") { runCatching { option(settings, R.string.women) }.isSuccess }
        return settings
    }

    /** The row of an option, as the settings list shows it. */
    private fun option(settings: Activity, title: Int): ContentSettingsItemOptionBinding {
        val list = settings.findViewById<RecyclerView>(R.id.discovery_settings_recycler_view)
        // Robolectric does no layout by itself; without measure and layout the list has no
        // children to search.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        // bind throws on rows of another layout, so those rows are dropped.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .mapNotNull { runCatching { ContentSettingsItemOptionBinding.bind(it) }.getOrNull() }
            .first { it.titleTextView.text == settings.getString(title) }
    }

    /**
     * fetch re-reads from the server rather than trusting the cached object.
     */
    private fun settingsOnServer() = User.loggedUser!!.getUserInfoAsync(true).blockingGet().fetch<UserInfo>()

    private fun shownNames(fragment: DiscoveryFragment) = cells(fragment).mapNotNull { it.mUserDisplayName?.text?.toString() }
}
