package com.fenranex.asiandating.views.conversation.conversation

/**
 * Forwards an Int argument to the wrapped callback.
 */
class IntToIntAdapter(private val callback: (Int) -> Unit) : (Int) -> Unit {
    /**
     * Passes the Int through unchanged.
     */
    override fun invoke(p1: Int) { callback(p1) }
}
