package com.fenranex.asiandating.views.user.info

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.databinding.NavigationViewHomeHeaderBinding
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.views.discovery.settings.DiscoverySettingsActivity
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.fenranex.asiandating.views.myphotos.MyPhotosActivity
import com.google.android.material.navigation.NavigationView
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.fenranex.asiandating.ServerUsers.nextStarted
import com.fenranex.asiandating.ServerUsers.idleUntil

/** My info, as the home's drawer header opens it, against the servers of stubs/server. */
@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {

    /** Leaves no one logged in for the tests that follow. */
    @After
    fun logOut() = ParseUser.logOut()

    /**
     * Depth-first search for the first TextView whose text equals text exactly. Returns null if
     * none matches.
     */
    private fun textView(root: View, text: String): TextView? = when (root) {
        is TextView -> root.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * Clicks the nearest view, from the label up, that has a click listener. The !! fails the test
     * if the text is not shown or nothing above it listens.
     */
    private fun clickRow(activity: Activity, text: String) {
        var view: View? = textView(activity.window.decorView, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    @Test
    fun drawerOpensMyInfoWhoseRowsLeadToMyPhotosAndTheSettings() {
        ServerUsers.signUp("male", "Ken")
        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java).setup().get()
        // The drawer's header is a separate layout, header 0 of the NavigationView. It is bound
        // here to reach its settings row.
        NavigationViewHomeHeaderBinding.bind(home.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0))
            .navSettingsRelativeLayout.performClick()
        // Robolectric does not start the activity for the click. The test builds it from the
        // intent the home started.
        val myInfo = Robolectric.buildActivity(UserInfoActivity::class.java,
            nextStarted(home, UserInfoActivity::class.java.name)).setup().get()

        // Waits for both the user's name and a settings row, since they may arrive at different
        // times.
        idleUntil("the rows show") {
            textView(myInfo.window.decorView, "Ken") != null &&
                textView(myInfo.window.decorView, myInfo.getString(R.string.discovery_settings)) != null
        }
        assertTrue(textView(myInfo.window.decorView, "1 / 1") != null)

        clickRow(myInfo, myInfo.getString(R.string.photos))
        val myPhotos = nextStarted(myInfo, MyPhotosActivity::class.java.name)
        // My photos must get the logged user's objectId as its userId extra.
        assertEquals(User.loggedUser!!.objectId, myPhotos.getStringExtra("userId"))

        clickRow(myInfo, myInfo.getString(R.string.discovery_settings))
        nextStarted(myInfo, DiscoverySettingsActivity::class.java.name)
    }
}
