/*
 * Wraps user-info GraphQL operations on the injected Apollo client as suspend functions. One query
 * loads the current user's info, three parameterless mutations return the server's Boolean result,
 * and one query maps a user id to an id. Each method builds its operation, awaits the Apollo call
 * as a deferred, and unwraps the response with the shared extension. The methods share only the
 * client, so they can be called in any order.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.GetMyUserInfoQuery
import com.backend.queries.GetUserInfoIdByUserIdQuery
import com.backend.queries.UpdateLastLikedMeSeenAtMutation
import com.backend.queries.UpdateLastMatchSeenAtMutation
import com.backend.queries.UpdateLastProfileVisitSeenAtMutation
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.UserInfo

class UserInfoController(private val apolloClient: ApolloClient) {
  @Throws(GraphqlException::class, ApolloException::class)
  suspend fun myUserInfo(): UserInfo {
    val query = GetMyUserInfoQuery()
    val call = apolloClient.query(query)

    val response = call.toDeferred().await()
    val data = response.throwExceptionsOrGetResponse()
    // The fragment inside the query result is wrapped in the UserInfo model instead of being
    // returned raw.
    return UserInfo(data.myUserInfo.fragments.userInfoFragment)
  }

  @Throws(GraphqlException::class, ApolloException::class)
  suspend fun updateLastLikedSeenSeenAt(): Boolean {
    val mutation = UpdateLastLikedMeSeenAtMutation()
    val call = apolloClient.mutate(mutation)

    val response = call.toDeferred().await()
    // The Boolean field from the mutation result is passed straight back, and the next two
    // mutations follow the same pattern.
    return response.throwExceptionsOrGetResponse().updateLastLikedMeSeenAt
  }

  @Throws(GraphqlException::class, ApolloException::class)
  suspend fun updateLastMatchSeenAt(): Boolean {
    val mutation = UpdateLastMatchSeenAtMutation()
    val call = apolloClient.mutate(mutation)

    val response = call.toDeferred().await()
    return response.throwExceptionsOrGetResponse().updateLastMatchSeenAt
  }

  @Throws(GraphqlException::class, ApolloException::class)
  suspend fun updateLastProfileVisitSeenAt(): Boolean {
    val mutation = UpdateLastProfileVisitSeenAtMutation()
    val call = apolloClient.mutate(mutation)

    val response = call.toDeferred().await()
    return response.throwExceptionsOrGetResponse().updateLastProfileVisitSeenAt
  }

  @Throws(GraphqlException::class, ApolloException::class)
  suspend fun userInfoIdByUserId(userId: String): String {
    val query = GetUserInfoIdByUserIdQuery(userId = userId)
    val call = apolloClient.query(query)
    val response = call.toDeferred().await()
    // Only the id field of userInfoByUserId is returned to the caller.
    return response.throwExceptionsOrGetResponse().userInfoByUserId.id
  }
}
