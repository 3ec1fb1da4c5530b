package com.fenranex.asiandating

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.libs.ParseCloudFunction
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.views.MainActivity
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.fenranex.asiandating.views.user.login.LoginActivity
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseUser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import java.util.UUID

/** Users made on the servers that stubs/server/servers.sh starts, as the app's sign-up makes them. */
object ServerUsers {
    const val PASSWORD = "secret-1"

    /** Waits for a callback that Parse delivers on the main thread. */
    fun <T> await(call: ((T?, ParseException?) -> Unit) -> Unit): T? {
        // The callback runs on the main looper, so this loop idles that looper until the callback
        // fires or 20 s pass.
        var done = false
        var result: T? = null
        var error: ParseException? = null
        call { value, e -> result = value; error = e; done = true }
        val end = System.currentTimeMillis() + 20_000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A timeout fails the test, and an error from the callback is rethrown. Otherwise the
        // result may still be null.
        assertTrue("no answer from the server", done)
        error?.let { throw it }
        return result
    }

    /** Signs a new user up, leaves them logged in and returns their email. */
    fun signUp(gender: String = "female", name: String = "Mei"): String {
        ParseUser.logOut()
        // A random UUID gives each sign-up a new email, so users never collide on a server that
        // keeps its data between runs.
        val email = "user-${UUID.randomUUID()}@example.com"
        val user = ParseObject.create(User::class.java)
        user.username = email
        user.setPassword(PASSWORD)
        user.email = email
        user.signUp()
        // The cloud function runs after the blocking signUp, while the new user is logged in.
        await<User> { cb -> ParseCloudFunction.createUserByData(email, name, name, "Lin", gender, 25, null, -1) { u, e -> cb(u, e) } }
        return email
    }

    fun logIn(email: String) {
        ParseUser.logOut()
        ParseUser.logIn(email, PASSWORD)
    }

    /**
     * Blocks until the logged user's UserInfo arrives, and throws if no user is logged in.
     */
    fun myUserInfoId(): String = User.loggedUser!!.getUserInfoAsync(true).blockingGet().objectId

    /** Idles the main looper until [condition] holds: Rx, Parse and HTTP answer on other threads. */
    fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // The condition is checked once more after the loop, so a success right at the deadline
        // still passes.
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out: $what", condition())
    }

    /** The intent of the activity named [name] that [from] starts, skipping the others it started. */
    fun nextStarted(from: Activity, name: String): Intent {
        var found: Intent? = null
        idleUntil("$name started") {
            // Drains started intents until the named one turns up. The others are thrown away, and
            // an empty queue breaks out so the next idle round can try again.
            while (found == null) {
                val next = shadowOf(from).nextStartedActivity ?: break
                if (next.component?.className == name) found = next
            }
            found != null
        }
        return found!!
    }

    /** From the launcher to the home, then the drawer header's "Log in": a guest's action. */
    fun openLoginAsGuest(): LoginActivity {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // The home is built from the intent MainActivity started, so it gets the same extras as in
        // the app.
        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java, nextStarted(main, HomeSectionsActivity::class.java.name)).setup().get()
        home.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        // The header must show the log-in string, which is the guest state this path needs.
        assertEquals(home.getString(R.string.log_in), home.findViewById<TextView>(R.id.nav_welcome_display_name_text_view).text)
        tap(home.findViewById(R.id.nav_settings_relative_layout))
        return Robolectric.buildActivity(LoginActivity::class.java, nextStarted(home, LoginActivity::class.java.name)).setup().get()
    }

    /**
     * The cloud controllers are objects: they keep the BackendManager of the first test that used
     * them. Gives theirs the logged user's session, as the app's login does with its one BackendManager.
     */
    fun sessionToControllers(vararg controllers: Any) {
        for (controller in controllers) {
            // Every field holding a BackendManager, directly or behind a Lazy, gets its client
            // rebuilt. Reading Lazy.value creates the manager if it was not made yet.
            for (field in controller.javaClass.declaredFields) {
                field.isAccessible = true
                when (val value = field.get(controller)) {
                    is Lazy<*> -> (value.value as? BackendManager)?.backend(rebuild = true)
                    is BackendManager -> value.backend(rebuild = true)
                }
            }
        }
    }

    /** A call to the Parse server with the master key. */
    fun master(method: String, path: String, body: String? = null): JSONObject = JSONObject(call(method, "/parse$path", body))

    /** A call to the local servers (a [path] from their root) with the Parse master key; the answer's body. */
    fun call(method: String, path: String, body: String? = null): String {
        // The local servers listen on port 1337, and the Parse routes sit under /parse there (see
        // master).
        val connection = URL("http://127.0.0.1:1337$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("X-Parse-Application-Id", "asiandating-local")
        connection.setRequestProperty("X-Parse-Master-Key", "local-master-key")
        if (body != null) {
            // doOutput must be set before the body is written, or the connection refuses the
            // output stream.
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // A status of 400 or above makes inputStream throw an IOException, so a refused call fails
        // the test.
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    /** The only way to staff rights here: the user's sys flag and the admin role, set with the master key. */
    fun makeStaff(userId: String) {
        master("PUT", "/users/$userId", """{"sys":true}""")
        val users = """{"__op":"AddRelation","objects":[{"__type":"Pointer","className":"_User","objectId":"$userId"}]}"""
        val where = URLEncoder.encode("""{"name":"admin"}""", "UTF-8")
        // The admin role is looked up by name. The first call creates it with this user, and later
        // calls add the user to its relation.
        val role = master("GET", "/roles?where=$where").getJSONArray("results").optJSONObject(0)
        if (role == null) master("POST", "/roles", """{"name":"admin","ACL":{"*":{"read":true}},"users":$users}""")
        else master("PUT", "/roles/${role.getString("objectId")}", """{"users":$users}""")
    }

    /** The TextView under [root] that shows [text]. */
    fun textView(root: View, text: String): TextView? = when (root) {
        is TextView -> root.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * Taps [view] as a finger does: it must show on the laid-out screen with a size, and the touch goes to its
     * window at the middle of what shows, so it reaches [view] only if nothing else there takes it.
     */
    fun tap(view: View) {
        // the screen settles first: its layout and animations run on frames, as the clock moves
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // A view without an id makes getResourceEntryName throw, so only views with ids can be
        // tapped.
        val name = view.resources.getResourceEntryName(view.id)
        val shown = Rect()
        assertTrue("$name is not shown", view.isShown)
        assertTrue("$name (${view.width}x${view.height}) does not show on the screen", view.getGlobalVisibleRect(shown) && !shown.isEmpty)
        // Down and up share one time stamp, which makes a quick tap and not a long press.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // The event goes to the root view at the middle of the visible rect, so a view on top
            // there takes the touch instead.
            val touch = MotionEvent.obtain(time, time, action, shown.exactCenterX(), shown.exactCenterY(), 0)
            view.rootView.dispatchTouchEvent(touch)
            touch.recycle()
        }
        // Runs what the tap posted, such as the click that a View posts after ACTION_UP.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
