/*
 * Works through a local queue of pending conversation actions, one entry at a time: each entry
 * runs against the server and the local store, and the entry is deleted once that succeeds.
 * Foreground changes start or stop a Flowable over the queue, and each emission dispatches only
 * its first entry. A regained connection while in the foreground triggers a one-shot read of the
 * queue. All subscriptions share one CompositeDisposable, so clearing it on going to the
 * background also cancels chains still in flight.
 */
package com.fenranex.asiandating.base.queue

import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenranex.asiandating.base.cloud.ConversationController
import com.fenranex.asiandating.base.cloud.models.NormalConversation
import com.fenranex.asiandating.base.foreground.Foreground
import com.fenranex.asiandating.inlines.toSingle
import com.fenranex.asiandating.models.room.RoomConversation
import com.fenranex.asiandating.models.room.RoomConversationQueue
import com.fenranex.asiandating.models.room.RoomMessage
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable

class ConversationQueueManager : QueueManager.QueueManagerInterface {
    private val disposables = CompositeDisposable()
    /**
     * Going to the background clears every subscription, including dispatch chains that have not
     * finished.
     */
    override fun foregroundListener(isForeground: Boolean) {
        if (isForeground) listenQueue() else disposables.clear()
    }

    override fun internetConnectionListener(isConnected: Boolean) {
        // The one-shot read happens only in the foreground; a regained connection while in the
        // background does nothing here.
        if (isConnected && Foreground.isForeground()) listenMessages()
    }

    private fun dispatch(rcq: RoomConversationQueue) {
        // Each type code maps to one action, and any other code matches no branch and does
        // nothing.
        when (rcq.type) {
            0 -> updateLastMessageReadAt(rcq)
            1 -> clear(rcq)
            2 -> hide(rcq)
            3 -> updateFavorite(rcq)
        }
    }

    /**
     * The remove call is turned into a Single so flatMap can chain it after the server and local
     * clear.
     */
    private fun clear(rcq: RoomConversationQueue) {
        disposables.add(
            NormalConversation.clearMessagesFromServerAndLocalAsync(
                rcq.conversationId
            )
                .flatMap { RoomConversationQueue.remove(rcq.id).toSingle() }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ }, { e -> handleError(rcq, e) })
        )
    }

    /**
     * The server returns the conversation, which updateLocalConversation writes locally, so the
     * entry stays queued until both steps succeed.
     */
    private fun updateLastMessageReadAt(rcq: RoomConversationQueue) {
        disposables.add(
            ConversationController.updateLastMessageReadAt(
                id = rcq.conversationId
            )
                .flatMap(updateLocalConversation)
                .flatMap { RoomConversationQueue.remove(rcq.id).toSingle() }.subscribeOn(
                    Schedulers.io()
                )
                .observeOn(Schedulers.io())
                .subscribe({}, { e -> handleError(rcq, e) })
        )
    }

    /**
     * booleanValue must be set for type 3 entries, because a null throws at the !! while the chain
     * is being built, before anything subscribes.
     */
    private fun updateFavorite(rcq: RoomConversationQueue) {
        disposables.add(
            ConversationController.updateFavorite(
                id = rcq.conversationId, favorite = rcq.booleanValue!!
            )
                .flatMap(updateLocalConversation)
                .flatMap {
                    RoomConversationQueue.remove(rcq.id)
                        .toSingle()
                }.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({}, { e -> handleError(rcq, e) })
        )
    }

    /**
     * Local rows go first; the queue entry is removed only after the server hide succeeds, so a
     * network error keeps it for a later retry.
     */
    private fun hide(rcq: RoomConversationQueue) {
        disposables.add(
            RoomConversation.findSingle(id = rcq.conversationId)
                .flatMap { RoomConversation.remove(id = rcq.conversationId).toSingle() }
                .flatMap {
                    RoomMessage.removeAll(conversationId = rcq.conversationId)
                        .toSingle()
                }
                .flatMap { ConversationController.hide(id = rcq.conversationId) }
                .flatMap { RoomConversationQueue.remove(rcq.id).toSingle() }
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe({}, { e -> handleError(rcq, e) })
        )
    }

    /**
     * Clearing first keeps a repeated foreground signal from stacking a second queue listener.
     */
    private fun listenQueue() {
        disposables.clear()
        disposables.add(
            RoomConversationQueue.findFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ rcq -> rcq.firstOrNull()?.let { dispatch(it) } }, {})
        )
    }

    /**
     * Errors from this read are ignored.
     */
    private fun listenMessages() {
        disposables.add(
            RoomConversationQueue.findSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ rcq -> rcq.firstOrNull()?.let { dispatch(it) } }, {})
        )
    }

    // Network failures keep the queue entry for a later retry; any other error drops it.
    private fun handleError(rcq: RoomConversationQueue, e: Throwable) {
        if (e !is ApolloNetworkException) {
            disposables.add(
                RoomConversationQueue.remove(id = rcq.id)
                    .toSingle()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({}, {})
            )
        }
    }

    /**
     * Shared by the favorite and read-time chains to store the returned conversation and continue
     * as a Single.
     */
    private val updateLocalConversation = { conversation: NormalConversation ->
        RoomConversation.updateConversation(item = conversation).toSingle()
    }
}
