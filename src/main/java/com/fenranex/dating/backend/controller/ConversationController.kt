/*
 * Wraps the conversation GraphQL queries and mutations in suspend functions that each send one
 * operation through the injected ApolloClient. Each method follows the same path: build the
 * generated operation from its arguments, turn the call into a Deferred and await it, pass the
 * result through throwExceptionsOrGetResponse, then wrap the returned fragment in a Conversation
 * or Photo model. The class keeps no state beyond the client, so its methods can be called in any
 * order.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.toDeferred
import com.backend.queries.ClearConversationMutation
import com.backend.queries.ConversationReadMutation
import com.backend.queries.CountUnreadConversationsQuery
import com.backend.queries.CreateConversationMutation
import com.backend.queries.DeleteConversationMutation
import com.backend.queries.FindConversationPhotosQuery
import com.backend.queries.FindConversationsQuery
import com.backend.queries.GetConversationQuery
import com.backend.queries.SetConversationFavoriteMutation
import com.backend.queries.UnreadConversationsQuery
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.Conversation
import com.fenranex.dating.backend.models.Photo
import org.joda.time.DateTime

class ConversationController(
    private val apolloClient: ApolloClient,
) {

    public suspend fun conversation(
        id: String,
    ): Conversation {
        // The caller suspends until the query completes, and the conversation fragment of the
        // result becomes the model.
        val response =
            apolloClient.query(
                GetConversationQuery(id)
            ).toDeferred().await().throwExceptionsOrGetResponse()

        return Conversation(response.conversation.fragments.conversationFragment)
    }

    public suspend fun clearConversation(
        conversationId: String,
    ): Conversation {
        // The server returns the conversation after the mutation, so callers get its current state
        // rather than a local copy.
        val response =
            apolloClient.mutate(
                ClearConversationMutation(conversationId)
            ).toDeferred().await().throwExceptionsOrGetResponse()

        return Conversation(response.clearConversation.fragments.conversationFragment)
    }

    public suspend fun deleteConversation(
        conversationId: String,
    ): Conversation {
        val response =
            apolloClient.mutate(
                DeleteConversationMutation(conversationId)
            ).toDeferred().await().throwExceptionsOrGetResponse()

        return Conversation(response.deleteConversation.fragments.conversationFragment)
    }

    public suspend fun setConversationFavorite(
        conversationId: String,
        isFavorite: Boolean,
    ): Conversation {
        // The isFavorite flag is sent as given, so the same method both sets and clears the
        // favorite mark.
        val response =
            apolloClient.mutate(
                SetConversationFavoriteMutation(conversationId, isFavorite)
            ).toDeferred().await().throwExceptionsOrGetResponse()

        return Conversation(response.setConversationFavorite.fragments.conversationFragment)
    }

    public suspend fun conversations(
        newer: Boolean,
        lastMessageReceivedAt: DateTime?,
        limit: Int? = null,
    ): List<Conversation> {
        // Input.optional turns a null value into an absent input, so a null cursor or limit is
        // left out of the request variables instead of being sent as an explicit null.
        val lastMessageReceivedAtInput = Input.optional<DateTime?>(lastMessageReceivedAt)
        val limitInput = Input.optional<Int?>(limit)
        val response =
            apolloClient.query(
                FindConversationsQuery(
                    limitInput,
                    newer,
                    lastMessageReceivedAtInput
                )
            )
                .toDeferred()
                .await()
                .throwExceptionsOrGetResponse()

        // Mapping keeps the server's order, and an empty result becomes an empty list.
        return response.conversations.map { Conversation(it.fragments.conversationFragment) }
    }

    public suspend fun unreadConversations(
        limit: Int?,
    ): List<Conversation> {
        // A null limit is dropped from the variables in the same way as in conversations.
        val response =
            apolloClient.query(
                UnreadConversationsQuery(Input.optional(limit))
            )
                .toDeferred()
                .await()
                .throwExceptionsOrGetResponse()

        return response.unreadConversations.map { Conversation(it.fragments.conversationFragment) }
    }

    public suspend fun countUnreadConversations(): Int {
        val response =
            apolloClient.query(
                CountUnreadConversationsQuery()
            ).toDeferred().await().throwExceptionsOrGetResponse()

        // The count is returned as the raw Int, with no model wrapping.
        return response.countUnreadConversations
    }

    public suspend fun conversationRead(
        conversationId: String,
    ): Conversation {
        // The conversation is returned as the server reports it after the mutation.
        val response =
            apolloClient.mutate(
                ConversationReadMutation(conversationId)
            ).toDeferred().await().throwExceptionsOrGetResponse()

        return Conversation(response.conversationRead.fragments.conversationFragment)
    }

    public suspend fun createConversation(
        targetUserInfoId: String,
    ): Conversation {
        // Only the target user info id is sent, and the server supplies the rest of the new
        // conversation.
        val response =
            apolloClient.mutate(
                CreateConversationMutation(targetUserInfoId)
            ).toDeferred().await().throwExceptionsOrGetResponse()

        return Conversation(response.createConversation.fragments.conversationFragment)
    }

    public suspend fun conversationPhotos(
        conversationId: String,
        page: Int,
        limit: Int = 20,
    ): List<Photo> {
        // Page and limit are passed as plain values, so every request carries a page size. For
        // example, a call with page 2 and no limit sends page 2 and limit 20.
        val response =
            apolloClient.query(
                FindConversationPhotosQuery(
                    conversationId,
                    page,
                    limit
                )
            ).toDeferred().await().throwExceptionsOrGetResponse()

        // Each photo fragment is wrapped in a Photo in the order the server returns them.
        return response.conversationPhotos.map { Photo(it.fragments.photoFragment) }
    }

}
