/*
 * Collects the GraphQL URL, auth data and config data through chained setters, then build() wraps
 * them in a GraphqlClientManager inside a new BackendApp.
 */
package com.fenranex.dating.backend.base

import com.fenranex.dating.backend.graphql.BackendAuthData
import com.fenranex.dating.backend.graphql.GraphqlClientManager

class BackendBuilder {

    private var graphqlUrl: String? = null
    private var authData: BackendAuthData? = null
    private var configData: BackendConfigData? = null

    fun setGraphqlUrl(serverUrl: String): BackendBuilder {
        this.graphqlUrl = serverUrl
        return this
    }

    fun setGraphqlAuthData(authData: BackendAuthData): BackendBuilder {
        this.authData = authData
        return this
    }

    fun setConfigData(configData: BackendConfigData): BackendBuilder {
        this.configData = configData
        return this
    }

    /**
     * Each !! throws NullPointerException if its setter was never called; calling build again
     * creates a separate manager and app from the same values.
     */
    fun build(): BackendApp {
        return BackendApp(
            GraphqlClientManager(graphqlUrl!!, authData!!, configData!!)
        )
    }
}
