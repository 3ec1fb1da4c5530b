package com.fenranex.asiandating.models

import android.os.Looper
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.libs.ParseCloudFunction
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** Runs against the Parse server that stubs/server/servers.sh starts. */
@RunWith(RobolectricTestRunner::class)
class ParseServerTest {

    /** Waits for a callback that Parse delivers on the main thread. */
    private fun <T> await(call: ((T?, ParseException?) -> Unit) -> Unit): T? {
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

    @Test
    fun signsUpLogsInAndReadsUserInfoPortalAndOnlineCount() {
        val email = "user-${UUID.randomUUID()}@example.com"
        val user = ParseObject.create(User::class.java)
        user.username = email
        user.password = "secret-1"
        user.email = email
        user.signUp()
        await<User> { cb -> ParseCloudFunction.createUserByData(email, "Mei", "Mei", "Lin", "female", 25, null, -1) { u, e -> cb(u, e) } }
        ParseUser.logOut()
        assertNull(User.loggedUser)

        ParseUser.logIn(email, "secret-1")
        val logged = User.loggedUser!!
        assertEquals(user.objectId, logged.objectId)
        val userInfo = logged.getUserInfoAsync(true).blockingGet()
        assertEquals("female", userInfo.gender)
        assertEquals(logged.objectId, userInfo.user.objectId)

        val portal = Application.instance.portalAsync.blockingGet()
        assertNotNull(portal.getAndroidAds())
        val online = await<Int> { cb -> ParseCloudFunction.countOnlineUsers { n, e -> cb(n, e) } }
        assertTrue(online!! >= 1)

        ParseUser.logOut()
        try {
            ParseUser.logIn(email, "wrong-password")
            fail("a wrong password was accepted")
        } catch (e: ParseException) {
            assertEquals(ParseException.OBJECT_NOT_FOUND, e.code)
        }
    }
}
