package com.fenranex.asiandating.base

import android.graphics.Bitmap
import com.fenranex.asiandating.ServerUsers
import com.fenranex.dating.backend.base.BackendApp
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.parse.ParseUser
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The app's controllers, as BackendManager builds them, against the servers of stubs/server. */
@RunWith(RobolectricTestRunner::class)
class BackendManagerTest {

    /**
     * A rebuild on every call makes the client carry the session of whoever is logged in right
     * now.
     */
    private fun backend(): BackendApp = BackendManager().backend(rebuild = true)

    @Test
    fun discoveryLikeMatchConversationAndProfileVisit() = runBlocking {
        val her = ServerUsers.signUp("female", "Mei")
        val herInfoId = ServerUsers.myUserInfoId()
        val him = ServerUsers.signUp("male", "Ken")
        val hisInfoId = ServerUsers.myUserInfoId()

        // Ken's first 200 candidates must include Mei, who signed up just before him.
        assertTrue(backend().discoveryUser.discoveryUsers(emptyList(), 0, 200).any { it.userInfoId == herInfoId })
        // Ken's like alone is no match: false until Mei likes him back.
        assertFalse(backend().match.createMatch(herInfoId, true))

        ServerUsers.logIn(her)
        val app = backend()
        // Her like completes the pair, so this one returns true.
        assertTrue(app.match.createMatch(hisInfoId, true))
        assertTrue(app.match.matchedMe(0).any { it.discoveryUser.userInfoId == hisInfoId })

        val conversation = app.conversation.createConversation(hisInfoId)
        app.message.createMessageText(conversation.id, "Hello", DateTime())
        val photo = File.createTempFile("photo", ".png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        app.message.createMessagePhoto(conversation.id, photo, DateTime())
        app.profileVisit.createProfileVisit(hisInfoId)

        ServerUsers.logIn(him)
        // Read as Ken: both messages were sent by Mei, and both types are asked for.
        val messages = backend().message.messages(conversation.id, false, listOf("text", "photo"), null, 20)
        assertEquals(setOf("text", "photo"), messages.map { it.type }.toSet())
        assertEquals("Hello", messages.first { it.type == "text" }.body)
        assertTrue(backend().profileVisit.profileVisits().any { it.discoveryUser.userInfoId == herInfoId })
    }

    @Test
    fun callWithoutSessionIsRefused() = runBlocking {
        // With no user logged in, the server must refuse with a GraphqlException. Any answer fails
        // the test.
        ParseUser.logOut()
        try {
            backend().discoveryUser.discoveryUsers(emptyList(), 0)
            fail("a call without a session was answered")
        } catch (e: GraphqlException) {
        }
    }
}
