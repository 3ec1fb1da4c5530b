/*
 * A single shared Throwable callback that discards the error, used where a failure needs no
 * reaction.
 */
package com.fenranex.asiandating.views.home.sections

internal class NoOpErrorCallback private constructor() : (Throwable) -> Unit {
    companion object {
        val INSTANCE = NoOpErrorCallback()
    }

    override fun invoke(error: Throwable) {
        // No op
    }
}
