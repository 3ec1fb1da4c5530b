/*
 * Declares the Room database over the conversation, message and two queue tables, stores Date
 * fields through DateType, and gives one DAO accessor per table; its companion chains table wipes
 * into one Completable.
 */
package com.fenranex.asiandating.models.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.fenranex.asiandating.models.room.types.DateType
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource

@Database(
    entities = [
        RoomConversation::class,
        RoomMessage::class,
        RoomMessageQueue::class,
        RoomConversationQueue::class
    ],
    version = 10
)
@TypeConverters(DateType::class)
abstract class BaseRoomDatabase : RoomDatabase() {

    abstract fun roomConversationDao(): RoomConversationDao
    abstract fun roomMessageDao(): RoomMessageDao
    abstract fun roomMessageQueueDao(): RoomMessageQueueDao
    abstract fun roomConversationQueueDao(): RoomConversationQueueDao

    companion object {
        private fun clearMessages(it: CompletableObserver) {
            RoomMessage.removeAll().subscribe(it)
        }

        private fun clearMessageQueue(it: CompletableObserver) {
            RoomMessageQueue.removeAll().subscribe(it)
        }

        /**
         * Wipes run strictly in order: conversations, then messages, then the message queue.
         * andThen subscribes each wrapped step only after the previous one completes, so an error
         * stops the chain and leaves the later tables untouched.
         */
        fun removeAllTablesData(): Completable {
            return RoomConversation.removeAll()
                .andThen(CompletableSource { clearMessages(it) })
                .andThen(CompletableSource { clearMessageQueue(it) })
        }
    }
}
