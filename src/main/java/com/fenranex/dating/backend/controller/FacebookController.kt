/*
 * Asks the backend, through a GraphQL mutation, whether a Facebook access token is valid, and
 * returns the backend's Boolean answer.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.ValidateFacebookUserMutation
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

class FacebookController(private val apolloClient: ApolloClient) {
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun validateFacebookUser(accessToken: String): Boolean {
        val response = apolloClient
            .mutate(ValidateFacebookUserMutation(accessToken))
            .toDeferred()
            .await()
            .throwExceptionsOrGetResponse()

        return response.validateFacebookUser
    }
}
