/*
 * Sends messages waiting in the Room message queue to the backend, and only starts doing so from
 * foreground or reconnect events. Entering the foreground starts a continuous subscription to the
 * queue, and regaining connectivity while in the foreground reads the queue once. Both paths send
 * only the first row: they create it on the backend, delete the row, then refresh its
 * conversation. All of this work runs on the io scheduler and is held in the shared disposables.
 * The in-flight id set stops two paths, or two emissions, from sending the same row at once.
 */
package com.fenranex.asiandating.base.queue

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.base.foreground.Foreground
import com.fenranex.asiandating.conversation.ConversationRxBus
import com.fenranex.asiandating.inlines.toModel
import com.fenranex.asiandating.inlines.toSingle
import com.fenranex.asiandating.models.room.RoomMessageQueue
import com.fenranex.dating.backend.models.Message
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle
import org.joda.time.DateTime
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import io.reactivex.disposables.CompositeDisposable
import java.util.Collections

@StabilityInferred(parameters = 0)
class MessageQueueManager: QueueManager.QueueManagerInterface, KoinComponent {
    private val backendManagerLazy : Lazy<BackendManager> = inject()
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Synchronized because the send chains add and remove ids from io threads.
     */
    private val inFlightIds: MutableSet<Int> = Collections.synchronizedSet(HashSet<Int>())


    private fun getBackendManager(): BackendManager {
        return backendManagerLazy.value
    }

    /**
     * A null body throws inside the coroutine, so the Single errors and consumeSaveError deletes
     * the row, since the error is not a network one.
     */
    internal fun createMessage(rmq: RoomMessageQueue): Single<Message> {
        return rxSingle {
            getBackendManager().backend().message.createMessageText(
                    rmq.conversationId,
                    rmq.body!!,
                    DateTime.parse(rmq.timestamp)
            )
        }
    }

    override fun foregroundListener(isForeground: Boolean) {
        if (isForeground) {
            subscribeToQueuedMessages()
        } else {
            // Disposing also cancels pending sends; doFinally still runs on dispose, so their ids
            // leave inFlightIds and can be retried later.
            disposables.clear()
        }
    }

    override fun internetConnectionListener(isConnected: Boolean) {
        if (isConnected && Foreground.isForeground()) {
            listenToQueuedSingle()
        }
    }

    private fun subscribeToQueuedMessages() {
        // Clearing first stops repeated foreground events from stacking queue subscriptions, but
        // it also cancels any send or one-shot read still running.
        disposables.clear()
        val disposable = RoomMessageQueue.findFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(::handleQueuedMessages, ::handleQueuedMessagesError)
        disposables.add(disposable)
    }

    /**
     * Not cleared beforehand, so it can overlap the flowable; inFlightIds keeps the overlapping
     * reads from sending the same row twice.
     */
    private fun listenToQueuedSingle() {
        val disposable = RoomMessageQueue.findSingle()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(::handleQueuedSingle, ::handleQueuedSingleError)
        disposables.add(disposable)
    }

    private fun handleQueuedMessages(rmqList: List<RoomMessageQueue>) {
        // Only the first queued message is sent per emission
        val rmq = rmqList.firstOrNull()
        rmq?.let{ saveMessageQueue(it) }
    }

    private fun handleQueuedMessagesError(error: Throwable) {
    }

    private fun handleQueuedSingle(rmqList: List<RoomMessageQueue>) {
        val rmq = rmqList.firstOrNull()
        rmq?.let{ saveMessageQueue(it)}
    }

    private fun handleQueuedSingleError(error: Throwable) {
    }

    private fun saveMessageQueue(rmq: RoomMessageQueue) {
        // The set's add returns false when the id is already there, so a row whose send is still
        // pending is skipped. For example, if the flowable re-emits row 5 before its send has
        // finished, row 5 is not sent again.
        if (!inFlightIds.add(rmq.id)) return
        val disposable = when (rmq.type) {
            "text" -> createMessage(rmq).map { it.toModel() }
            else -> createMessage(rmq).map { it.toModel() }
        }.flatMap { _ ->
            RoomMessageQueue.remove(rmq.id).toSingle()
        }.flatMap {
            // Runs only after the row was deleted, so the refresh does not see the message as
            // still queued.
            ConversationRxBus.instance.conversationSync.run {
                updateConversationAndMessages(rmq.conversationId)
            }
        }.doFinally { inFlightIds.remove(rmq.id) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(::consumeSaved, { consumeSaveError(it, rmq) })

        disposables.add(disposable)
    }

    private fun consumeSaved(list: List<Any>) {}

    private fun consumeSaveError(error: Throwable, rmq: RoomMessageQueue) {
        // Network failures keep the queued message for a later retry; other failures drop it
        when (error) {
            is ApolloNetworkException -> {
            }
            else -> {
                val disposable = RoomMessageQueue.remove(rmq.id).toSingle()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(::consumeRemoved, ::consumeRemoveError)
                disposables.add(disposable)
            }

        }
    }

    private fun consumeRemoved(removed: Boolean) {}

    private fun consumeRemoveError(error: Throwable) {}
}
