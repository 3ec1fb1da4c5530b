/*
 * Queues a text message for the current conversation through RoomMessageQueue, doing the work and
 * observing results on the io scheduler, so no main-thread UI code runs here. Completion and
 * errors both do nothing.
 */
package com.fenranex.asiandating.views.conversation.conversation

import com.fenranex.asiandating.models.room.RoomMessageQueue
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SendTextMessage(private val activity: ConversationActivity, private val body: String) : () -> Disposable {
    /**
     * Throws when invoked if the activity has no conversation; the returned Disposable lets the
     * caller cancel the queueing.
     */
    override fun invoke(): Disposable = RoomMessageQueue.createText(activity.conversation!!.conversationId, body).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
        { onSendComplete() },
        { error -> forwardError(SendErrorIgnorer, error) }
    )
    private fun onSendComplete() {}
    private fun forwardError(onError: (Throwable) -> Unit, error: Throwable) = onError(error)
}
