package com.fenranex.asiandating.base.cloud

import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.base.cloud.models.NormalConversation
import com.fenranex.asiandating.inlines.toModel
import com.fenranex.dating.backend.models.Photo
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.joda.time.DateTime
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object ConversationController : KoinComponent {
    /**
     * Resolved lazily through Koin on first access, so a BackendManager must be registered before
     * any method here runs.
     */
    val backendManager by inject<BackendManager>()

    fun conversationPhotos(
        conversationId: String,
        page: Int
    ): Single<List<Photo>> {
        // rxSingle runs the suspend call only when the Single is subscribed, so each subscription
        // issues a new request; page size is fixed at 30.
        return rxSingle {
            backendManager.backend().conversation.conversationPhotos(
                conversationId, page, 30
            )
        }
    }

    fun countUnread(): Single<Int> {
        return rxSingle {
            backendManager.backend().conversation.countUnreadConversations()
        }
    }

    fun find(
        isNew: Boolean,
        lastMessageReceivedAtString: String?,
        limit: Int?
    ): Single<List<NormalConversation>> {
        return rxSingle {
            // Null timestamp passes null to the backend; otherwise DateTime.parse expects ISO-8601
            // text and throws on anything else, which rxSingle turns into an error on the Single.
            backendManager.backend().conversation.conversations(
                isNew,
                lastMessageReceivedAtString?.let { DateTime.parse(it) },
                limit
            ).map {
                it.toModel()
            }
        }
    }

    fun findOne(conversationId: String): Single<NormalConversation> {
        return rxSingle {
            backendManager.backend().conversation.conversation(conversationId).toModel()
        }
    }

    fun findUnread(limit: Int): Single<List<NormalConversation>> {
        return rxSingle {
            backendManager.backend().conversation.unreadConversations(limit).map {
                it.toModel()
            }
        }
    }

    /**
     * Named hide but calls deleteConversation; returns the updated conversation as a model.
     */
    fun hide(id: String): Single<NormalConversation> {
        return rxSingle {
            backendManager.backend().conversation.deleteConversation(id).toModel()
        }
    }

    fun updateFavorite(id: String, favorite: Boolean): Single<NormalConversation> {
        return rxSingle {
            backendManager.backend().conversation.setConversationFavorite(id, favorite).toModel()
        }
    }

    /**
     * Calls clearConversation and maps the returned conversation, so callers get the server's
     * state after clearing.
     */
    fun updateLastMessageHiddenAt(id: String): Single<NormalConversation> {
        return rxSingle {
            backendManager.backend().conversation.clearConversation(id).toModel()
        }
    }

    fun updateLastMessageReadAt(id: String): Single<NormalConversation> {
        return rxSingle {
            backendManager.backend().conversation.conversationRead(id).toModel()
        }
    }
}
