/*
 * Wraps the GraphQL calls about users who liked the current user: one query reads how many are
 * unseen, another fetches a page of them. Each method runs its query on the shared ApolloClient,
 * suspends until the reply arrives and reads the data through throwExceptionsOrGetResponse.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.CountUnseenLikedMeQuery
import com.backend.queries.FindLikedMeQuery
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.LikedMe

class LikedMeController(private val apolloClient: ApolloClient) {
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun countUnseenLikedMe(): Int {
        val query = CountUnseenLikedMeQuery()
        val call = apolloClient.query(query)
        return call.toDeferred().await().throwExceptionsOrGetResponse().countUnseenLikedMe
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun likedMe(page: Int, limit: Int = 20): List<LikedMe> {
        // The query takes limit before page, the reverse of this method's parameters, so
        // likedMe(3) sends limit 20 and page 3.
        val query = FindLikedMeQuery(limit, page)
        val call = apolloClient.query(query)
        val likedMe = call.toDeferred().await().throwExceptionsOrGetResponse().likedMe
        // Each generated entry is wrapped in a LikedMe model built from its likedMeFragment.
        return likedMe.map {
            LikedMe(it.fragments.likedMeFragment)
        }
    }
}
