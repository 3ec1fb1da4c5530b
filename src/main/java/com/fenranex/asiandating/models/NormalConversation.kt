/*
 * Wraps a mutable map of conversation fields, keyed by the companion's string constants, and reads
 * it back through typed getters that cast each value. It also builds RxJava chains that move
 * messages between local Room storage and the server controllers. Both message fetches follow the
 * same path: read local messages to get a cursor, load the logged user's info, fetch from
 * MessageController, store the fetched messages with RoomMessage.updateMessages, then emit only
 * the fetched list. The companion builds instances from lists of maps and runs the clear and hide
 * flows, which touch Room storage and the server in a fixed order.
 */
package com.fenranex.asiandating.models

import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.cloud.ConversationController
import com.fenranex.asiandating.base.cloud.MessageController
import com.fenranex.asiandating.inlines.toSingle
import com.fenranex.asiandating.models.room.RoomConversation
import com.fenranex.asiandating.models.room.RoomMessage
import io.reactivex.Completable
import io.reactivex.Single
import java.util.ArrayList
import java.util.Date

/**
 * The map is kept by reference, not copied. Writes made through unreadMessagesCount or
 * clearLastMessage show up for every other holder of the same map, and outside changes to it show
 * up here.
 */
class NormalConversation(private val mHashMap: HashMap<String, Any?>) {
    /**
     * A missing key gives the text "null" rather than a null value, because toString is called on
     * a nullable Any.
     */
    fun getPortalId(): String {
        return mHashMap[PORTAL_ID].toString()
    }

    fun getConversationId(): String {
        return mHashMap[CONVERSATION_ID].toString()
    }

    fun getTitle(): String? {
        // `as String?` gives null for a missing key but throws ClassCastException if the stored
        // value has another type.
        return mHashMap[TITLE] as String?
    }

