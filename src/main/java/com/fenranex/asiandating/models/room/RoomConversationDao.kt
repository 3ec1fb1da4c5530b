/*
 * Declares the Room queries over the conversations table, and Room generates their implementation.
 * Lookups by id come as Flowable, Single and LiveData, and list reads sort newest first by
 * lastMessageReceivedAt. Both inserts use REPLACE, so an existing conversationId has its row
 * overwritten.
 */
package com.fenranex.asiandating.models.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface RoomConversationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(roomConversation: RoomConversation)

    /**
     * The Flowable re-queries and emits again whenever the conversations table changes, and it
     * emits nothing while no row matches.
     */
    @Query("SELECT * FROM conversations WHERE conversationId = :conversationId")
    fun find(conversationId: String): Flowable<RoomConversation>

    /**
     * A Room Single with no matching row ends in an error instead of a value.
     */
    @Query("SELECT * FROM conversations WHERE conversationId = :conversationId")
    fun findSingle(conversationId: String): Single<RoomConversation>

    @Query("SELECT * FROM conversations WHERE conversationId = :conversationId")
    fun findSingleNotNull(conversationId: String): Single<RoomConversation>

    @Query("SELECT * FROM conversations WHERE conversationId = :conversationId")
    fun findLive(conversationId: String): LiveData<RoomConversation>

    @Query("SELECT * FROM conversations ORDER BY lastMessageReceivedAt DESC")
    fun findLive(): LiveData<List<RoomConversation>>

    @Query("SELECT * FROM conversations ORDER BY lastMessageReceivedAt DESC")
    fun find(): Flowable<List<RoomConversation>>

    @Query("SELECT * FROM conversations ORDER BY lastMessageReceivedAt DESC")
    fun findSingle(): Single<List<RoomConversation>>

    /**
     * The search term is wrapped in percent signs, so it matches anywhere in the title and ignores
     * case; an empty term matches every row whose title is not null.
     */
    @Query("SELECT * FROM conversations WHERE title LIKE '%' || :title || '%' COLLATE NOCASE ORDER BY lastMessageReceivedAt DESC")
    fun findByTitleStringSingle(title: String): Single<List<RoomConversation>>

    /**
     * LIMIT and OFFSET page through the newest-first order, and skip counts rows, not pages.
     */
    @Query("SELECT * FROM conversations ORDER BY lastMessageReceivedAt DESC LIMIT :limit OFFSET :skip")
    fun findNewerSingle(limit: Int, skip: Int): Single<List<RoomConversation>>

    @Query("SELECT * FROM conversations ORDER BY lastMessageReceivedAt ASC LIMIT :limit OFFSET :skip")
    fun findOlderSingle(limit: Int, skip: Int): Single<List<RoomConversation>>

    @Query("DELETE FROM conversations")
    fun removeAll()

    @Query("DELETE FROM conversations WHERE conversationId = :conversationId")
    fun remove(conversationId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(roomConversations: List<RoomConversation>)

    @Update
    fun update(roomConversation:RoomConversation)
}
