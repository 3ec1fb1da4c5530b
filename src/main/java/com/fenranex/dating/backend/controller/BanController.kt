/*
 * Sends ban, unban and ban-status operations for a target user id through one shared Apollo
 * client, each as a suspending call. Ban and unban go out as mutations and the status check as a
 * query. Every method awaits the reply, passes it through throwExceptionsOrGetResponse and returns
 * one Boolean field of the resulting data.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.BanUserMutation
import com.backend.queries.IsUserBannedQuery
import com.backend.queries.UnbanUserMutation
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

class BanController(private val apolloClient: ApolloClient) {
  @Throws(GraphqlException::class, ApolloException::class)
  suspend fun banUser(targetUserId: String): Boolean {
    val response: Response<BanUserMutation.Data> = apolloClient.mutate(BanUserMutation(targetUserId))
      .toDeferred()
      .await()
    // The caller gets only the server's banUser flag and no other detail about the outcome.
    return response.throwExceptionsOrGetResponse().banUser
  }

  @Throws(GraphqlException::class, ApolloException::class)
  suspend fun isUserBanned(targetUserId: String): Boolean {
    val response: Response<IsUserBannedQuery.Data> = apolloClient.query(IsUserBannedQuery(targetUserId))
      .toDeferred()
      .await()
    return response.throwExceptionsOrGetResponse().isUserBanned
  }

  @Throws(GraphqlException::class, ApolloException::class)
  suspend fun unbanUser(targetUserId: String): Boolean {
    val response: Response<UnbanUserMutation.Data> = apolloClient.mutate(UnbanUserMutation(targetUserId))
      .toDeferred()
      .await()
    return response.throwExceptionsOrGetResponse().unbanUser
  }
}
