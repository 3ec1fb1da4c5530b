/*
 * Suspending block that asks the backend to block the conversation partner and returns the
 * backend's nullable Boolean answer.
 */
package com.fenranex.asiandating.views.conversation.conversation

import kotlinx.coroutines.CoroutineScope

class BlockUserCoroutine(private val activity: ConversationActivity) : suspend (CoroutineScope) -> Boolean? {
    override suspend fun invoke(scope: CoroutineScope): Boolean? {
        // Throws NullPointerException if the conversation or its partner id is null.
        return activity.backendManager.backend().block.blockUser(activity.conversation!!.partnerUserInfoId!!)
    }
}
