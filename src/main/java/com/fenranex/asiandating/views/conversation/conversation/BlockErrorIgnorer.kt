/*
 * Error callback that discards every Throwable passed to it without any action.
 */
package com.fenranex.asiandating.views.conversation.conversation

object BlockErrorIgnorer : (Throwable) -> Unit { override fun invoke(p1: Throwable) {} }
