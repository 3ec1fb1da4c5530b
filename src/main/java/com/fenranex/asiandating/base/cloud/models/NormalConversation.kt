/*
 * NormalConversation wraps a string-keyed map of conversation fields and reads each typed property
 * from that map at call time, so the map is the only state and its writers are
 * unreadMessagesCount's setter and clearLastMessage. The companion object builds instances from
 * raw maps and runs RxJava chains that hide a conversation or clear its messages, each step
 * starting only after the previous one succeeds. findNewMessagesAsync and findOlderMessages use
 * the first locally stored message's createdAtString as a cursor for MessageController.find. They
 * save the fetched messages with RoomMessage.updateMessages and emit only that fetched list.
 */
package com.fenranex.asiandating.base.cloud.models

import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.cloud.ConversationController
import com.fenranex.asiandating.base.cloud.MessageController
import com.fenranex.asiandating.inlines.toSingle
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.room.RoomConversation
import com.fenranex.asiandating.models.room.RoomMessage
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.Date

/**
 * mHashMap is held by reference, not copied, so writes through this object reach the caller's map
 * and outside changes show up in the getters.
 */
class NormalConversation(val mHashMap: HashMap<String, Any>) {

    companion object {

        private const val CONVERSATION_ID_KEY = "conversationId"
        private const val PORTAL_ID_KEY = "portalId"
        private const val TITLE_KEY = "title"
        private const val LAST_MESSAGE_TYPE_KEY = "lastMessageType"
        private const val LAST_MESSAGE_BODY_KEY = "lastMessageBody"
        private const val LAST_MESSAGE_PHOTO_ID_KEY = "lastMessagePhotoId"
        private const val LAST_MESSAGE_VIDEO_ID_KEY = "lastMessageVideoId"
        private const val PHOTO_THUMBNAIL_URL_KEY = "photoThumbnailUrl"
        private const val PHOTO_ORIGINAL_URL_KEY = "photoOriginalUrl"
        private const val UNREAD_MESSAGES_COUNT_KEY = "unreadMessagesCount"
        private const val LAST_MESSAGE_RECEIVED_AT_KEY = "lastMessageReceivedAt"
        private const val LAST_MESSAGE_RECEIVED_AT_STRING_KEY = "lastMessageReceivedAtString"
        private const val UPDATED_AT_KEY = "updatedAt"
        private const val BLOCKED_KEY = "blocked"
        private const val PARTNER_USER_INFO_ID_KEY = "partnerUserInfoId"
        private const val PARTNER_USER_ID_KEY = "partnerUserId"
        private const val FAVORITE_KEY = "favorite"


        /**
         * Each map is wrapped as is, with no validation, so a map missing a key only fails later
         * when a non-null getter casts it; an empty input gives an empty list.
         */
        fun parse(items: ArrayList<HashMap<String, Any>>): List<NormalConversation> {
            var conversations = ArrayList<NormalConversation>()
            items.forEach {
                val c = NormalConversation(it)
                conversations.add(c)
            }
            return conversations
        }

        /**
         * When no user is logged in, the Single fails at once and neither local storage nor the
         * server is touched.
         */
        fun hide(conversationId: String): Single<NormalConversation> {
            if (!User.isLogged) {
                return Single.create { this.emitNotLoggedErrorHide(it) }
            }

            // If findSingle errors, nothing is removed. Otherwise the local conversation and its
            // messages are deleted before ConversationController.hide runs, so a failing server
            // call still leaves them removed locally.
            return RoomConversation.findSingle(conversationId)
                .flatMap {
                    return@flatMap RoomConversation.remove(conversationId).toSingle()
                }
                .flatMap {
                    return@flatMap RoomMessage.removeAll(conversationId).toSingle()
                }
                .flatMap {
                    User.loggedUser!!.getUserInfoAsync()
                    return@flatMap ConversationController.hide(conversationId)
                }
        }

        private fun emitNotLoggedErrorHide(emitter: SingleEmitter<NormalConversation>) {
            emitter.onError(Exception("User is not logged"))
        }

        private fun removeAllMessages(conversationId: String): Completable {
            return RoomMessage.removeAll(conversationId)
        }

        /**
         * Steps run in order: delete local messages, update the server's last-message-hidden time,
         * fetch the conversation from the server, write it to Room, then re-read it from Room. The
         * emitted object is built from the stored row, not from the server response.
         */
        fun clearMessagesFromServerAndLocalAsync(conversationId: String): Single<NormalConversation> {
            return removeAllMessages(conversationId)
                .toSingle()
                .flatMap {
                    return@flatMap ConversationController.updateLastMessageHiddenAt(conversationId)
                }
                .flatMap {
                    return@flatMap ConversationController.findOne(conversationId)
                }
                .flatMap {
                    return@flatMap RoomConversation.updateConversation(it).toSingle()
                }
                .flatMap {
                    return@flatMap RoomConversation.findSingleNotNull(conversationId)
                }
                .flatMap {
                    return@flatMap Single.just(it.toNormalConversation())
                }
        }

        /**
         * These public aliases expose the private key strings, so other code can build or query
         * maps with the same field names.
         */
        val FIELD_BLOCKED = BLOCKED_KEY
        val FIELD_CONVERSATION_ID = CONVERSATION_ID_KEY
        val FIELD_PORTAL_ID = PORTAL_ID_KEY
        val FIELD_TITLE = TITLE_KEY
        val FIELD_LAST_MESSAGE_TYPE = LAST_MESSAGE_TYPE_KEY
        val FIELD_LAST_MESSAGE_BODY = LAST_MESSAGE_BODY_KEY
        val FIELD_LAST_MESSAGE_PHOTO_ID = LAST_MESSAGE_PHOTO_ID_KEY
        val FIELD_LAST_MESSAGE_VIDEO_ID = LAST_MESSAGE_VIDEO_ID_KEY
        val FIELD_PHOTO_THUMBNAIL_URL = PHOTO_THUMBNAIL_URL_KEY
        val FIELD_PHOTO_ORIGINAL_URL = PHOTO_ORIGINAL_URL_KEY
        val FIELD_UNREAD_MESSAGES_COUNT = UNREAD_MESSAGES_COUNT_KEY
        val FIELD_LAST_MESSAGE_RECEIVED_AT = LAST_MESSAGE_RECEIVED_AT_KEY
        val FIELD_LAST_MESSAGE_RECEIVED_AT_STRING = LAST_MESSAGE_RECEIVED_AT_STRING_KEY
        val FIELD_UPDATED_AT = UPDATED_AT_KEY
        val FIELD_PARTNER_USER_INFO_ID = PARTNER_USER_INFO_ID_KEY
        val FIELD_PARTNER_USER_ID = PARTNER_USER_ID_KEY
        val FIELD_FAVORITE = FAVORITE_KEY
    }

