/*
 * Handles push data by refreshing one conversation from the server into the local Room store and
 * then fetching its new messages. sync parses the payload and acts only on the NEW_MESSAGE type.
 * updateConversationAndMessages runs an Rx chain on the io scheduler that finds the conversation,
 * stores it, and then looks for new messages. Failures during parsing and inside the chain are
 * swallowed.
 */
package com.fenranex.asiandating.notification.sync

import com.fenranex.asiandating.base.cloud.ConversationController
import com.fenranex.asiandating.base.cloud.models.NormalConversation
import com.fenranex.asiandating.inlines.toSingle
import com.fenranex.asiandating.models.room.RoomConversation
import com.fenranex.asiandating.notification.PayloadNotification
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class RemoteConversationSync {

    companion object {
        val instance: RemoteConversationSync = RemoteConversationSync()
    }

    /**
     * A parse failure, or a NEW_MESSAGE payload without a conversationId, which makes !! throw, is
     * absorbed by the catch.
     */
    fun sync(data: JSONObject) {
        try {
            val notification = PayloadNotification(data)
            when (notification.type) {
                PayloadNotification.Type.NEW_MESSAGE -> {
                    updateConversationAndMessages(notification.conversationId!!)
                }
                else -> {}
            }
        } catch (ex: Exception) {
        }
    }

    fun updateConversationAndMessages(conversationId: String) {
        // This holds the fetched conversation for the second step, because that step receives the
        // result of updateConversation rather than the conversation itself.
        var conversation: NormalConversation? = null
        // The chain is fire-and-forget: both subscribe handlers are empty, and the returned
        // Disposable is not kept.
        ConversationController.findOne(conversationId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .flatMap {
                conversation = it
                return@flatMap RoomConversation.updateConversation(it)
                    .toSingle()
            }
            .flatMap {
                conversation?.findNewMessagesAsync()
            }
            .subscribe({
            }, {
            })
    }
}
