package com.fenranex.dating.backend.lib.graphql.exceptions

open class GraphqlException : Exception {

    /**
     * Empty unless set through the two-argument constructor.
     */
    var errors: List<GraphqlExceptionError> = listOf()

    constructor() : super () {}

    /**
     * Constructs the exception with a message
     *
     * @param message the message of the exception
     */
    constructor(message: String?) : super(message ?: "") {}


    /**
     * Constructs the exception with a message and a list of errors
     *
     * @param message the message of the exception
     * @param errors the errors of the exception
     */
    constructor(message: String?, errors: List<GraphqlExceptionError>) : super(message ?: "") {
        this.errors = errors
    }

    /**
     * True if any error carries the type's status code; errors with a null code never match.
     */
    fun containsErrorType(statusCode: GraphqlExceptionErrorType): Boolean {
        val error = errors.findLast { it.statusCode == statusCode.value }
        return error != null
    }

}
