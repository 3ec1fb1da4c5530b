/*
 * Copies a backend message into a RoomMessage and keeps createdAt as both a Date and a string. The
 * photo and video fields stay null when the message has no such attachment.
 */
package com.fenranex.asiandating.inlines

import com.fenranex.asiandating.models.room.RoomMessage
import com.fenranex.dating.backend.models.Message

fun Message.toModel() = RoomMessage(id, conversationId).apply {
    body = this@toModel.body
    createdAt = this@toModel.createdAt.toDate()
    createdAtString = this@toModel.createdAt.toString()
    userId = this@toModel.userId
    type = this@toModel.type
    photoThumbnailUrl = this@toModel.photo?.thumbnail?.url
    photoOriginalUrl = this@toModel.photo?.original?.url
    photoId = this@toModel.photo?.id
    videoId = this@toModel.video?.id
}
