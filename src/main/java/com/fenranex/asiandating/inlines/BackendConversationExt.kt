/*
 * Builds the field map that a NormalConversation is created from, using a backend conversation.
 * Required values are always written. Optional ones, such as the partner name, the parts of the
 * last message and the last message time, are put only when non-null, so a missing key means the
 * backend gave no value rather than a stored null.
 */
package com.fenranex.asiandating.inlines

import com.fenranex.asiandating.base.cloud.models.NormalConversation
import com.fenranex.dating.backend.models.Conversation
import java.util.HashMap

fun Conversation.toModel() = NormalConversation(HashMap<String, Any>().apply {
    //conversation id
    put(NormalConversation.FIELD_CONVERSATION_ID, id)
    //portal id
    put(NormalConversation.FIELD_PORTAL_ID, portalId)
    //partner title
    partner.displayName?.let {
        put(NormalConversation.FIELD_TITLE, it)
    }
    //last message type
    lastMessage?.type?.let {
        put(NormalConversation.FIELD_LAST_MESSAGE_TYPE, it)
    }
    //last message text
    lastMessage?.body?.let {
        put(NormalConversation.FIELD_LAST_MESSAGE_BODY, it)
    }
    //last message photo
    lastMessage?.photo?.id?.let {
        put(NormalConversation.FIELD_LAST_MESSAGE_PHOTO_ID, it)
    }
    //last message video
    lastMessage?.video?.id?.let {
        put(NormalConversation.FIELD_LAST_MESSAGE_VIDEO_ID, it)
    }
    //partner avatar thumbnail
    put(NormalConversation.FIELD_PHOTO_THUMBNAIL_URL, partner.profilePhoto.thumbnail.url)
    //partner avatar original
    put(NormalConversation.FIELD_PHOTO_ORIGINAL_URL, partner.profilePhoto.original.url)
    //last message timestamp
    lastMessageCreatedAt?.let {
        // The timestamp is stored twice, once as its string form and once as a Date, so both forms
        // come from the same source value.
        put(NormalConversation.FIELD_LAST_MESSAGE_RECEIVED_AT_STRING, it.toString())
        put(NormalConversation.FIELD_LAST_MESSAGE_RECEIVED_AT, it.toDate())
    }
    //unread messages count
    put(NormalConversation.FIELD_UNREAD_MESSAGES_COUNT, unreadMessagesCount)
    //updated at
    put(NormalConversation.FIELD_UPDATED_AT, updatedAt.toDate())
    // The blocked and favorite flags and the partner ids are copied as they are, with no null
    // checks.
    put(NormalConversation.FIELD_BLOCKED, blocked)
    put(NormalConversation.FIELD_FAVORITE, favorite)
    put(NormalConversation.FIELD_PARTNER_USER_INFO_ID, partner.userInfoId)
    put(NormalConversation.FIELD_PARTNER_USER_ID, partner.userId)
})
