package com.fenranex.asiandating.views.home.sections.fragments

import android.graphics.Bitmap
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.base.cloud.DiscoveryController
import com.fenranex.asiandating.base.cloud.LocationController
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.views.MainActivity
import com.fenranex.asiandating.views.discovery.viewholder.DiscoveryUserViewHolder
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.fenranex.asiandating.views.user.login.LoginActivity
import com.fenranex.asiandating.views.user.profile.viewpager.ProfileViewPagerActivity
import com.parse.ParseUser
import java.io.File
import java.time.Duration
import java.util.Calendar
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The discovery grid of the home, against the servers. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryFragmentTest {

    @After
    fun logOut() = ParseUser.logOut()

    @Test
    fun gridShowsTheUsersOfTheServerPageByPageAndOpensAProfile() {
        // 21 women of one age, seen by a man whose settings ask for that age: more than a page (20).
        val age = (40..64).random()
        val tag = UUID.randomUUID().toString().take(8)
        val names = (1..21).map { "Grid$tag-$it" }
        val ids = names.associateWith { ServerUsers.signUp("female", it); setAge(age); ServerUsers.myUserInfoId() }
        ServerUsers.signUp("male", "Viewer")
        val info = User.loggedUser!!.getUserInfoAsync(true).blockingGet()
        ServerUsers.await<HashMap<*, *>> { cb -> info.updateSettingsDiscoveryAgeMin(age) { r, e -> cb(r, e) } }
        ServerUsers.await<HashMap<*, *>> { cb -> info.updateSettingsDiscoveryAgeMax(age) { r, e -> cb(r, e) } }

        val home = home()
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<DiscoveryFragment>().single()
        waitUntil("the first page") { shown(fragment).size >= 20 }
        assertEquals(20, shown(fragment).size)

        fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollBy(0, 100_000)
        waitUntil("the next page") { shown(fragment).size > 20 }
        assertEquals(names.toSet(), shown(fragment).keys.filter { it.startsWith("Grid$tag") }.toSet())

        shown(fragment).getValue(names.first()).mContainerRelativeLayout!!.performClick()
        val profile = shadowOf(home).nextStartedActivity
        assertEquals(ProfileViewPagerActivity::class.java.name, profile.component!!.className)
        assertEquals(ids.getValue(names.first()), profile.getStringExtra("selectedUserInfoId"))
    }

    @Test
    fun aGuestIsSentToLoginBeforeAProfile() {
        // Guests see the users with a profile photo.
        val name = "Photo${UUID.randomUUID().toString().take(8)}"
        ServerUsers.signUp("female", name)
        val photo = File.createTempFile("photo", ".png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        runBlocking { BackendManager().backend(rebuild = true).photo.createProfilePhoto(photo) }
        ParseUser.logOut()

        val home = home()
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<DiscoveryFragment>().single()
        waitUntil("her cell") { name in shown(fragment) }
        shown(fragment).getValue(name).mContainerRelativeLayout!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    /** The grid's user cells as the adapter binds them, by the name they show. */
    private fun shown(fragment: DiscoveryFragment): Map<String, DiscoveryUserViewHolder> {
        val recyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = fragment.adapter
        return (0 until adapter.itemCount).mapNotNull { position ->
            (adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(position)) as? DiscoveryUserViewHolder)
                ?.also { adapter.onBindViewHolder(it, position) }
        }.associateBy { it.mUserDisplayName!!.text.toString() }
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
