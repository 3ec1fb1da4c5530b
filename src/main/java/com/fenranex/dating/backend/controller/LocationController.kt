/*
 * Sends the current user's coordinates and optional place names to the backend as a GraphQL
 * mutation and returns the mutation's Boolean result. The mutation runs on the injected
 * ApolloClient, and the call suspends until the reply arrives.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.UpdateMyLocationMutation
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

class LocationController(private val apolloClient: ApolloClient) {

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun updateMyLocation(
        longitude: Double,
        latitude: Double,
        countryCode: String?,
        country: String?,
        city: String?,
    ): Boolean {
        // Input.optional marks each place field as defined even when it is null, so a null is sent
        // to the server and not left out.
        val mutation = UpdateMyLocationMutation(
            longitude,
            latitude,
            Input.optional(countryCode),
            Input.optional(country),
            Input.optional(city),
        )

        val call = apolloClient.mutate(mutation)
        return call.toDeferred().await().throwExceptionsOrGetResponse().updateMyLocation
    }
}
