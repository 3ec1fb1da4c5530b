/*
 * Room DAO for the conversations_queue table, with the implementation generated by Room. All three
 * reads return the full table sorted by createdAt ascending and differ only in how the results are
 * delivered.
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
interface RoomConversationQueueDao {
    /**
     * With REPLACE, an entry whose id already exists overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(roomConversationQueue: RoomConversationQueue)

    @Query("DELETE FROM conversations_queue WHERE id = :id")
    fun remove(id: Int)

    @Query("DELETE FROM conversations_queue")
    fun removeAll()

    @Query("SELECT * FROM conversations_queue ORDER BY createdAt ASC")
    fun findFlowable(): Flowable<List<RoomConversationQueue>>

    @Query("SELECT * FROM conversations_queue ORDER BY createdAt ASC")
    fun findLive(): LiveData<List<RoomConversationQueue>>

    @Query("SELECT * FROM conversations_queue ORDER BY createdAt ASC")
    fun findSingle(): Single<List<RoomConversationQueue>>
}
