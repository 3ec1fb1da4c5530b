package com.fenranex.asiandating.models

import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.libs.ParseCloudFunction
import com.parse.ParseException
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Runs against the Parse server that stubs/server/servers.sh starts. */
@RunWith(RobolectricTestRunner::class)
class ParseServerTest {

    @Test
    fun signsUpLogsInAndReadsUserInfoPortalAndOnlineCount() {
        // signUp leaves the new user logged in.
        val email = ServerUsers.signUp("female")
        val user = User.loggedUser!!
        ParseUser.logOut()
        // After logOut, loggedUser must be null.
        assertNull(User.loggedUser)

        ParseUser.logIn(email, ServerUsers.PASSWORD)
        val logged = User.loggedUser!!
        assertEquals(user.objectId, logged.objectId)
        // The UserInfo must point back to the same user and keep the gender given at sign-up.
        val userInfo = logged.getUserInfoAsync(true).blockingGet()
        assertEquals("female", userInfo.gender)
        assertEquals(logged.objectId, userInfo.user.objectId)

        val portal = Application.instance.portalAsync.blockingGet()
        assertNotNull(portal.getAndroidAds())
        val online = ServerUsers.await<Int> { cb -> ParseCloudFunction.countOnlineUsers { n, e -> cb(n, e) } }
        // At least the user logged in here counts as online.
        assertTrue(online!! >= 1)

        ParseUser.logOut()
        try {
            ParseUser.logIn(email, "wrong-password")
            fail("a wrong password was accepted")
        } catch (e: ParseException) {
            // Parse answers a wrong password with OBJECT_NOT_FOUND, the same code it gives for an
            // unknown user.
            assertEquals(ParseException.OBJECT_NOT_FOUND, e.code)
        }
    }
}
