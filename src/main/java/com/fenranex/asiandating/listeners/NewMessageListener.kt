/*
 * Keeps local conversation data in step with the server. On creation, the single shared instance
 * starts a conversation fetch and registers for network changes, and it fetches again each time
 * connectivity returns. Push payloads of type newMessage go to the conversation sync for the
 * conversation id they carry. flush wipes the stored conversations, messages and message queue,
 * then fetches again.
 */
package com.fenranex.asiandating.listeners

import com.fenranex.asiandating.base.NetworkStatusReceiver
import com.fenranex.asiandating.libs.Logger
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.room.RoomConversation
import com.fenranex.asiandating.models.room.RoomMessage
import com.fenranex.asiandating.models.room.RoomMessageQueue
import com.fenranex.asiandating.notification.external.PayloadBroadcastReceiver
import com.fenranex.asiandating.notification.sync.RemoteConversationSync
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class NewMessageListener : PayloadBroadcastReceiver.PayloadReceiverCallback,
    NetworkStatusReceiver.NetworkStatusListener {

    companion object {
        /**
         * Created eagerly, so the init block runs the first time the companion is touched.
         */
        val instance: NewMessageListener = NewMessageListener()
    }

    init {
        fetchFullConversations()
        NetworkStatusReceiver.addListener(this)
    }

    /**
     * Chains three steps. It wraps the logged-in user, loads that user's info, then looks up new
     * conversations. Work is subscribed on the computation scheduler, and the later steps are
     * observed on the io scheduler. The envelope lets a null logged-in user pass through
     * Single.just, which rejects null values.
     */
    fun fetchFullConversations() {
        class UserEnvelope(val user: User?)

        val loggedUserSingle = Single.just(UserEnvelope(User.loggedUser))
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.io())

        val userWithInfoSingle = loggedUserSingle.flatMap {
            return@flatMap it.user?.getUserInfoAsync()
        }
        val conversationsListSingle = userWithInfoSingle.flatMap {
            return@flatMap it.findNewConversationsAsync()
        }

        conversationsListSingle.subscribe({ list ->


        }, { t ->

        })
    }

    /**
     * Clears all three local tables before fetching, so the new fetch starts from empty storage.
     */
    fun flush() {
        RoomConversation.removeAll()
        RoomMessage.removeAll()
        RoomMessageQueue.removeAll()
        instance.fetchFullConversations()
    }

    /**
     * If the type or conversationId key is missing, getString throws a JSONException, which is
     * logged here and not rethrown. Payloads of any other type are ignored.
     */
    override fun onPayloadReceived(data: JSONObject) {

        try {
            val type = data.getString("type")
            if (type == "newMessage") {
                RemoteConversationSync.instance.updateConversationAndMessages(data.getString("conversationId"))
            }
        } catch (exception: Exception) {
            Logger.error(exception)
        }

    }

    override fun onNetworkConnected() {
        fetchFullConversations()
    }

    override fun onNetworkDisconnected() {

    }
}
