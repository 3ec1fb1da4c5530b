/*
 * Numeric error codes that containsErrorType matches against GraphqlExceptionError.statusCode.
 */
package com.fenranex.dating.backend.lib.graphql.exceptions

enum class GraphqlExceptionErrorType(val value: Int) {
    PhotoNotAllowed(10001)
}
