/*
 * Room DAO for the messages table, with the implementation generated by Room. Queries filter by
 * conversationId and sort by createdAt: newest first for pages and listings, oldest first to find
 * the first message. Reads come back as LiveData that refreshes on table changes or as one-shot
 * Singles. Inserts replace any row with a matching messageId.
 */
package com.fenranex.asiandating.models.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single

@Dao
interface RoomMessageDao {
    @Query(
        "SELECT * FROM messages WHERE conversationId = :conversationId " +
                "ORDER BY createdAt DESC LIMIT :limit OFFSET :skip"
    )
    /**
     * LiveData counterpart of findSingle, with the same paging by limit and offset.
     */
    fun find(conversationId: String, limit: Int, skip: Int): LiveData<List<RoomMessage>>

    @Query(
        "SELECT * FROM messages WHERE conversationId = :conversationId " +
                "ORDER BY createdAt ASC LIMIT 1"
    )
    fun findOlderSingle(conversationId: String): Single<List<RoomMessage>>

    @Query("SELECT * FROM messages WHERE messageId = :messageId")
    fun findOne(messageId: String): Single<RoomMessage>

    @Query("SELECT * FROM messages WHERE conversationId = :conversationId " +
            "ORDER BY createdAt DESC LIMIT :limit OFFSET :skip")
    fun findSingle(conversationId: String, limit: Int, skip: Int): Single<List<RoomMessage>>

    /**
     * REPLACE deletes the row with the same messageId and inserts the new one, so no column of the
     * old row survives.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(roomMessage: RoomMessage)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(roomMessages: List<RoomMessage>)

    @Query(
        "SELECT * FROM messages WHERE conversationId = :conversationId " +
                "ORDER BY createdAt DESC"
    )
    fun findLive(conversationId: String): LiveData<List<RoomMessage>>

    /**
     * Clears the messages of every conversation; the overload below clears a single conversation.
     */
    @Query("DELETE FROM messages")
    fun removeAll()

    @Query("DELETE FROM messages WHERE conversationId = :conversationId")
    fun removeAll(conversationId: String)

    /**
     * Matches the row by messageId. If no row matches, nothing changes and no row is added.
     */
    @Update
    fun update(roomMessage: RoomMessage)
}
