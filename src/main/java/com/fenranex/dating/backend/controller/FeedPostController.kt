/*
 * Fetches feed posts from the GraphQL backend through the injected ApolloClient, either one post
 * by id or a page of posts filtered by type. Each call suspends until the query completes and
 * passes the response through throwExceptionsOrGetResponse. It then wraps every feedPostFragment
 * it gets in the FeedPost model.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.FindFeedPostsQuery
import com.backend.queries.GetFeedPostQuery
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.FeedPost

class FeedPostController(private val apolloClient: ApolloClient) {
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun feedPost(id: String): FeedPost {
        // The model is built only from the feedPostFragment of the response, so FeedPost sees just
        // the fields that fragment selects.
        return apolloClient.query(GetFeedPostQuery(id)).toDeferred().await().throwExceptionsOrGetResponse().feedPost.fragments.feedPostFragment.let { feedPostFragment ->
            FeedPost(feedPostFragment)
        }
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun feedPosts(types: List<String>, page: Int, limit: Int = 20): List<FeedPost> {
        // page, limit (default 20) and types go into the query unchanged, and the server's list
        // order is kept by map.
        return  apolloClient
            .query(FindFeedPostsQuery(page, limit, types))
            .toDeferred()
            .await()
            .throwExceptionsOrGetResponse()
            .feedPosts
            .map { FeedPost(it.fragments.feedPostFragment) }
    }
}
