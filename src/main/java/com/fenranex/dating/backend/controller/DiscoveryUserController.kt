/*
 * Fetches discovery users, friends and the caller's own profile from a GraphQL backend through the
 * injected ApolloClient. Every method follows the same path: build a query, turn the call into a
 * Deferred, suspend until it completes, pass the result through throwExceptionsOrGetResponse, then
 * wrap each discoveryUserFragment in a DiscoveryUser. Apart from the client the class holds no
 * state, so its methods need no particular call order but must run inside a coroutine.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.FindAllDiscoveryUsersQuery
import com.backend.queries.FindDiscoveryUsersQuery
import com.backend.queries.FindFriendsQuery
import com.backend.queries.FindFriendsWithoutConversationQuery
import com.backend.queries.GetDiscoveryUserQuery
import com.backend.queries.GetMyDiscoveryUserQuery
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.DiscoveryUser

class DiscoveryUserController(private val apolloClient: ApolloClient) {

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun allDiscoveryUsers(page: Int, limit: Int = 20): List<DiscoveryUser> {
        val response = apolloClient
            .query(FindAllDiscoveryUsersQuery(page, limit))
            .toDeferred()
            .await()
            .throwExceptionsOrGetResponse()

        // If the backend returns no users, map simply yields an empty list.
        return response.allDiscoveryUsers
            .map { DiscoveryUser(it.fragments.discoveryUserFragment) }
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun discoveryUser(userInfoId: String): DiscoveryUser {
        val response = apolloClient
            .query(GetDiscoveryUserQuery(userInfoId))
            .toDeferred()
            .await()
            .throwExceptionsOrGetResponse()

        // A single object comes back here, so its fragment is wrapped directly instead of mapped.
        return DiscoveryUser(response.discoveryUser.fragments.discoveryUserFragment)
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun discoveryUsers(avoidUserInfoIds: List<String>, page: Int, limit: Int = 20): List<DiscoveryUser> {
        val response = apolloClient
            .query(FindDiscoveryUsersQuery(limit, page, avoidUserInfoIds))
            .toDeferred()
            .await()
            .throwExceptionsOrGetResponse()

        return response.discoveryUsers
            .map { DiscoveryUser(it.fragments.discoveryUserFragment) }
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun friends(page: Int, limit: Int = 20): List<DiscoveryUser> {
        val response = apolloClient
            .query(FindFriendsQuery(limit, page))
            .toDeferred()
            .await()
            .throwExceptionsOrGetResponse()

        return response.friends
            .map { DiscoveryUser(it.fragments.discoveryUserFragment) }
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun friendsWithoutConversation(page: Int, limit: Int = 20): List<DiscoveryUser> {
        val response = apolloClient
            .query(FindFriendsWithoutConversationQuery(limit, page))
            .toDeferred()
            .await()
            .throwExceptionsOrGetResponse()

        return response.friendsWithoutConversation
            .map { DiscoveryUser(it.fragments.discoveryUserFragment) }
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun myDiscoveryUser(): DiscoveryUser {
        val response = apolloClient
            .query(GetMyDiscoveryUserQuery())
            .toDeferred()
            .await()
            .throwExceptionsOrGetResponse()

        return DiscoveryUser(response.myDiscoveryUser.fragments.discoveryUserFragment)
    }
}
