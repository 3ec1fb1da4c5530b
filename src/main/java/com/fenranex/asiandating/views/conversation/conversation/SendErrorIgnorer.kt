/*
 * Error callback for send failures; the Throwable is dropped and nothing happens.
 */
package com.fenranex.asiandating.views.conversation.conversation

object SendErrorIgnorer : (Throwable) -> Unit { override fun invoke(p1: Throwable) {} }
