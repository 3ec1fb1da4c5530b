package com.fenranex.asiandating.views.home.sections

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.base.cloud.DiscoveryController
import com.fenranex.asiandating.base.cloud.LocationController
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.views.MainActivity
import com.fenranex.asiandating.views.discovery.viewholder.DiscoveryUserViewHolder
import com.fenranex.asiandating.views.home.sections.fragments.DiscoveryFragment
import com.parse.ParseUser
import java.time.Duration
import java.util.Calendar
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home asks for the location permission and, once granted, sends the device's location to the server. */
@RunWith(RobolectricTestRunner::class)
class AskForPermissionsInHomeTest {

    @After
    fun logOut() = ParseUser.logOut()

    @Test
    fun grantedLocationReachesTheServerAndDistancesShowInTheGrid() {
        // A woman of a random age 0.1° of latitude (about 11 km) north of where the viewer will be.
        val age = (40..64).random()
        val name = "Near${UUID.randomUUID().toString().take(8)}"
        ServerUsers.signUp("female", name)
        val hers = User.loggedUser!!.getUserInfoAsync(true).blockingGet()
        val birthday = Calendar.getInstance().apply { add(Calendar.YEAR, -age); add(Calendar.DAY_OF_YEAR, -100) }.time
        ServerUsers.await<HashMap<*, *>> { cb -> hers.updateBirthday(birthday) { r, e -> cb(r, e) } }
        runBlocking { BackendManager().backend(rebuild = true).location.updateMyLocation(-9.14, 38.82, "PT", "Portugal", "Lisbon") }
        ServerUsers.signUp("male", "Viewer")
        val info = User.loggedUser!!.getUserInfoAsync(true).blockingGet()
        ServerUsers.await<HashMap<*, *>> { cb -> info.updateSettingsDiscoveryAgeMin(age) { r, e -> cb(r, e) } }
        ServerUsers.await<HashMap<*, *>> { cb -> info.updateSettingsDiscoveryAgeMax(age) { r, e -> cb(r, e) } }

        val home = home()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(home).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        val locationManager = home.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val here = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 38.72; longitude = -9.14; accuracy = 5f; time = System.currentTimeMillis()
        }
        waitUntil("the location on the server") {
            shadowOf(locationManager).simulateLocation(here)
            info.fetch<UserInfo>().getParseGeoPoint("location")?.let { it.latitude == 38.72 && it.longitude == -9.14 } == true
        }

        // The home's grid reloads and shows how far she is.
        val grid = home.supportFragmentManager.fragments.filterIsInstance<DiscoveryFragment>().single()
        val distance = home.getString(R.string.number_km).replace("{number}", "11")
        waitUntil("her distance") { cell(grid, name)?.mDistanceTextView?.text?.toString() == distance }
    }

    private fun cell(fragment: DiscoveryFragment, name: String): DiscoveryUserViewHolder? {
        val recyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = fragment.adapter
        return (0 until adapter.itemCount).asSequence().mapNotNull { position ->
            (adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(position)) as? DiscoveryUserViewHolder)
                ?.also { adapter.onBindViewHolder(it, position) }
        }.firstOrNull { it.mUserDisplayName?.text?.toString() == name }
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
