/*
 * Error callback for unblock failures; it drops each Throwable with no effect.
 */
package com.fenranex.asiandating.views.conversation.conversation

object UnblockErrorIgnorer : (Throwable) -> Unit { override fun invoke(p1: Throwable) {} }
