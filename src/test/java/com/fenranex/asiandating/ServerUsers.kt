package com.fenranex.asiandating

import android.os.Looper
import com.fenranex.asiandating.libs.ParseCloudFunction
import com.fenranex.asiandating.models.User
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseUser
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** Users made on the servers that stubs/server/servers.sh starts, as the app's sign-up makes them. */
object ServerUsers {
    const val PASSWORD = "secret-1"

    /** Waits for a callback that Parse delivers on the main thread. */
    fun <T> await(call: ((T?, ParseException?) -> Unit) -> Unit): T? {
        var done = false
        var result: T? = null
        var error: ParseException? = null
        call { value, e -> result = value; error = e; done = true }
        val end = System.currentTimeMillis() + 20_000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("no answer from the server", done)
        error?.let { throw it }
        return result
    }

    /** Signs a new user up, leaves them logged in and returns their email. */
    fun signUp(gender: String = "female", name: String = "Mei"): String {
        ParseUser.logOut()
        val email = "user-${UUID.randomUUID()}@example.com"
        val user = ParseObject.create(User::class.java)
        user.username = email
        user.setPassword(PASSWORD)
        user.email = email
        user.signUp()
        await<User> { cb -> ParseCloudFunction.createUserByData(email, name, name, "Lin", gender, 25, null, -1) { u, e -> cb(u, e) } }
        return email
    }

    fun logIn(email: String) {
        ParseUser.logOut()
        ParseUser.logIn(email, PASSWORD)
    }

    fun myUserInfoId(): String = User.loggedUser!!.getUserInfoAsync(true).blockingGet().objectId
}
