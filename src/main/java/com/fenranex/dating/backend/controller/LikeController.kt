/*
 * Creates, deletes and checks likes on feed posts through the injected ApolloClient, and each
 * operation is keyed only by the feed post id. Every call suspends until the GraphQL operation
 * completes and passes the response through throwExceptionsOrGetResponse. Each one declares
 * GraphqlException and ApolloException.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.CreateFeedPostLikeMutation
import com.backend.queries.DeleteFeedPostLikeMutation
import com.backend.queries.LikeFeedPostQuery
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.Like

class LikeController(private val apolloClient: ApolloClient) {
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun createFeedPostLike(feedPostId: String): Like {
        // The created like is read from the likeFragment of the mutation's response and wrapped in
        // the Like model.
        return apolloClient
            .mutate(CreateFeedPostLikeMutation(feedPostId))
            .toDeferred()
            .await()
            .throwExceptionsOrGetResponse()
            .createFeedPostLike
            .let { Like(it.fragments.likeFragment) }
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun deleteFeedPostLike(feedPostId: String): Boolean {
        // Returns the deleteFeedPostLike Boolean from the response without further checks.
        return apolloClient
            .mutate(DeleteFeedPostLikeMutation(feedPostId))
            .toDeferred()
            .await()
            .throwExceptionsOrGetResponse()
            .deleteFeedPostLike
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun likeFeedPost(feedPostId: String): Boolean {
        // Unlike the two mutations, this is a query, and the likeFeedPost Boolean is returned as
        // the server sends it.
        return apolloClient
            .query(LikeFeedPostQuery(feedPostId))
            .toDeferred()
            .await()
            .throwExceptionsOrGetResponse()
            .likeFeedPost
    }
}
