package com.fenranex.asiandating.views.home.sections

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.views.home.sections.fragments.DiscoveryFragment
import com.parse.ParseUser
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.fenranex.asiandating.views.home.sections.DiscoveryHome.seeOnlyAge
import com.fenranex.asiandating.views.home.sections.DiscoveryHome.setAge
import com.fenranex.asiandating.views.home.sections.DiscoveryHome.waitUntil
import com.fenranex.asiandating.views.home.sections.DiscoveryHome.cells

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
        setAge(age)
        // Longitude comes before latitude here, which puts her 0.1° north of the viewer's fix
        // below.
        runBlocking { BackendManager().backend(rebuild = true).location.updateMyLocation(-9.14, 38.82, "PT", "Portugal", "Lisbon") }
        ServerUsers.signUp("male", "Viewer")
        seeOnlyAge(age)
        // Fetched before the home opens so the loop below can re-read it from the server.
        val info = User.loggedUser!!.getUserInfoAsync(true).blockingGet()

        val home = DiscoveryHome.open()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(home).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)
        // Granted in the shadow app first, so the activity's own permission check passes on the
        // callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Robolectric shows no system prompt, so the result is delivered by hand.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        val locationManager = home.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val here = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 38.72; longitude = -9.14; accuracy = 5f; time = System.currentTimeMillis()
        }
        waitUntil("the location on the server") {
            // Sent again on every pass, because a fix simulated before the home listens is lost.
            shadowOf(locationManager).simulateLocation(here)
            info.fetch<UserInfo>().getParseGeoPoint("location")?.let { it.latitude == 38.72 && it.longitude == -9.14 } == true
        }

        // The home's grid reloads and shows how far she is.
        val grid = home.supportFragmentManager.fragments.filterIsInstance<DiscoveryFragment>().single()
        // 0.1° of latitude is about 11.1 km, shown as 11.
        val distance = home.getString(R.string.number_km).replace("{number}", "11")
        waitUntil("her distance") { cell(grid, name)?.mDistanceTextView?.text?.toString() == distance }
    }

    private fun cell(fragment: DiscoveryFragment, name: String) =
        cells(fragment).firstOrNull { it.mUserDisplayName?.text?.toString() == name }
}
