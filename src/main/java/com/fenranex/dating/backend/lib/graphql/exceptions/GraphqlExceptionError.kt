/*
 * One GraphQL error entry. statusCode defaults to -1 and is the field that containsErrorType
 * compares with enum values.
 */
package com.fenranex.dating.backend.lib.graphql.exceptions

data class GraphqlExceptionError(
        val statusCode: Int? = -1,
        val message: String? = null,
        val response: String? = null,
        val raw: String? = null
) {
    override fun toString(): String {
        return "statusCode: $statusCode, message:$message, response:$response, raw:$raw"
    }
}
