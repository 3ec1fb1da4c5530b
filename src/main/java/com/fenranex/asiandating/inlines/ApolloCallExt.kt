/*
 * Turns Apollo's callback-based enqueue into a suspending call. The coroutine waits for one
 * callback, then resumes with the checked data or the failure.
 */
package com.fenranex.asiandating.inlines

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun <T> ApolloCall<T>.toCoroutine(): T {
    return suspendCoroutine { continuation ->
        enqueue(object : ApolloCall.Callback<T>() {
            override fun onFailure(e: ApolloException) {
                continuation.resumeWithException(e)
            }

            override fun onResponse(response: Response<T>) {
                try {
                    // checkErrors may throw, and catching it here resumes the coroutine with that
                    // exception instead of throwing on the callback thread.
                    continuation.resume(response.checkErrors())
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }
        })
    }
}
