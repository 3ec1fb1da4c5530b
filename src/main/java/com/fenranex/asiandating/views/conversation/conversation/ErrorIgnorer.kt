/*
 * Shared error callback whose invoke ignores the Throwable and returns at once.
 */
package com.fenranex.asiandating.views.conversation.conversation

object ErrorIgnorer : (Throwable) -> Unit { override fun invoke(p1: Throwable) {} }
