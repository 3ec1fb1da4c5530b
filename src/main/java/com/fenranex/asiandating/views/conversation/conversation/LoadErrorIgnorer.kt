/*
 * Error callback for load failures; each Throwable is dropped with no effect.
 */
package com.fenranex.asiandating.views.conversation.conversation

object LoadErrorIgnorer : (Throwable) -> Unit { override fun invoke(p1: Throwable) {} }
