package com.fenranex.asiandating.views.home.sections.fragments

import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.views.user.login.LoginActivity
import com.fenranex.asiandating.views.user.profile.viewpager.ProfileViewPagerActivity
import com.parse.ParseUser
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.fenranex.asiandating.views.home.sections.DiscoveryHome
import com.fenranex.asiandating.views.home.sections.DiscoveryHome.setAge
import com.fenranex.asiandating.views.home.sections.DiscoveryHome.seeOnlyAge
import com.fenranex.asiandating.views.home.sections.DiscoveryHome.waitUntil
import com.fenranex.asiandating.views.home.sections.DiscoveryHome.cells

/** The discovery grid of the home, against the servers. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryFragmentTest {

    @After
    fun logOut() = ParseUser.logOut()

    @Test
    fun gridShowsTheUsersOfTheServerPageByPageAndOpensAProfile() {
        // 21 women of one age, seen by a man whose settings ask for that age: more than a page (20).
        val age = (40..64).random()
        // A fresh tag per run keeps these users apart from any left on the server by earlier runs,
        // since the server is shared.
        val tag = UUID.randomUUID().toString().take(8)
        val names = (1..21).map { "Grid$tag-$it" }
        // setAge and myUserInfoId come right after each signUp, so they act on the woman just
        // signed up. The map gives each name her user info id.
        val ids = names.associateWith { ServerUsers.signUp("female", it); setAge(age); ServerUsers.myUserInfoId() }
        // Signing the viewer up last leaves him the user the home opens as.
        ServerUsers.signUp("male", "Viewer")
        seeOnlyAge(age)

        val home = DiscoveryHome.open()
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<DiscoveryFragment>().single()
        waitUntil("the first page") { shown(fragment).size >= 20 }
        // Exactly 20, not all 21: the first page alone.
        assertEquals(20, shown(fragment).size)

        // A scroll far past the end reaches the grid's last cell, which asks for the next page.
        fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollBy(0, 100_000)
        waitUntil("the next page") { shown(fragment).size > 20 }
        // Only the tagged names are compared, because other users of that age may also be on the
        // server.
        assertEquals(names.toSet(), shown(fragment).keys.filter { it.startsWith("Grid$tag") }.toSet())

        shown(fragment).getValue(names.first()).mContainerRelativeLayout!!.performClick()
        val profile = shadowOf(home).nextStartedActivity
        assertEquals(ProfileViewPagerActivity::class.java.name, profile.component!!.className)
        // The profile is opened with the tapped woman's user info id, not just any one.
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

        val home = DiscoveryHome.open()
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<DiscoveryFragment>().single()
        waitUntil("her cell") { name in shown(fragment) }
        shown(fragment).getValue(name).mContainerRelativeLayout!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    /** The grid's user cells, by the name they show. */
    private fun shown(fragment: DiscoveryFragment) = cells(fragment).associateBy { it.mUserDisplayName!!.text.toString() }
}
