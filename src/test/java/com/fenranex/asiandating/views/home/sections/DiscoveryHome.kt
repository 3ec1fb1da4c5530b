package com.fenranex.asiandating.views.home.sections

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.cloud.DiscoveryController
import com.fenranex.asiandating.base.cloud.LocationController
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.views.MainActivity
import com.fenranex.asiandating.views.discovery.viewholder.DiscoveryUserViewHolder
import com.fenranex.asiandating.views.home.sections.fragments.DiscoveryFragment
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar
import java.util.HashMap

/**
 * The discovery tests' steps: users of one age (other tests' users have other ages), the home as
 * the launcher opens it, and the cells of its grid.
 */
object DiscoveryHome {

    /** Gives the logged user the birthday of someone [age] years old. */
    fun setAge(age: Int) {
        val info = User.loggedUser!!.getUserInfoAsync(true).blockingGet()
        // Going back age years and then 100 days more makes the age exactly [age] today: for age
        // 40, someone born 40 years and 100 days ago is 40.
        val birthday = Calendar.getInstance().apply { add(Calendar.YEAR, -age); add(Calendar.DAY_OF_YEAR, -100) }.time
        ServerUsers.await<HashMap<*, *>> { cb -> info.updateBirthday(birthday) { r, e -> cb(r, e) } }
    }

    /** The logged user's discovery settings ask for users of [age] only. */
    fun seeOnlyAge(age: Int) {
        val info = User.loggedUser!!.getUserInfoAsync(true).blockingGet()
        // Min and max both set to age leave only that age.
        ServerUsers.await<HashMap<*, *>> { cb -> info.updateSettingsDiscoveryAgeMin(age) { r, e -> cb(r, e) } }
        ServerUsers.await<HashMap<*, *>> { cb -> info.updateSettingsDiscoveryAgeMax(age) { r, e -> cb(r, e) } }
    }

    /** The home as the launcher opens it, for the logged user, once its discovery tab is there. */
    fun open(): HomeSectionsActivity {
        val context = RuntimeEnvironment.getApplication()
        // The launcher intent goes through MainActivity, as a real start would.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The object controllers keep an earlier session, so they get this user's session before
        // any screen loads.
        ServerUsers.sessionToControllers(DiscoveryController, LocationController)
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // MainActivity's start of the home is only recorded, so the home is built from that
        // intent.
        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil("the home's tabs") { home.supportFragmentManager.fragments.any { it is DiscoveryFragment } }
        return home
    }

    /** The grid's user cells as the adapter binds them. */
    fun cells(fragment: DiscoveryFragment): List<DiscoveryUserViewHolder> {
        val recyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = fragment.adapter
        // Holders are created and bound here for every position, so no layout pass is needed; rows
        // of other view types are dropped.
        return (0 until adapter.itemCount).mapNotNull { position ->
            (adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(position)) as? DiscoveryUserViewHolder)
                ?.also { adapter.onBindViewHolder(it, position) }
        }
    }

    /** Idles the main looper, its clock running (the screens post delayed work), until [condition] holds. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            // The wait fails after 60 s, naming what never came.
            assertTrue("waited in vain for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The sleep gives the background network threads time to deliver.
            Thread.sleep(20)
        }
    }
}