    /**
     * Fails with an error Single when logged out. Otherwise the server fetch is made with true and
     * a null limit, after the logged-in user's info has loaded.
     */
    fun findNewMessagesAsync(): Single<List<RoomMessage>> {
        if (!User.isLogged) {
            return Single.create { this.emitNotLoggedErrorNew(it) }
        }

        // These lists are filled inside the flatMap steps, which run one after another, so
        // conversationMessages is set before the cursor is read.
        var conversationMessages = ArrayList<RoomMessage>()
        var messages = ArrayList<RoomMessage>()

        return RoomMessage.findSingle(conversationId, 1, 0)
            .flatMap {
                conversationMessages.addAll(it)
                return@flatMap User.loggedUser!!.getUserInfoAsync()
            }
            .flatMap {
                var creationDate: String? = null
                // With no local messages, the cursor stays null. Otherwise the first message's
                // createdAtString is used, and the !! throws if that string is null.
                if (!conversationMessages.isEmpty()) {
                    creationDate = conversationMessages.first().createdAtString!!
                }
                return@flatMap MessageController.find(conversationId, true, creationDate, null)
            }
            .flatMap {
                messages.addAll(it)
                return@flatMap RoomMessage.updateMessages(it).toSingle()
            }
            .flatMap {
                // Only the messages returned by the server are emitted, not the stored local ones.
                return@flatMap Single.just(messages)
            }
    }

    /**
     * Same flow as findNewMessagesAsync, but the cursor comes from RoomMessage.findOlderSingle,
     * and the server is asked with false and a limit of 20.
     */
    fun findOlderMessages(): Single<List<RoomMessage>> {
        if (!User.isLogged) {
            return Single.create { this.emitNotLoggedErrorOlder(it) }
        }

        var conversationMessages = ArrayList<RoomMessage>()
        var messages: ArrayList<RoomMessage> = ArrayList<RoomMessage>()

        return RoomMessage.findOlderSingle(conversationId)
            .flatMap {
                conversationMessages.addAll(it)
                return@flatMap User.loggedUser!!.getUserInfoAsync()
            }
            .flatMap {
                var creationDate: String? = null
                if (!conversationMessages.isEmpty()) {
                    creationDate = conversationMessages.first().createdAtString!!
                }
                return@flatMap MessageController.find(
                    conversationId,
                    false,
                    creationDate,
                    20
                )
            }
            .flatMap {
                messages.addAll(it)
                return@flatMap RoomMessage.updateMessages(it).toSingle()
            }
            .flatMap {
                return@flatMap Single.just(messages)
            }
    }

    private fun emitNotLoggedErrorNew(emitter: SingleEmitter<List<RoomMessage>>) {
        emitter.onError(Exception("User is not logged"))
    }

