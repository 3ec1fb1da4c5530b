/*
 * Returns a GraphQL response's data or throws. If the response has any errors, each error's custom
 * attributes become one comma-joined message string. Each attribute is also parsed by
 * toExceptionError, and both go into a GraphqlException. With no errors, non-null data is
 * returned; otherwise GraphqlDataNotFoundException is thrown.
 */
package com.fenranex.dating.backend.lib.graphql.extensions

import com.apollographql.apollo.api.Response
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlDataNotFoundException
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlExceptionError

/**
 * Only an entry keyed "extensions" whose value is a HashMap with an "exception" HashMap inside
 * yields status, message and response. Any other entry yields an error holding only its raw
 * string.
 */
private fun toExceptionError(customAttribute: Map.Entry<String, Any?>): GraphqlExceptionError {
    if (customAttribute.key == "extensions") {
        if (customAttribute.value is HashMap<*, *>) {
            val exceptionsMapRawValues = customAttribute.value as HashMap<String, Any>
            if (exceptionsMapRawValues.containsKey("exception") && exceptionsMapRawValues["exception"] is HashMap<*, *>) {
                val exceptionMapRawValues = exceptionsMapRawValues["exception"] as HashMap<String, Any>
                // Parsing runs status, then response, then message. If "status" isn't an integer
                // (e.g. "abc"), toInt throws, status stays -1, and response and message stay null.
                // If the key is missing, status becomes null.
                var status: Int?= -1
                var message: String?= null
                var response: String?= null
                try {
                    status = exceptionMapRawValues["status"]?.toString()?.toInt()
                    response = exceptionMapRawValues["response"]?.toString()
                    try {
                        message = exceptionMapRawValues["message"]?.toString()
                    } catch (e: Exception) {
                        message = null
                    }
                } catch (e: Exception) {
                    //supress errors
                }
                // raw keeps the whole exception map as text, whether or not the fields parsed.
                return GraphqlExceptionError(statusCode = status, message = message, response = response, raw = exceptionMapRawValues.toString())
            }
        }
    }
    return GraphqlExceptionError(raw = customAttribute.toString())
}

@Throws(GraphqlException::class)
fun <T>Response<T>.throwExceptionsOrGetResponse(): T {
    val errors = this.errors
    // Errors win over data: a response carrying both still throws.
    if (errors != null && errors.isNotEmpty()) {
        val errorsP = errors.map {
            val customsAttributesString = it.customAttributes.map { e ->
                e.toString()
            }.joinToString { s -> s }
            "$customsAttributesString"
        }
        // For example, attributes {message=X} and {extensions={…}} give "message=X,
        // extensions={…}", since joinToString defaults to ", ".
        val errorMessage = errorsP?.joinToString { it }
        val exceptionsList = ArrayList<GraphqlExceptionError>()
        // Adds one GraphqlExceptionError per custom attribute, across all errors in order, so the
        // list can be longer than the error count.
        errors.map {
            it.customAttributes.map { entry ->
                try {
                    exceptionsList.add(
                        toExceptionError(entry)
                    )
                } catch (e: Exception) {
                    null
                }
            }
        }
        throw GraphqlException(message = errorMessage, errors = exceptionsList)
    } else if (this.data != null) {
       return this.data!!
    } else {
        throw GraphqlDataNotFoundException()
    }
}
