/*
 * Builds a locally created text message for the logged-in user and lists the message type strings
 * this code knows.
 */
package com.fenranex.asiandating.libs

import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.room.RoomMessage
import java.util.ArrayList
import java.util.Date

object MessageUtils {

    /**
     * A new list is built on each read, always in the order text, photo, video.
     */
    val types: List<String>
        get() {
            val examples = ArrayList<String>()
            examples.add(TYPE_TEXT)
            examples.add(TYPE_PHOTO)
            examples.add(TYPE_VIDEO)
            return examples
        }

    // ---------------------------------------------------------------------------------------------
    // VALUES
    // ---------------------------------------------------------------------------------------------
    const val TYPE_TEXT = "text"
    const val TYPE_PHOTO = "photo"
    const val TYPE_VIDEO = "video"

    /**
     * The first RoomMessage argument is left empty, userId is null when no user is logged in, and
     * createdAt is the device's current time.
     */
    fun createFakeTextMessage(conversationId: String, body: String): RoomMessage {
        val parseLoggedUser = User.loggedUser
        val parseLoggedUserId: String? = parseLoggedUser?.objectId
        val modelLoggedUser = RoomMessage("", conversationId)
        modelLoggedUser.type = TYPE_TEXT
        modelLoggedUser.userId = parseLoggedUserId
        modelLoggedUser.body = body
        modelLoggedUser.createdAt = Date()
        return modelLoggedUser
    }
}
