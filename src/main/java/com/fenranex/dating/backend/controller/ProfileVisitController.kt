/*
 * Wraps three GraphQL operations on profile visits in suspend functions that share one
 * ApolloClient. Each call builds its operation, awaits it as a Deferred, passes the response
 * through throwExceptionsOrGetResponse and reads one field from the result. Visit data is turned
 * into ProfileVisit models from the profileVisitFragment fragment.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.backend.queries.CountUnseenProfileVisitsQuery
import com.backend.queries.CreateProfileVisitMutation
import com.backend.queries.FindProfileVisitsQuery
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.ProfileVisit

class ProfileVisitController(
  private val apolloClient: ApolloClient
) {
  suspend fun countUnseenProfileVisits(): Int {
    val query = CountUnseenProfileVisitsQuery()

    return apolloClient
      .query(query)
      .toDeferred()
      .await()
      .throwExceptionsOrGetResponse()
      .countUnseenProfileVisits
  }

  suspend fun createProfileVisit(targetUserInfoId: String): ProfileVisit {
    val mutation = CreateProfileVisitMutation(
      targetUserInfoId = targetUserInfoId
    )

    // The model is built from the fragment nested in the mutation result, not from the raw
    // createProfileVisit field.
    return ProfileVisit(
      apolloClient
        .mutate(mutation)
        .toDeferred()
        .await()
        .throwExceptionsOrGetResponse()
        .createProfileVisit
        .fragments
        .profileVisitFragment
    )
  }

  /**
   * With no arguments this asks for page 0 with limit 20, and each returned entry maps to one
   * ProfileVisit in the same order.
   */
  suspend fun profileVisits(
    page: Int = 0,
    limit: Int = 20
  ): List<ProfileVisit> {
    val query = FindProfileVisitsQuery(
      limit = limit,
      page = page
    )

    return apolloClient
      .query(query)
      .toDeferred()
      .await()
      .throwExceptionsOrGetResponse()
      .profileVisits.map { ProfileVisit(it.fragments.profileVisitFragment) }
  }
}
