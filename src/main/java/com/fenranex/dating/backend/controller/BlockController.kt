/*
 * Blocks, unblocks and checks the block status of a user given by its targetUserInfoId, through
 * one Apollo client. Block and unblock are sent as mutations and the status check as a query. Each
 * suspending method awaits the reply, passes it through throwExceptionsOrGetResponse and returns
 * one Boolean field of its data. A caller must therefore run it in a coroutine and handle the two
 * declared exceptions.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.BlockUserMutation
import com.backend.queries.IsUserBlockedQuery
import com.backend.queries.UnblockUserMutation
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

class BlockController(private val apolloClient: ApolloClient) {
  @Throws(GraphqlException::class, ApolloException::class)
  suspend fun blockUser(targetUserInfoId: String): Boolean {
    val response: Response<BlockUserMutation.Data> = apolloClient.mutate(BlockUserMutation(targetUserInfoId))
      .toDeferred()
      .await()
    return response.throwExceptionsOrGetResponse().blockUser
  }

  @Throws(GraphqlException::class, ApolloException::class)
  suspend fun isUserBlocked(targetUserInfoId: String): Boolean {
    // Unlike the two mutations, this query only reads the block status and changes nothing.
    val response: Response<IsUserBlockedQuery.Data> = apolloClient.query(IsUserBlockedQuery(targetUserInfoId))
      .toDeferred()
      .await()
    return response.throwExceptionsOrGetResponse().isUserBlocked
  }

  @Throws(GraphqlException::class, ApolloException::class)
  suspend fun unblockUser(targetUserInfoId: String): Boolean {
    val response: Response<UnblockUserMutation.Data> = apolloClient.mutate(UnblockUserMutation(targetUserInfoId))
      .toDeferred()
      .await()
    return response.throwExceptionsOrGetResponse().unblockUser
  }
}
