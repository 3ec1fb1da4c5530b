package com.fenranex.asiandating.views.conversation.online.list.bind

import android.view.View
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.models.NormalConversation
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.models.room.RoomConversationQueue
import com.fenranex.asiandating.views.conversation.conversation.ConversationActivity
import com.fenranex.asiandating.views.conversation.list.viewholder.ConversationListItemViewHolder
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.alert
import org.jetbrains.anko.selector

object ConversationsListOnlineItemBind {

    private fun openConversationOnClick(
        onClickListener: ((conversation: NormalConversation) -> Unit)?,
        conversation: NormalConversation,
        activity: BaseActivity,
        view: View
    ) {
        onClickListener?.invoke(conversation)
        ConversationActivity.open(activity, conversation.conversationId)
    }

    private fun bindLongClick(
        context: BaseActivity,
        viewHolder: ConversationListItemViewHolder,
        conversation: NormalConversation
    ) {
        viewHolder.mContainerLinearLayout.setOnLongClickListener { view ->
            showConversationOptions(context, context, conversation, view)
        }
    }

    private fun showConversationOptions(
        it: BaseActivity,
        context: BaseActivity,
        conversation: NormalConversation,
        view: View
    ): Boolean {
        val options =
            listOf(it.getString(R.string.clear_conversation), it.getString(R.string.delete))
        context.selector(null, options) { _, index ->
            when (index) {
                0 -> {
                    context.alert(
                        context.getString(R.string.are_you_sure_you_want_to_delete_all_messages_in_this_conversation),
                        it.getString(R.string.clear_conversation)
                    ) {
                        positiveButton(android.R.string.yes) {
                            context.execute {
                                RoomConversationQueue.createClear(conversation.conversationId)
                                    .subscribeOn(
                                        Schedulers.io()
                                    ).observeOn(Schedulers.io()).subscribe({

                                    }, {

                                    })
                            }
                        }
                        negativeButton(android.R.string.no) {
                        }
                    }.show()
                }
                1 -> {
                    it.alert(
                        it.getString(R.string.do_you_want_to_delete_this_conversation),
                        it.getString(R.string.delete)
                    ) {
                        positiveButton(android.R.string.yes) {
                            context.execute {
                                RoomConversationQueue.createHide(conversation.conversationId)
                                    .subscribeOn(
                                        Schedulers.io()
                                    ).observeOn(Schedulers.io()).subscribe({

                                    }, {

                                    })
                            }
                        }
                        negativeButton(android.R.string.no) {
                        }
                    }.show()
                }
            }
        }
        return true
    }

    @Throws(Exception::class)
    fun onBind(
        activity: BaseActivity,
        conversation: NormalConversation,
        viewHolder: ConversationListItemViewHolder,
        onClickListener: ((conversation: NormalConversation) -> Unit)?
    ) {
        viewHolder.mProfilePhotoImageView.visibility = View.INVISIBLE
        if (conversation.photoThumbnailUrl != null) {
            Image.loadCircle(
                activity,
                conversation.photoThumbnailUrl,
                viewHolder.mProfilePhotoImageView
            )
            viewHolder.mProfilePhotoImageView.visibility = View.VISIBLE
        }

        if (conversation.title != null) {
            viewHolder.mTitleTextView.text = conversation.title
        }

        viewHolder.mSubtitleTextView.text = conversation.subtitle
        viewHolder.mLastMessageAtTextView.visibility = View.INVISIBLE

        if (conversation.lastMessageReceivedAt != null) {
            viewHolder.mLastMessageAtTextView.text =
                Application.instance.prettyTime!!.format(conversation.lastMessageReceivedAt)
            viewHolder.mLastMessageAtTextView.visibility = View.VISIBLE
        }

        viewHolder.mContainerLinearLayout.setOnClickListener { view ->
            openConversationOnClick(
                onClickListener, conversation, activity, view
            )
        }

        val unreadMessages = conversation.unreadMessagesCount
        viewHolder.mUnreadMessagesCountRelativeLayout.visibility = View.GONE

        if (unreadMessages > 0) {
            viewHolder.mUnreadMessagesCountRelativeLayout.visibility = View.VISIBLE
            var unreadMessagesCount = unreadMessages.toString()
            if (unreadMessages > 10) {
                unreadMessagesCount = "10+"
            }
            viewHolder.mUnreadMessagesCountTextView.text = unreadMessagesCount
        }
        bindLongClick(activity, viewHolder, conversation)
    }

}
