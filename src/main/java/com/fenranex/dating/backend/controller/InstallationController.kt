/*
 * Sends installation mutations to the GraphQL backend through the injected ApolloClient. One
 * mutation removes fields from an installation record, and the other saves a record built from
 * SaveInstallationData. Each call suspends until the mutation completes and passes the response
 * through throwExceptionsOrGetResponse before the result field is read.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.RemoveInstallationsFieldsMutation
import com.backend.queries.SaveInstallationMutation
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.Installation

class InstallationController(private val apolloClient: ApolloClient) {
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun removeInstallationFields(id: String, data: RemoveInstallationFields): Boolean {
        // Only userId from RemoveInstallationFields goes into the mutation, and the Boolean is the
        // mutation's removeInstallationFields field, returned as is.
        return apolloClient.mutate(RemoveInstallationsFieldsMutation(id, Input.optional(data.userId))).toDeferred().await().throwExceptionsOrGetResponse().removeInstallationFields
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun saveInstallation(data: SaveInstallationData): Installation {
        // installationId is passed as is, while every other field is wrapped in Input.optional. In
        // Apollo, a null value given to Input.optional is left out of the request rather than sent
        // as an explicit null.
        val mutation = SaveInstallationMutation(
            installationId = data.installationId,
            id = Input.optional(data.id),
            appId = Input.optional(data.appId),
            appIdentifier = Input.optional(data.appIdentifier),
            appName = Input.optional(data.appName),
            appVersion = Input.optional(data.appVersion),
            deviceId = Input.optional(data.deviceId),
            deviceToken = Input.optional(data.deviceToken),
            deviceType = Input.optional(data.deviceType),
            localeIdentifier = Input.optional(data.localeIdentifier),
            portalId = Input.optional(data.portalId),
            pushType = Input.optional(data.pushType),
            rawReferrer = Input.optional(data.rawReferrer),
            timeZone = Input.optional(data.timeZone),
            userId = Input.optional(data.userId),
        )
        // The returned Installation is built from the installationFragment of the mutation's
        // response, not from the input data.
        return apolloClient
            .mutate(mutation)
            .toDeferred()
            .await()
            .throwExceptionsOrGetResponse()
            .let { Installation(it.saveInstallation.fragments.installationFragment) }
    }
}
