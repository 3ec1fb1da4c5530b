/*
 * Fetches three unseen counts in one GraphQL query and returns their sum.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.backend.queries.CountTotalUnseenNotificationsQuery
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

class NotificationController(
    private val apolloClient: ApolloClient
) {

    suspend fun countTotalUnseenNotifications(): Int {
        val query = CountTotalUnseenNotificationsQuery()
        val result = apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse()
        // The total is plain Int addition, so 2 unseen visits, 1 match and 4 likes give 7.
        return result.countUnseenProfileVisits +
                result.countUnseenMatches +
                result.countUnseenLikedMe
    }

}
