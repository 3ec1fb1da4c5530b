/*
 * Creates and fetches chat messages through the backend's message API, converting each result to a
 * RoomMessage with toModel and returning RxJava Singles. Each backend call runs only when its
 * Single is subscribed, and the list queries filter by MessageUtils.types.
 */
package com.fenranex.asiandating.base.cloud

import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.inlines.toModel
import com.fenranex.asiandating.libs.MessageUtils
import com.fenranex.asiandating.models.room.RoomMessage
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.joda.time.DateTime
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object MessageController : KoinComponent {
    val backendManager by inject<BackendManager>()

    /**
     * The text is sent with the caller's timestamp, and the conversion to RoomMessage happens in
     * Rx's map outside the rxSingle block.
     */
    fun createTextMessage(conversationId: String, body: String, timestamp: DateTime): Single<RoomMessage> =
            rxSingle { backendManager.backend().message.createMessageText(conversationId, body, timestamp) }
                    .map { it.toModel() }

    fun find(conversationId: String, isNew: Boolean, lastMessageCreatedAtString: String?, limit: Int?): Single<List<RoomMessage>> {
        // This string is parsed before the Single is built, so a malformed value throws right away
        // instead of arriving as a Single error. A null value leaves the date cursor null.
        val dateTime = lastMessageCreatedAtString?.let { DateTime.parse(it) }
        return rxSingle {
            backendManager.backend().message
                    .messages(conversationId, isNew, MessageUtils.types, dateTime, limit)
                    .map { it.toModel() }
        }
    }

    fun findUnread(conversationId: String, limit: Int): Single<List<RoomMessage>> {
        return rxSingle {
            backendManager.backend().message
                    .unreadConversationMessages(conversationId, MessageUtils.types, limit)
                    .map { it.toModel() }
        }
    }

    fun get(id: String): Single<RoomMessage> {
        return rxSingle {
            backendManager.backend().message
                    .message(id).toModel()
        }
    }
}
