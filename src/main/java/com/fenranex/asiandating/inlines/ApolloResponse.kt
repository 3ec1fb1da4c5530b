/*
 * Unwraps an Apollo response into its data and fails when the response has errors or no data.
 * checkErrors throws directly, while checkErrorsAsync reports the same outcome as an Rx Single.
 */
package com.fenranex.asiandating.inlines

import com.apollographql.apollo.api.Response
import io.reactivex.Single

fun <T> Response<T>.checkErrors(): T {
    val responseErrors = errors

    if (responseErrors.isNullOrEmpty()) {
        if (data == null)
            throw Exception("Response data is null")
        else
            return data!!
    } else {
        // Each error's string form is joined with the default ", " separator into one exception
        // message, so two errors give "e1, e2".
        val errorText = responseErrors.map { it.toString() }.joinToString { it }
        throw Exception(errorText)
    }
}


fun <T> Response<T>.checkErrorsAsync(): Single<T> {
    val responseErrors = errors

    return when {
        responseErrors.isNullOrEmpty() -> {
            if (data != null)
                Single.just(data)
            else
                Single.error(Exception("Response data is null"))
        }
        else -> {
            val errorText = responseErrors.map { it.toString() }.joinToString { it }
            Single.error(Exception(errorText))
        }
    }
}
