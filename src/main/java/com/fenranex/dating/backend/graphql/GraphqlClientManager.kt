package com.fenranex.dating.backend.graphql

import com.apollographql.apollo.ApolloClient
import com.backend.type.CustomType
import com.fenranex.dating.backend.base.BackendConfigData
import com.fenranex.dating.backend.lib.graphql.adapters.CustomDateAdapter
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Builds the Apollo clients of the backend. Every request carries the caller's session token (when
 * logged in), the installation id, the language and the app identifier as headers.
 */
class GraphqlClientManager(
    private val graphqlUrl: String,
    private val authData: BackendAuthData,
    private val configData: BackendConfigData
) {

    /**
     * Request bodies are sent unwrapped, so no progress is reported.
     */
    fun getGraphqlClient(): ApolloClient = buildClient(null)

    /**
     * A client whose request bodies report the bytes sent to the listener, for upload progress.
     */
    fun getGraphqlClient(listener: CountingRequestBody.Listener): ApolloClient = buildClient(listener)

    private fun buildClient(listener: CountingRequestBody.Listener?): ApolloClient {
        // Each call builds a new OkHttpClient, so clients share no connections.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(Interceptor { chain ->
                val request = chain.request()
                val builder = request.newBuilder()
                // Session and installation headers are left out while their values are null.
                // header() replaces any earlier value of the same name.
                authData.sessionToken?.let { builder.header("X-Parse-Session-Token", it) }
                authData.installationId?.let { builder.header("X-Parse-Installation-Id", it) }
                builder.header("X-Language", configData.languageCode)
                builder.header("X-App-Identifier", configData.androidIdentifier)
                // Requests without a body, such as GET, are never wrapped.
                val body = request.body()
                if (listener != null && body != null) {
                    // The method is kept and only the body is swapped. Every request sent through
                    // this client reports to the listener.
                    builder.method(request.method(), CountingRequestBody(body, listener))
                }
                chain.proceed(builder.build())
            })
            .build()

        return ApolloClient.builder()
            .serverUrl(graphqlUrl)
            .okHttpClient(okHttpClient)
            .addCustomTypeAdapter(CustomType.DATETIME, CustomDateAdapter.dateTimeType())
            .build()
    }
}
