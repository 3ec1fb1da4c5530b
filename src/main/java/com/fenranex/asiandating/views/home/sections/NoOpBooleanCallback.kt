/*
 * A single shared Boolean callback that ignores its argument.
 */
package com.fenranex.asiandating.views.home.sections

internal class NoOpBooleanCallback private constructor() : (Boolean) -> Unit {
    companion object {
        val INSTANCE = NoOpBooleanCallback()
    }

    override fun invoke(value: Boolean) {
        // No op
    }
}
