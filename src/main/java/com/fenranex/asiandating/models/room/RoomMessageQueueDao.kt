/*
 * Declares the Room queries for messages_queue: one insert that replaces on key conflict, three
 * reads of all rows in createdAt order, and deletes by id or of every row.
 */
package com.fenranex.asiandating.models.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface RoomMessageQueueDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(message: RoomMessageQueue)

    /**
     * Room re-emits this Flowable and the LiveData below whenever the table changes, while the
     * Single emits one snapshot.
     */
    @Query("SELECT * FROM messages_queue ORDER BY createdAt ASC")
    fun findFlowable(): Flowable<List<RoomMessageQueue>>

    @Query("SELECT * FROM messages_queue ORDER BY createdAt ASC")
    fun findLive(): LiveData<List<RoomMessageQueue>>

    @Query("SELECT * FROM messages_queue ORDER BY createdAt ASC")
    fun findSingle(): Single<List<RoomMessageQueue>>

    @Query("DELETE FROM messages_queue WHERE id = :id")
    fun remove(id: Int)

    @Query("DELETE FROM messages_queue")
    fun removeAll()
}
