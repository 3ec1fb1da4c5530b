/*
 * Wraps the GraphQL calls for matches: it counts unseen matches, sends a likes flag for a target
 * user, and fetches a page of matched users, each wrapped in MatchedMe. Every method builds one
 * operation, runs it on the shared ApolloClient, suspends for the reply and reads the data through
 * throwExceptionsOrGetResponse.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.CountUnseenMatchesQuery
import com.backend.queries.CreateMatchMutation
import com.backend.queries.FindMatchedMeQuery
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.MatchedMe

class MatchController(private val apolloClient: ApolloClient) {
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun countUnseenMatches(): Int {
        val query = CountUnseenMatchesQuery()
        val call = apolloClient.query(query)
        return call.toDeferred().await().throwExceptionsOrGetResponse().countUnseenMatches
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun createMatch(targetUserInfoId: String, likes: Boolean): Boolean {
        // The likes flag is passed to the server unchanged, and the method returns the mutation's
        // createMatch field.
        val mutation = CreateMatchMutation(targetUserInfoId, likes)
        val call = apolloClient.mutate(mutation)
        return call.toDeferred().await().throwExceptionsOrGetResponse().createMatch
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun matchedMe(page: Int, limit: Int = 20): List<MatchedMe> {
        // Here too limit comes before page, so matchedMe(0) sends limit 20 and page 0.
        val query = FindMatchedMeQuery(limit, page)
        val call = apolloClient.query(query)
        val matchedMe = call.toDeferred().await().throwExceptionsOrGetResponse().matchedMe
        return matchedMe.map {
            MatchedMe(it.fragments.matchedMeFragment)
        }
    }
}
