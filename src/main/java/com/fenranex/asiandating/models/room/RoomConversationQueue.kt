/*
 * Stores conversation actions as rows of the conversations_queue Room table, each tagged with a
 * Type code, a conversation id and a creation time. Each factory in the companion stamps a new
 * entry with the current time and wraps the insert in a deferred Completable, so nothing is
 * written until the caller subscribes. Reads go through the DAO sorted by createdAt. They come as
 * a stream that re-emits on table changes, as LiveData, or as a one-shot Single. Entries are
 * deleted by id or all at once.
 */
package com.fenranex.asiandating.models.room

import androidx.lifecycle.LiveData
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.fenranex.asiandating.base.Application
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date

@Entity(tableName = "conversations_queue",
    indices = [
        Index(value = ["createdAt"], unique = false)
    ]
)
data class RoomConversationQueue(
    val conversationId: String,
    val type: Int,
    val createdAt: Date,
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var status: Int = Status.Pending
) {
    /**
     * Extra argument for entries that need one, and only createUpdateFavorite sets it. It is
     * declared in the body, so the data class's equals, hashCode, copy and toString leave it out,
     * and two entries that differ only here compare equal.
     */
    var booleanValue: Boolean? = null

    /**
     * Codes stored in the type column; each create* factory below picks one.
     */
    object Type {
        const val UpdateLastMessageReadAt = 0
        const val UpdateLastMessageHiddenAt = 1
        const val Hide = 2
        const val UpdateFavorite = 3
    }

    /**
     * Codes for the status column. New entries start as Pending, and nothing in this class changes
     * that.
     */
    object Status {
        const val Pending = 0
        const val Done = 1
        const val Error = 2
    }

    companion object {
        /**
         * Runs the DAO call synchronously on the calling thread. The public wrappers defer it into
         * a Completable so the caller chooses the scheduler.
         */
        private fun insertQueue(queue: RoomConversationQueue) {
            Application.database.roomConversationQueueDao().insert(queue)
        }

        private fun removeQueue(id: Int) {
            Application.database.roomConversationQueueDao().remove(id)
        }

        private fun removeAllQueues() {
            Application.database.roomConversationQueueDao().removeAll()
        }

        /**
         * The insert is deferred and runs again on every subscription. With id left at 0, Room
         * generates a new id, while a queue carrying an existing id replaces that row.
         */
        fun create(queue: RoomConversationQueue): Completable {
            return Completable.fromAction { insertQueue(queue) }
        }

        /**
         * Enqueues an UpdateLastMessageHiddenAt entry for the conversation.
         */
        fun createClear(conversationId: String): Completable {
            return create(
                RoomConversationQueue(
                    conversationId = conversationId,
                    type = Type.UpdateLastMessageHiddenAt,
                    createdAt = Date()
                )
            )
        }

        fun createHide(conversationId: String): Completable {
            return create(
                RoomConversationQueue(
                    conversationId = conversationId,
                    type = Type.Hide,
                    createdAt = Date()
                )
            )
        }

        /**
         * booleanValue is not a constructor parameter, so it is set after construction. For
         * example, favorite = true stores type 3 with booleanValue true.
         */
        fun createUpdateFavorite(conversationId: String, favorite: Boolean): Completable {
            val queue = RoomConversationQueue(
                conversationId = conversationId,
                type = Type.UpdateFavorite,
                createdAt = Date()
            )
            queue.booleanValue = favorite
            return create(queue)
        }

        fun createUpdateLastMessageReadAt(conversationId: String): Completable {
            return create(
                RoomConversationQueue(
                    conversationId = conversationId,
                    type = Type.UpdateLastMessageReadAt,
                    createdAt = Date()
                )
            )
        }

        /**
         * Emits the whole queue oldest first, then emits again whenever the table changes, so
         * subscribers see both new entries and removals.
         */
        fun findFlowable(): Flowable<List<RoomConversationQueue>> {
            return Application.database.roomConversationQueueDao().findFlowable()
        }

        fun findLive(): LiveData<List<RoomConversationQueue>> {
            return Application.database.roomConversationQueueDao().findLive()
        }

        /**
         * One-shot snapshot of the queue, oldest first.
         */
        fun findSingle(): Single<List<RoomConversationQueue>> {
            return Application.database.roomConversationQueueDao().findSingle()
        }

        /**
         * Deletes by id; an unknown id deletes nothing and the Completable still completes.
         */
        fun remove(id: Int): Completable {
            return Completable.fromAction { removeQueue(id) }
        }

        fun removeAll(): Completable {
            return Completable.fromAction { removeAllQueues() }
        }
    }
}
