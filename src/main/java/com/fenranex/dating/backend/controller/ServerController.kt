/*
 * Fetches the current server time by running a GraphQL query through the injected Apollo client
 * and awaiting its deferred result.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.GetServerTimeQuery
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import org.joda.time.DateTime

class ServerController(private val apolloClient: ApolloClient) {
  @Throws(GraphqlException::class, ApolloException::class)
  suspend fun time(): DateTime {
    val call = apolloClient.query(GetServerTimeQuery())
    val response = call.toDeferred().await()
    // The shared extension unwraps the response before serverTime is read, so failures surface as
    // the declared GraphqlException or ApolloException.
    return response.throwExceptionsOrGetResponse().serverTime
  }
}
