package com.fenranex.ads.sdk.base

/**
 * The one error type of the SDK. code is the HTTP status for a server answer, 0 otherwise.
 */
class AdException : Exception {

    /**
     * Stays 0 for a wrapped exception that is not an AdException, such as a network failure.
     */
    var code: Int = 0
        private set

    constructor(code: Int, message: String) : super(message) {
        this.code = code
    }

    /**
     * Wraps any exception; an AdException keeps its code.
     */
    constructor(e: Exception) : super(e.message ?: e.toString(), e) {
        if (e is AdException) {
            this.code = e.code
        }
    }
}
