/*
 * Error callback used for diff failures; it drops each Throwable and does nothing.
 */
package com.fenranex.asiandating.views.conversation.conversation

object DiffErrorIgnorer : (Throwable) -> Unit { override fun invoke(p1: Throwable) {} }