    fun getSubtitle(): String {
        // For "text" the body must be non-null or `!!` throws. Any other type, including null or
        // the "" written by clearLastMessage, falls through to an empty subtitle.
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
        }
        return ""
    }

    /**
     * The getter casts straight to Int, so it throws when the key is missing or the value is null.
     */
    var unreadMessagesCount: Int
        get() = mHashMap[UNREAD_MESSAGES_COUNT] as Int
        set(value) {
            mHashMap[UNREAD_MESSAGES_COUNT] = value
        }

    internal val lastMessageType: String?
        get() = mHashMap[LAST_MESSAGE_TYPE] as String?

    internal val lastMessageBody: String?
        get() = mHashMap[LAST_MESSAGE_BODY] as String?

    internal val lastMessagePhotoId: String?
        get() = mHashMap[LAST_MESSAGE_PHOTO_ID] as String?

    internal val lastMessageVideoPhotoId: String?
        get() = mHashMap[LAST_MESSAGE_VIDEO_ID] as String?

    fun getPhotoThumbnailUrl(): String? {
        return mHashMap[PHOTO_THUMBNAIL_URL] as String?
    }

    fun getPhotoOriginalUrl(): String? {
        return mHashMap[PHOTO_ORIGINAL_URL] as String?
    }

    fun getLastMessageReceivedAt(): Date? {
        // Only an absent key returns null. A key that is present but holds null fails the non-null
        // cast below.
        if (!mHashMap.containsKey(LAST_MESSAGE_RECEIVED_AT)) {
            return null
        }

        val date: Date = mHashMap[LAST_MESSAGE_RECEIVED_AT] as Date
        val time = Application.instance.time
        // Application.instance.time must already be set, or `!!` throws here.
        return time!!.serverTimeToLocalTime(date)
    }

    fun getLastMessageReceivedAtString(): String? {
        if (!mHashMap.containsKey(LAST_MESSAGE_RECEIVED_AT_STRING)) {
            return null
        }

        return mHashMap[LAST_MESSAGE_RECEIVED_AT_STRING] as String
    }

    fun getUpdatedAt(): Date {
        // Like getBlocked, this uses a non-null cast, so it throws when the key is missing.
        return mHashMap[UPDATED_AT] as Date
    }

    fun getBlocked(): Boolean {
        return mHashMap[BLOCKED] as Boolean
    }

    fun getPartnerUserInfoId(): String? {
        return mHashMap[PARTNER_USER_INFO_ID] as String?
    }

    fun getPartnerUseId(): String? {
        return mHashMap[PARTNER_USER_ID] as String?
    }

    fun findNewMessagesAsync(): Single<List<RoomMessage>> {
        // When no user is logged in, the returned Single only signals an error and no storage or
        // server call is made.
        if (!User.isLogged) {
            return Single.create {
                it.onError(Exception("User is not logged"))
            }
        }

        // These lists carry values across flatMap steps, because each step receives only the
        // previous step's output.
        val localMessages = ArrayList<RoomMessage>()
        val result = ArrayList<RoomMessage>()
        return RoomMessage.findSingle(getConversationId(), 1, 0)
                .flatMap {
                    localMessages.addAll(it)
                    // The user info is not passed to the next step. Its only effect is that the
                    // server fetch waits for it, and any error from it ends the chain.
                    User.loggedUser!!.getUserInfoAsync()
                }.flatMap {
                    // If the first local message has a createdAtString of S, then S is sent as
                    // `before`. With no local messages, null is sent instead.
                    val before = if (localMessages.size > 0) localMessages.first().getCreatedAtString()!! else null
                    MessageController.find(getConversationId(), true, before, null)
                }
                .flatMap {
                    result.addAll(it)
                    // The emitted value is the server list as fetched, not the local messages read
                    // above.
                    RoomMessage.updateMessages(it).toSingle()
                }
                .flatMap {
                    return@flatMap Single.just(result)
                }
    }

    /**
     * Follows the same steps as findNewMessagesAsync, but takes its cursor from
     * RoomMessage.findOlderSingle and calls find with false and a limit of 20.
     */
    fun findOlderMessages(): Single<List<RoomMessage>> {
        if (!User.isLogged) {
            return Single.create {
                it.onError(Exception("User is not logged"))
            }
        }

        val localMessages = ArrayList<RoomMessage>()
        val result = ArrayList<RoomMessage>()
        return RoomMessage.findOlderSingle(getConversationId())
                .flatMap {
                    localMessages.addAll(it)

                    User.loggedUser!!.getUserInfoAsync()
                }.flatMap {
                    val before = if (localMessages.size > 0) localMessages.first().getCreatedAtString()!! else null
                    MessageController.find(getConversationId(), false, before, 20)
                }
                .flatMap {
                    result.addAll(it)
                    RoomMessage.updateMessages(it).toSingle()
                }
                .flatMap {
                    return@flatMap Single.just(result)
                }
    }

    fun clearLastMessage() {
        // Only the type is reset, which makes getSubtitle return "". The body, photo and video
        // fields stay in the map.
        mHashMap[LAST_MESSAGE_TYPE] = ""
    }

    /**
     * Makes a shallow copy: a new map holding the same value objects, so later writes to either
     * map's keys do not reach the other.
     */
    fun copy(): NormalConversation {
        val map = HashMap<String, Any?>()
        map.putAll(mHashMap)
        return NormalConversation(map)
    }

    companion object {
        private const val CONVERSATION_ID = "conversationId"

        private const val PORTAL_ID = "portalId"
        private const val TITLE = "title"
        private const val LAST_MESSAGE_TYPE = "lastMessageType"
        private const val LAST_MESSAGE_BODY = "lastMessageBody"
        private const val LAST_MESSAGE_PHOTO_ID = "lastMessagePhotoId"
        private const val LAST_MESSAGE_VIDEO_ID = "lastMessageVideoId"
        private const val PHOTO_THUMBNAIL_URL = "photoThumbnailUrl"
        private const val PHOTO_ORIGINAL_URL = "photoOriginalUrl"
        private const val UNREAD_MESSAGES_COUNT = "unreadMessagesCount"
        private const val LAST_MESSAGE_RECEIVED_AT = "lastMessageReceivedAt"
        private const val LAST_MESSAGE_RECEIVED_AT_STRING = "lastMessageReceivedAtString"

        private const val UPDATED_AT = "updatedAt"
        private const val BLOCKED = "blocked"
        private const val PARTNER_USER_INFO_ID = "partnerUserInfoId"
        private const val PARTNER_USER_ID = "partnerUserId"

        /**
         * These public getters expose the private keys, so code that builds or reads the maps uses
         * the same strings as the accessors.
         */
        val FIELD_CONVERSATION_ID
            get() = CONVERSATION_ID
        val FIELD_PORTAL_ID
            get() = PORTAL_ID
        val FIELD_TITLE
            get() = TITLE
        val FIELD_LAST_MESSAGE_TYPE
            get() = LAST_MESSAGE_TYPE
        val FIELD_LAST_MESSAGE_BODY
            get() = LAST_MESSAGE_BODY
        val FIELD_LAST_MESSAGE_PHOTO_ID
            get() = LAST_MESSAGE_PHOTO_ID
        val FIELD_LAST_MESSAGE_VIDEO_ID
            get() = LAST_MESSAGE_VIDEO_ID
        val FIELD_PHOTO_THUMBNAIL_URL
            get() = PHOTO_THUMBNAIL_URL
        val FIELD_PHOTO_ORIGINAL_URL
            get() = PHOTO_ORIGINAL_URL
        val FIELD_UNREAD_MESSAGES_COUNT
            get() = UNREAD_MESSAGES_COUNT
        val FIELD_LAST_MESSAGE_RECEIVED_AT
            get() = LAST_MESSAGE_RECEIVED_AT
        val FIELD_LAST_MESSAGE_RECEIVED_AT_STRING
            get() = LAST_MESSAGE_RECEIVED_AT_STRING
        val FIELD_UPDATED_AT
            get() = UPDATED_AT
        val FIELD_BLOCKED
            get() = BLOCKED
        val FIELD_PARTNER_USER_INFO_ID
            get() = PARTNER_USER_INFO_ID
        val FIELD_PARTNER_USER_ID
            get() = PARTNER_USER_ID

        /**
         * Creates one wrapper per item, in input order. Each wrapper keeps the item's own map
         * rather than a copy.
         */
        fun parse(items: ArrayList<HashMap<String, Any?>>): List<NormalConversation> {
            val result = ArrayList<NormalConversation>()

            for (item in items) {
                result.add(NormalConversation(item))
            }

            return result
        }

        /**
         * Runs these steps in order: delete the local messages, mark the conversation hidden on
         * the server, fetch it again, store it in Room, then read it back and convert it. A
         * failure stops every later step, and messages deleted before the failure stay deleted.
         */
        fun clearMessagesFromServerAndLocalAsync(conversationId: String): Single<NormalConversation> {
            return removeLocalMessages(conversationId)
                    .toSingle()
                    .flatMap {
                        ConversationController.updateLastMessageHiddenAt(conversationId)
                    }
                    .flatMap {
                        ConversationController.findOne(conversationId)
                    }.flatMap {
                        RoomConversation.updateConversation(it).toSingle()
                    }.flatMap {
                        RoomConversation.findSingleNotNull(conversationId)
                    }.flatMap {
                        Single.just(it.toNormalConversation())
                    }
        }

        private fun removeLocalMessages(conversationId: String): Completable {
            return RoomMessage.removeAll(conversationId)
        }

        /**
         * Requires a logged-in user and works in this order: local lookup, Room conversation
         * removal, local message removal, then the server hide. It emits whatever
         * ConversationController.hide emits.
         */
        fun hide(conversationId: String): Single<NormalConversation> {
            if (!User.isLogged) {
                return Single.create {
                    it.onError(Exception("User is not logged"))
                }
            }

            // The found conversation's value is not used. The removal steps run only after this
            // lookup emits.
            return RoomConversation.findSingle(conversationId)
                    .flatMap {
                        RoomConversation.remove(conversationId).toSingle()
                    }.flatMap {
                        // The conversation's local messages are deleted before the hide call
                        // below runs.
                        RoomMessage.removeAll(conversationId).toSingle()
                    }.flatMap {
                        // This Single is created without being subscribed; only the hide call
                        // below is returned and runs.
                        User.loggedUser!!.getUserInfoAsync()
                        ConversationController.hide(conversationId)
                    }
        }
    }
}
