package com.fenranex.asiandating.views.discovery.settings

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.base.cloud.DiscoveryController
import com.fenranex.asiandating.base.cloud.LocationController
import com.fenranex.asiandating.databinding.ContentSettingsItemOptionBinding
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.views.MainActivity
import com.fenranex.asiandating.views.discovery.viewholder.DiscoveryUserViewHolder
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.fenranex.asiandating.views.home.sections.fragments.DiscoveryFragment
import com.parse.ParseUser
import java.time.Duration
import java.util.Calendar
import java.util.HashMap
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The discovery settings of the logged user, saved on the server and used by the home's next list. */
@RunWith(RobolectricTestRunner::class)
class DiscoverySettingsActivityTest {

    private val tag = UUID.randomUUID().toString().take(8)

    @After
    fun logOut() = ParseUser.logOut()

    @Test
    fun shownGendersChangeTheNextDiscoveryList() {
        // A man and a woman of one age; the viewer's settings ask for that age.
        val age = (40..64).random()
        ServerUsers.signUp("male", "Him$tag"); setAge(age)
        ServerUsers.signUp("female", "Her$tag"); setAge(age)
        ServerUsers.signUp("male", "Viewer")
        val info = User.loggedUser!!.getUserInfoAsync(true).blockingGet()
        ServerUsers.await<HashMap<*, *>> { cb -> info.updateSettingsDiscoveryAgeMin(age) { r, e -> cb(r, e) } }
        ServerUsers.await<HashMap<*, *>> { cb -> info.updateSettingsDiscoveryAgeMax(age) { r, e -> cb(r, e) } }

        val home = home()
        val grid = home.supportFragmentManager.fragments.filterIsInstance<DiscoveryFragment>().single()
        waitUntil("the grid") { shownNames(grid).contains("Her$tag") }
        assertTrue("Him$tag" !in shownNames(grid))

        val settings = openSettings(home)
        option(settings, R.string.men).containerRelativeLayout.performClick()
        option(settings, R.string.women).containerRelativeLayout.performClick()
        waitUntil("the saved settings") { settingsOnServer().let { it.settingsDiscoveryShowMen && !it.settingsDiscoveryShowWomen } }
        settings.finish()

        waitUntil("the next list") { shownNames(grid).let { "Him$tag" in it && "Her$tag" !in it } }
    }

    @Test
    fun theLastShownGenderStaysOn() {
        ServerUsers.signUp("male", "Viewer")
        val settings = openSettings(home())
        val women = option(settings, R.string.women)
        assertTrue(women.optionSwitchCompat.isChecked)
        women.containerRelativeLayout.performClick()

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(settings.getString(R.string.choose_at_least_one_gender_to_show), ShadowToast.getTextOfLatestToast())
        assertTrue(option(settings, R.string.women).optionSwitchCompat.isChecked)
        assertTrue(settingsOnServer().settingsDiscoveryShowWomen)
    }

    private fun openSettings(home: HomeSectionsActivity): DiscoverySettingsActivity {
        DiscoverySettingsActivity.open(home)
        val intent = shadowOf(home).nextStartedActivity
        val settings = Robolectric.buildActivity(DiscoverySettingsActivity::class.java, intent).setup().get()
        waitUntil("the settings") { runCatching { option(settings, R.string.women) }.isSuccess }
        return settings
    }

    /** The row of an option, as the settings list shows it. */
    private fun option(settings: Activity, title: Int): ContentSettingsItemOptionBinding {
        val list = settings.findViewById<RecyclerView>(R.id.discovery_settings_recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .mapNotNull { runCatching { ContentSettingsItemOptionBinding.bind(it) }.getOrNull() }
            .first { it.titleTextView.text == settings.getString(title) }
    }

    private fun settingsOnServer() = User.loggedUser!!.getUserInfoAsync(true).blockingGet().fetch<UserInfo>()

    private fun shownNames(fragment: DiscoveryFragment): List<String> {
        val recyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = fragment.adapter
        return (0 until adapter.itemCount).mapNotNull { position ->
            (adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(position)) as? DiscoveryUserViewHolder)
                ?.also { adapter.onBindViewHolder(it, position) }?.mUserDisplayName?.text?.toString()
        }
    }

    private fun setAge(age: Int) {
        val info = User.loggedUser!!.getUserInfoAsync(true).blockingGet()
        val birthday = Calendar.getInstance().apply { add(Calendar.YEAR, -age); add(Calendar.DAY_OF_YEAR, -100) }.time
        ServerUsers.await<HashMap<*, *>> { cb -> info.updateBirthday(birthday) { r, e -> cb(r, e) } }
    }

    private fun home(): HomeSectionsActivity {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        rebuildObjectsBackend()
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil("the home's tabs") { home.supportFragmentManager.fragments.any { it is DiscoveryFragment } }
        return home
    }

    /**
     * The app's Kotlin objects (DiscoveryController, LocationController) outlive each test's Application and keep
     * the backend client built for an earlier test's user, whose session is gone: rebuild it for this test's user.
     */
    private fun rebuildObjectsBackend() {
        for ((owner, field) in listOf(DiscoveryController to "backendManager\$delegate", LocationController to "backendManagerLazy")) {
            val lazy = owner.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(owner) as Lazy<*>
            (lazy.value as BackendManager).backend(rebuild = true)
        }
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("waited in vain for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