    private fun emitNotLoggedErrorOlder(emitter: SingleEmitter<List<RoomMessage>>) {
        emitter.onError(Exception("User is not logged"))
    }

    val conversationId: String
        get() {
        // A missing key does not throw here: toString on a null value gives the text "null".
        return mHashMap[CONVERSATION_ID_KEY].toString()
    }

    val portalId: String
        get() {
        return mHashMap[PORTAL_ID_KEY].toString()
    }

    val title: String?
        get() {
        return mHashMap[TITLE_KEY] as String?
    }

    internal val lastMessageType: String?
        get() {
        return mHashMap[LAST_MESSAGE_TYPE_KEY] as String?
    }

    internal val lastMessageBody: String?
        get() {
        return mHashMap[LAST_MESSAGE_BODY_KEY] as String?
    }

    /**
     * Worked cases: a type of "text" returns the body, and throws if the body is null. A type of
     * "photo" or "video" returns the localized R.string.image or R.string.video text. Any other
     * type, including the "" set by clearLastMessage, or a missing type returns "".
     */
    val subtitle: String
        get() {
        if (lastMessageType != null) {
            when (lastMessageType) {
                "text" -> {
                    return lastMessageBody!!
                }
                "photo" -> {
                    return Application.instance.getString(R.string.image)
                }
                "video" -> {
                    return Application.instance.getString(R.string.video)
                }
                else -> {
                    return ""
                }
            }
        }
        return ""
    }

    internal val lastMessagePhotoId: String?
        get() {
        return mHashMap[LAST_MESSAGE_PHOTO_ID_KEY] as String?
    }

    internal val lastMessageVideoPhotoId: String?
        get() {
        return mHashMap[LAST_MESSAGE_VIDEO_ID_KEY] as String?
    }

    val photoThumbnailUrl: String?
        get() {
        return mHashMap[PHOTO_THUMBNAIL_URL_KEY] as String?
    }

    val photoOriginalUrl: String?
        get() {
        return mHashMap[PHOTO_ORIGINAL_URL_KEY] as String?
    }

    var unreadMessagesCount: Int
        get() {
        // The cast throws if the key is missing or the value is stored as another numeric type
        // such as Long.
        return mHashMap[UNREAD_MESSAGES_COUNT_KEY] as Int
    }
        set(value) {
        // This writes into the shared map, so a clone made earlier keeps its old count.
        mHashMap[UNREAD_MESSAGES_COUNT_KEY] = value
    }

    val lastMessageReceivedAt: Date?
        get() {
        // Null is returned only when the key is absent. A key present with a null or non-Date
        // value fails the cast.
        if (!mHashMap.containsKey(LAST_MESSAGE_RECEIVED_AT_KEY)) {
            return null
        }
        var asLocalDate = mHashMap[LAST_MESSAGE_RECEIVED_AT_KEY] as Date
        // The stored value is passed through serverTimeToLocalTime, and the !! throws if
        // Application.instance.time is null.
        return Application.instance.time!!.serverTimeToLocalTime(asLocalDate)
    }

    val lastMessageReceivedAtString: String?
        get() {
        if (!mHashMap.containsKey(LAST_MESSAGE_RECEIVED_AT_STRING_KEY)) {
            return null
        }
        // Unlike the nullable getters above, this cast is to non-null String, so a present key
        // holding null throws.
        return mHashMap[LAST_MESSAGE_RECEIVED_AT_STRING_KEY] as String
    }

    val updatedAt: Date
        get() {
        // updatedAt, blocked and favorite cast to non-null types, so a missing key throws instead
        // of returning a default.
        return mHashMap[UPDATED_AT_KEY] as Date
    }

    val blocked: Boolean
        get() {
        return mHashMap[BLOCKED_KEY] as Boolean
    }

    val favorite: Boolean
        get() {
        return mHashMap[FAVORITE_KEY] as Boolean
    }

    val partnerUserInfoId: String?
        get() {
        return mHashMap[PARTNER_USER_INFO_ID_KEY] as String?
    }

    val partnerUseId: String?
        get() {
        // This reads the partner user id key, not the partner user info id read by
        // partnerUserInfoId.
        return mHashMap[PARTNER_USER_ID_KEY] as String?
    }

    fun clearLastMessage() {
        // Only the type is cleared; the body, photo and video ids stay in the map, but subtitle
        // then returns "".
        mHashMap[LAST_MESSAGE_TYPE_KEY] = ""
    }

    fun clone(): NormalConversation {
        var map: HashMap<String, Any> = HashMap()
        // putAll copies the entries into a new map, so setting a key on the clone leaves the
        // original map unchanged. The value objects themselves are shared.
        map.putAll(mHashMap)
        return NormalConversation(map)
    }
}
