/*
 * Stores outgoing chat messages in a local Room table so they can be sent later, and offers static
 * helpers around its data access object. Writes (insert, remove, clear) are wrapped in
 * Completable.fromAction, so the database work runs only when the caller subscribes. Reads return
 * the whole queue, oldest createdAt first, as a Flowable, LiveData or Single.
 */
package com.fenranex.asiandating.models.room

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.lifecycle.LiveData
import com.fenranex.asiandating.base.Application
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import org.joda.time.DateTime
import java.util.Date

/**
 * The createdAt index backs the ORDER BY createdAt used by every read query.
 */
@Entity(
    tableName = "messages_queue",
    indices = [
        Index(
            value = ["createdAt",]
        )
    ]
)
data class RoomMessageQueue(
    val conversationId: String,
    val type: String,
    val createdAt: Date,
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    val timestamp: String = DateTime().toDateTimeISO().toString(),
    var status: Int = Status.PENDING
) {
    /**
     * Set after construction rather than passed in; in this file only createText fills body.
     */
    var body: String? = null
    var videoPath: String? = null
    var imagePath: String? = null

    /**
     * The values are stored in the Int status column, and new rows start as PENDING.
     */
    object Status {
        val PENDING = 0
        val DONE = 1
        val ERROR = 2
    }

    companion object {
        fun create(new: RoomMessageQueue): Completable {
            return Completable.fromAction {
                Application.database.roomMessageQueueDao().insert(new)
            }
        }

        fun createText(
            conversationId: String,
            body: String
        ): Completable {
            // createdAt is the current time, so the new entry sorts to the end of the queue.
            val queue = RoomMessageQueue(conversationId, "text", Date())

            queue.body = body
            return create(queue)
        }

        fun findFlowable(): Flowable<List<RoomMessageQueue>> {
            return Application.database.roomMessageQueueDao().findFlowable()
        }

        fun findLive(): LiveData<List<RoomMessageQueue>> {
            return Application.database.roomMessageQueueDao().findLive()
        }

        fun findSingle(): Single<List<RoomMessageQueue>> {
            return Application.database.roomMessageQueueDao().findSingle()
        }
        fun remove(id: Int): Completable{
            return Completable.fromAction {
                Application.database.roomMessageQueueDao().remove(id)
            }
        }
        fun removeAll(): Completable{
            return Completable.fromAction {
                Application.database.roomMessageQueueDao().removeAll()
            }
        }
    }
}
