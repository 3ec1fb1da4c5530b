/*
 * Fetches one app record by its Android identifier through the injected Apollo client and wraps
 * the returned fragment in an App model. The call suspends, so it must run in a coroutine.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.GetAppQuery
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.App

class AppController(private val apolloClient: ApolloClient) {
  @Throws(GraphqlException::class, ApolloException::class)
  suspend fun app(androidIdentifier: String): App {
    // toDeferred turns the Apollo call into a Deferred, and await suspends until the reply or an
    // error arrives.
    val response: Response<GetAppQuery.Data> = apolloClient.query(GetAppQuery(androidIdentifier)).toDeferred().await()
    val data = response.throwExceptionsOrGetResponse()
    return App(data.app.fragments.appFragment)
  }
}
