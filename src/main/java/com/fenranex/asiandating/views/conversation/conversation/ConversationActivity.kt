package com.fenranex.asiandating.views.conversation.conversation

import android.content.DialogInterface
import com.fenranex.asiandating.base.cloud.models.NormalConversation
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.models.room.RoomConversationQueue
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle
import org.jetbrains.anko.AlertBuilder

class ConversationActivity {
    internal class SilentErrorHandler {
        operator fun invoke(e: Throwable) {
            // errors are ignored
        }
    }

    internal class IgnoredErrorHandler {
        operator fun invoke(e: Throwable) {
            // errors are ignored
        }
    }

    internal class ConversationLoadErrorHandler {
        operator fun invoke(e: Throwable) {
            // errors are ignored
        }
    }

    internal class HideProgressOnResult(private val activity: ConversationActivity) {

        operator fun invoke(list: List<*>) {
            activity.hideIndeterminateProgressBar()
        }
    }

    internal class HideCancelClickListener {
        operator fun invoke(it: DialogInterface) {
            // no-op
        }
    }

    internal class HideConfirmClickListener(private val activity: ConversationActivity) {

        operator fun invoke(it: DialogInterface) {
            activity.showIndeterminateProgressBar()
            activity.execute(HideConversationTask(activity))
            // Finishing right after queueing the hide does not cancel it; the returned disposable
            // is handed to execute, and the queued work runs on the io scheduler independently of
            // the activity.
            activity.finish()
        }


        /** Queues hiding the current conversation in the local database. */
        internal class HideConversationTask(private val activity: ConversationActivity) : () -> Disposable {

            override fun invoke(): Disposable {
                // Throws if no conversation is loaded, so the hide confirmation must only be
                // reachable once a conversation is set.
                val conversation = activity.conversation!!
                return RoomConversationQueue.createHide(conversation.conversationId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({ onComplete() }, { error -> HideErrorHandler(error) })
            }

            private fun onComplete() {

            }

            private object HideErrorHandler {

                operator fun invoke(e: Throwable) {
                    // errors are ignored
                }
            }

        }

    }

    internal class ConfirmDialogBuilder(private val onConfirm: () -> Unit) {

        fun configureAlert(alert: AlertBuilder<*>) {
            // Both buttons dismiss the dialog; only the positive one runs the confirm action.
            alert.positiveButton(android.R.string.yes, {
                onConfirm()
            })
            alert.negativeButton(android.R.string.cancel, { /* no-op */
            })
        }
    }

    internal class ConversationLoadedHandler(private val activity: ConversationActivity, private val onLoaded: () -> Unit) {

        operator fun invoke(conversation: NormalConversation) {
            activity.showConversation(conversation, onLoaded)
        }
    }

    internal object ClearConversationErrorHandler {
        operator fun invoke(e: Throwable) {
            // errors are ignored
        }
    }

    internal class BlockStatusConsumer(private val activity: ConversationActivity) {

        /**
         * The flag is set before the view refresh so updateBlockView reads the new state.
         */
        operator fun invoke(b: Boolean) {
            activity.isBlocked = b
            activity.updateBlockView()
        }
    }

    internal class BlockStatusErrorHandler {
        operator fun invoke(e: Throwable) {
            // errors are ignored
        }
    }

    internal class ConversationManagerFactory {
        operator fun invoke(): ConversationManager {
            return ConversationManager()
        }
    }

    /** Queues clearing the current conversation in the local database. */
    internal class ClearConversationTask(private val activity: ConversationActivity) {

        operator fun invoke(): Disposable {
            // Same precondition as hiding: a null conversation throws here instead of skipping the
            // clear.
            val conversation = activity.conversation!!
            return RoomConversationQueue.createClear(conversation.conversationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(
                            { onComplete() },
                            { error -> ClearConversationErrorHandler(error) })
        }

        private fun onComplete() {

        }
    }

    internal class OlderMessagesLoader(private val activity: ConversationActivity) {

        operator fun invoke(): Disposable? {
            // With no conversation loaded this returns null and nothing is requested, so callers
            // must accept a null disposable.
            val disposable = activity.conversation?.let {
                it.findOlderMessages()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                { messages -> OlderMessagesResultHandler(messages) },
                                { error -> OlderMessagesErrorHandler(error) }
                        )
            }
            return disposable
        }

        private object OlderMessagesResultHandler {

            operator fun invoke(messages: List<*>) {
                // no-op
            }
        }

        private object OlderMessagesErrorHandler {

            operator fun invoke(e: Throwable) {
                // errors are ignored
            }
        }
    }

    /** Queues updating the last-read time of the given conversation. */
    internal class MarkReadTask(private val conversationId: String) {

        operator fun invoke(): Disposable {
            // Only the id is captured, so this task does not depend on the activity still holding
            // a conversation.
            return RoomConversationQueue.createUpdateLastMessageReadAt(conversationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({ onComplete() }, { error -> MarkReadErrorHandler(error) })
        }

        private fun onComplete() {

        }

        private object MarkReadErrorHandler {

            operator fun invoke(e: Throwable) {
                // errors are ignored
            }
        }
    }

    internal class ProgressErrorHandler {
        operator fun invoke(e: Throwable) {
            // errors are ignored
        }
    }

    /** Asks the backend whether the conversation's user is blocked. */
    internal class UserBlockCheckMapper(private val activity: ConversationActivity) {

        /**
         * The UserInfo argument is not used; the id comes from activity.user, which must be
         * non-null or the Single fails.
         */
        operator fun invoke(it: UserInfo): SingleSource<Boolean> {
            // rxSingle runs the suspending backend call as a Single, letting it be flat-mapped in
            // an Rx chain; a thrown exception becomes an error signal.
            return rxSingle {
                activity.backendManager.backend().block.isUserBlocked(activity.user!!.userInfoId)
            }
        }
    }
}
