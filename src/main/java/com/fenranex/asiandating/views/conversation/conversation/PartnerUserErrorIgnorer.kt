/*
 * Error callback for partner-user failures that ignores each Throwable completely.
 */
package com.fenranex.asiandating.views.conversation.conversation

object PartnerUserErrorIgnorer : (Throwable) -> Unit { override fun invoke(p1: Throwable) {} }
