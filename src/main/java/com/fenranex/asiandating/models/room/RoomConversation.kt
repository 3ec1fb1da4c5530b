/*
 * Maps one conversation to a row of the conversations table and converts it to and from the cloud
 * NormalConversation. The id, portalId and updatedAt come through the constructor, and every other
 * column is a mutable property that applyNormalConversation fills after construction. The
 * companion wraps RoomConversationDao calls on Application.database: blocking writes become
 * deferred Completables, and read streams pass through unchanged. toNormalConversation goes the
 * other way, building a key-value map that leaves out null fields.
 */
package com.fenranex.asiandating.models.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.cloud.models.NormalConversation
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date
import java.util.HashMap

/**
 * The index on lastMessageReceivedAt backs the DAO queries that sort and page by that column.
 */
@Entity(
    tableName = "conversations",
    indices = [Index(value = ["lastMessageReceivedAt"])]
)
/**
 * The generated equals, hashCode and copy use only the three constructor fields, so two rows with
 * the same id, portalId and updatedAt compare equal even if their titles or counts differ.
 */
data class RoomConversation(
    @PrimaryKey
    val conversationId: String,
    val portalId: String,
    val updatedAt: Date
) {
    @ColumnInfo
    var lastMessageType: String? = null

    @ColumnInfo
    var lastMessageReceivedAt: Date? = null

    @ColumnInfo
    var lastMessageReceivedAtString: String? = null

    @ColumnInfo
    var title: String? = null

    @ColumnInfo
    var lastMessageBody: String? = null

    @ColumnInfo
    var lastMessagePhotoId: String? = null

    @ColumnInfo
    var lastMessageVideoId: String? = null

    @ColumnInfo
    var photoThumbnailUrl: String? = null

    @ColumnInfo
    var photoOriginalUrl: String? = null

    @ColumnInfo
    var unreadMessagesCount: Int = 0

    @ColumnInfo
    var partnerUserInfoId: String? = null

    @ColumnInfo
    var partnerUserId: String? = null

    @ColumnInfo
    var blocked: Boolean = false

    @ColumnInfo
    var favorite: Boolean = false

    /**
     * Derived from lastMessageType and not stored as a column: text gives the body and throws if
     * the body is null, photo and video give localized labels, and any other type, null included,
     * gives an empty string.
     */
    val subtitle: String
        get() {
            return when (lastMessageType) {
                "text" -> lastMessageBody!!
                "photo" -> Application.instance.getString(R.string.image)
                "video" -> Application.instance.getString(R.string.video)
                else -> ""
            }
        }

    // ==================================== COMPANION OBJECT ======================================
    companion object {
        /**
         * The two received-at fields are overwritten only by non-null values, so a missing value
         * in item keeps whatever the target already held; every other field is copied as is, nulls
         * included.
         */
        private fun applyNormalConversation(
            conversation: RoomConversation,
            item: NormalConversation
        ) {
            conversation.apply {
                title = item.title
                lastMessageType = item.lastMessageType
                if (item.lastMessageReceivedAt != null) {
                    lastMessageReceivedAt = item.lastMessageReceivedAt
                }
                if (item.lastMessageReceivedAtString != null) {
                    lastMessageReceivedAtString = item.lastMessageReceivedAtString
                }
                lastMessageBody = item.lastMessageBody
                lastMessagePhotoId = item.lastMessagePhotoId
                lastMessageVideoId = item.lastMessageVideoPhotoId
                photoThumbnailUrl = item.photoThumbnailUrl
                photoOriginalUrl = item.photoOriginalUrl
                unreadMessagesCount = item.unreadMessagesCount
                blocked = item.blocked
                partnerUserInfoId = item.partnerUserInfoId
                partnerUserId = item.partnerUseId
                favorite = item.favorite
            }
        }

        /**
         * fromAction defers the blocking insert until subscription, and the DAO's REPLACE strategy
         * overwrites any existing row with the same conversationId.
         */
        private fun insertConversationCompletable(roomConversation: RoomConversation): Completable {
            return Completable.fromAction {
                Application.database.roomConversationDao().insert(roomConversation)
            }
        }

        fun createFromNormalConversation(item: NormalConversation): RoomConversation {
            val roomConversation =
                RoomConversation(item.conversationId, item.portalId, item.updatedAt)
            applyNormalConversation(roomConversation, item)
            return roomConversation
        }

        fun find(id: String): Flowable<RoomConversation> {
            return Application.database.roomConversationDao().find(id)
        }

        fun findSingle(): Single<List<RoomConversation>> {
            return Application.database.roomConversationDao().findSingle()
        }

        fun findSingle(id: String): Single<RoomConversation> {
            return Application.database.roomConversationDao().findSingle(id)
        }

        fun findSingleNotNull(id: String): Single<RoomConversation> {
            return Application.database.roomConversationDao().findSingleNotNull(id)
        }

        fun remove(id: String): Completable {
            return Completable.fromAction {
                Application.database.roomConversationDao().remove(id)
            }
        }

        fun removeAll(): Completable {
            return Completable.fromAction {
                Application.database.roomConversationDao().removeAll()
            }
        }

        /**
         * Builds a fresh row rather than merging into the stored one, so under REPLACE any column
         * that item leaves null, such as lastMessageReceivedAt, is stored as null instead of
         * keeping the old value.
         */
        fun updateConversation(item: NormalConversation): Completable {
            val roomConversation =
                RoomConversation(item.conversationId, item.portalId, item.updatedAt)
            applyNormalConversation(roomConversation, item)
            return insertConversationCompletable(roomConversation)
        }

        /**
         * Writes the whole list on subscription and replaces rows whose conversationId already
         * exists.
         */
        fun updateConversations(list: List<RoomConversation>): Completable {
            return Completable.fromAction {
                Application.database.roomConversationDao().insertAll(list)
            }
        }

        /**
         * Pages newest first by lastMessageReceivedAt: with limit 20 and skip 40 it returns rows
         * 41 to 60. In SQLite, nulls sort last in descending order.
         */
        fun findNewerSingle(limit: Int, skip: Int): Single<List<RoomConversation>> {
            return Application.database.roomConversationDao().findNewerSingle(limit, skip)
        }

        /**
         * Uses the same paging in oldest-first order, where rows with a null lastMessageReceivedAt
         * come before all others.
         */
        fun findOlderSingle(limit: Int, skip: Int): Single<List<RoomConversation>> {
            return Application.database.roomConversationDao().findOlderSingle(limit, skip)
        }

        /**
         * Matches title as a case-insensitive substring and returns the results newest first.
         */
        fun findByTitleStringSingle(title: String): Single<List<RoomConversation>> {
            return Application.database.roomConversationDao().findByTitleStringSingle(title)
        }
    }


    // ====================================== MISCELLANEOUS =======================================
    fun toNormalConversation(): NormalConversation {
        // Only non-null values enter the map, so the nullable text fields may be absent, while the
        // id, portalId, updatedAt, unread count and both flags are always present.
        val map = HashMap<String, Any>()
        map.putIfNotNull("conversationId", conversationId)
        map.putIfNotNull("portalId", portalId)
        map.putIfNotNull("updatedAt", updatedAt)
        map.putIfNotNull("title",title)
        map.putIfNotNull("lastMessageType", lastMessageType)
        map.putIfNotNull("lastMessageBody", lastMessageBody)
        map.putIfNotNull("lastMessagePhotoId", lastMessagePhotoId)
        map.putIfNotNull("lastMessageVideoId", lastMessageVideoId)
        map.putIfNotNull("photoThumbnailUrl", photoThumbnailUrl)
        map.putIfNotNull("photoOriginalUrl", photoOriginalUrl)
        map.putIfNotNull("unreadMessagesCount", unreadMessagesCount)
        map.putIfNotNull("lastMessageReceivedAt", lastMessageReceivedAt)
        map.putIfNotNull("lastMessageReceivedAtString", lastMessageReceivedAtString)
        map.putIfNotNull("blocked", blocked)
        map.putIfNotNull("partnerUserInfoId", partnerUserInfoId)
        map.putIfNotNull("partnerUserId", partnerUserId)
        map.putIfNotNull("favorite", favorite)
        return NormalConversation(map)
    }
}

/**
 * Skips null values, so the map, typed with non-null Any, never holds a null entry.
 */
private fun MutableMap<String, Any>.putIfNotNull(field: String, o: Any?) {
    if (o != null) this[field] = o
}
