package com.fenranex.asiandating.views.conversation.conversation

import com.fenranex.asiandating.base.cloud.ConversationController
import com.fenranex.asiandating.base.cloud.models.NormalConversation
import com.fenranex.asiandating.models.room.RoomConversation
import io.reactivex.Single

/**
 * Loads one conversation for the conversation screen: from the backend first, stored in Room so
 * the lists see the fresh copy, and from the stored copy when the backend can't be reached.
 */
class ConversationManager {

    /**
     * With ignoreCache a failed fetch is the Single's error instead of falling back to the stored
     * copy, so callers that need the server's state (after a block) never get a stale one.
     */
    fun getConversationOnlineOffline(conversationId: String, ignoreCache: Boolean): Single<NormalConversation> {
        val online = ConversationController.findOne(conversationId)
            .flatMap { conversation ->
                RoomConversation.updateConversation(conversation).toSingleDefault(conversation)
            }
        if (ignoreCache) {
            return online
        }
        return online.onErrorResumeNext { error: Throwable ->
            RoomConversation.findSingle(conversationId)
                .map { it.toNormalConversation() }
                .onErrorResumeNext(Single.error(error))
        }
    }
}
