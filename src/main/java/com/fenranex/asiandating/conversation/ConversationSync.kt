/*
 * Turns each conversation command from the bus into a server request followed by a local database
 * update. onNext picks the handler by the item's subclass, and each handler starts its own chain
 * on the io scheduler, so requests for different items can run at once and finish in any order.
 * updateConversationAndMessages is used by the send path and can also be called directly to
 * refresh one conversation and fetch its new messages.
 */
package com.fenranex.asiandating.conversation

import com.fenranex.asiandating.base.cloud.ConversationController
import com.fenranex.asiandating.base.cloud.MessageController
import com.fenranex.asiandating.base.cloud.models.NormalConversation
import com.fenranex.asiandating.inlines.toSingle
import com.fenranex.asiandating.models.room.RoomConversation
import com.fenranex.asiandating.models.room.RoomMessage
import com.fenranex.asiandating.models.room.RoomMessageQueue
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime

/**
 * Receives every bus item on the io scheduler and starts one independent request per item; results
 * and errors are swallowed by empty handlers, except that a text that fails to send is queued.
 */
class ConversationSync(conversationRxBus: ConversationRxBus) : Observer<ConversationRxBus.Item> {

    private val disposables = CompositeDisposable()

    /**
     * Subscribing in init means the bus delivers to this object as soon as the owning
     * ConversationRxBus is built; PublishSubject does not replay, so only items emitted after that
     * arrive.
     */
    init {
        conversationRxBus.bus.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this)
    }

    override fun onComplete() {}

    /**
     * An error from the bus ends this subscription, and no further items are handled after it.
     */
    override fun onError(e: Throwable) {}

    override fun onSubscribe(d: Disposable) {}

    /**
     * Dispatch goes by runtime class, not by the Type field; a plain Item or any other subclass
     * falls through every branch and is ignored.
     */
    override fun onNext(t: ConversationRxBus.Item) {
        if (t is ConversationRxBus.ItemMessageText) {
            sendTextMessage(t)
        } else if (t is ConversationRxBus.ItemConversationClear) {
            clearConversation(t)
        } else if (t is ConversationRxBus.ItemConversationHide) {
            hideConversation(t)
        } else if (t is ConversationRxBus.ItemConversationUpdateLastMessageReadAt) {
            updateLastMessageReadAt(t)
        }
    }

    private fun updateLastMessageReadAt(t: ConversationRxBus.ItemConversationUpdateLastMessageReadAt) {
        // The conversation the server returns is written to the local conversation table, and the
        // Boolean from that write reaches acceptReadAtResult.
        ConversationController.updateLastMessageReadAt(t.conversationId)
                .flatMap { RoomConversation.updateConversation(it).toSingle() }
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(::acceptReadAtResult, ::handleReadAtError)

    }

    private fun acceptReadAtResult(it: Boolean?) {

    }

    private fun handleReadAtError(throwable: Throwable?) {

    }

    private fun clearConversation(t: ConversationRxBus.ItemConversationClear) {
        NormalConversation.clearMessagesFromServerAndLocalAsync(t.conversationId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(::acceptClearResult, ::handleClearError)
    }

    private fun acceptClearResult(it: NormalConversation?) {

    }

    private fun handleClearError(throwable: Throwable?) {

    }

    private fun hideConversation(t: ConversationRxBus.ItemConversationHide) {
        NormalConversation.hide(t.conversationId)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(::acceptHideResult, ::handleHideError)
    }

    private fun acceptHideResult(it: NormalConversation?) {

    }

    private fun handleHideError(throwable: Throwable?) {

    }

    private fun sendTextMessage(b: ConversationRxBus.ItemMessageText) {
        // On success the sent message itself is not used; the chain reloads the conversation and
        // pulls its new messages instead. On failure the queue write blocks the io thread until it
        // finishes, then the same error still reaches handleSendError and the reload is skipped.
        MessageController.createTextMessage(b.conversationId, b.body, DateTime())
                // A text the server did not take goes to the message queue, which sends it again
                // when the network returns.
                .doOnError { RoomMessageQueue.createText(b.conversationId, b.body).blockingAwait() }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { updateConversationAndMessages(b.conversationId) }
                .subscribe(::acceptSentMessages, ::handleSendError)
    }

    private fun acceptSentMessages(it: List<RoomMessage>?) {

    }

    private fun handleSendError(throwable: Throwable?) {

    }

    fun updateConversationAndMessages(conversationId: String): Single<List<RoomMessage>> {
        // Held outside the chain because the second flatMap needs the fetched conversation, while
        // the first flatMap only yields the result of the local update.
        var conversation: NormalConversation? = null

        return ConversationController.findOne(conversationId)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .flatMap {
                    conversation = it
                    RoomConversation.updateConversation(it).toSingle()
                }
                .flatMap { conversation?.findNewMessagesAsync() }
    }

}
