/*
 * Maps a chat message to a row of the messages Room table, keyed by messageId and indexed on
 * createdAt for the date-ordered queries in RoomMessageDao. Only the two identifiers are
 * constructor parameters; every other column is a nullable property filled after construction, so
 * the data class's equality and copy consider only messageId and conversationId. The companion
 * wraps DAO writes in deferred Completables and passes reads straight through as Singles. subtitle
 * turns a message into preview text.
 */
package com.fenranex.asiandating.models.room

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date

@Entity(tableName = "messages",
    indices = [
        Index(value = ["createdAt"], unique = false)
    ]
)
data class RoomMessage(
    @PrimaryKey
    val messageId: String,
    val conversationId: String
) {
    var type: String? = null
    var userId: String? = null
    var body: String? = null
    var photoId: String? = null
    var videoId: String? = null
    var photoThumbnailUrl: String? = null
    var photoOriginalUrl: String? = null
    var createdAt: Date? = null
    var createdAtString: String? = null

    /**
     * Picks preview text by type. text gives the body, or an empty string when the body is null;
     * photo and video give localized resource strings; a null or unknown type gives an empty
     * string.
     */
    fun subtitle(): String {
        return when (type) {
            "text" -> {
                body ?: ""
            }
            "photo" -> {
                Application.instance.getString(R.string.image)
            }
            "video" -> {
                Application.instance.getString(R.string.video)
            }
            else -> {
                ""
            }
        }
    }

    companion object {
        private fun removeAllMessages() {
            Application.database.roomMessageDao().removeAll()
        }

        private fun removeConversationMessages(conversationId: String) {
            Application.database.roomMessageDao().removeAll(conversationId)
        }

        private fun insertMessages(list: List<RoomMessage>) {
            Application.database.roomMessageDao().insertAll(list)
        }

        /**
         * Returns a list, but it holds at most one message: the one with the earliest createdAt in
         * the conversation, or nothing if the conversation has no messages. SQLite sorts NULL
         * first in ascending order, so a message without createdAt would be returned here.
         */
        fun findOlderSingle(conversationId: String): Single<List<RoomMessage>> {
            return Application.database.roomMessageDao().findOlderSingle(conversationId)
        }

        /**
         * Room reports a missing row on this Single as an EmptyResultSetException error rather
         * than emitting null.
         */
        fun findOne(id: String): Single<RoomMessage> {
            return Application.database.roomMessageDao().findOne(id)
        }

        /**
         * Pages newest first. For example, limit 20 with skip 40 yields the 41st to 60th newest
         * messages of the conversation.
         */
        fun findSingle(
            conversationId: String,
            limit: Int,
            skip: Int
        ): Single<List<RoomMessage>> {
            return Application.database.roomMessageDao()
                .findSingle(conversationId, limit, skip)
        }

        fun removeAll(): Completable {
            return Completable.fromAction { removeAllMessages() }
        }

        /**
         * Upserts by messageId. An existing message is replaced entirely, so columns left null in
         * the new object overwrite the earlier values.
         */
        fun updateMessages(list: List<RoomMessage>): Completable {
            return Completable.fromAction { insertMessages(list) }
        }

        fun removeAll(conversationId: String): Completable {
            return Completable.fromAction { removeConversationMessages(conversationId) }
        }

    }
}
