package com.fenranex.asiandating.base

import com.apollographql.apollo.ApolloClient
import com.fenranex.asiandating.R
import com.fenranex.asiandating.models.User
import io.reactivex.Single
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The client of the older GraphQL API (the operations in graphql/queries), which the follower
 * calls still use. Requests carry the logged user's session token; with nobody logged in the
 * Single fails before anything is sent.
 */
object BaseGraphql {

    private var client: ApolloClient? = null
    /**
     * The token the cached client was built for, compared on each call.
     */
    private var clientSessionToken: String? = null

    /**
     * The client is built again only when the session token changed since the last call.
     */
    @Synchronized
    private fun clientFor(sessionToken: String): ApolloClient {
        val cached = client
        // Example: after a different user logs in, the token differs, so a new client carrying the
        // new header replaces the cached one.
        if (cached != null && clientSessionToken == sessionToken) {
            return cached
        }
        // Every request through this client carries the token as X-Parse-Session-Token.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(Interceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("X-Parse-Session-Token", sessionToken)
                        .build()
                )
            })
            .build()
        val built = ApolloClient.builder()
            .serverUrl(Application.instance.getString(R.string.legacy_graphql_url))
            .okHttpClient(okHttpClient)
            .build()
        client = built
        clientSessionToken = sessionToken
        return built
    }

    /**
     * fromCallable reads the logged user at each subscription, not when apollo() is called.
     * Nothing is sent until then.
     */
    fun apollo(): Single<ApolloClient> = Single.fromCallable {
        val sessionToken = User.loggedUser?.sessionToken
            ?: throw Exception("User is not logged in")
        clientFor(sessionToken)
    }
}
