/*
 * Runs f and returns its result, or null when it throws any Exception.
 */
package com.fenranex.asiandating.inlines

fun <T> tryOrNull(f: () -> T?): T? {
    var result: T? = null

    try {
        result = f()
    } catch (e: Exception) {
    }

    return result
}
