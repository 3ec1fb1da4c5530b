/*
 * Error callback that takes any Throwable and does nothing with it.
 */
package com.fenranex.asiandating.views.newsfeed.feed

internal object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
