package com.fenranex.asiandating.views.conversation.list.normal

import android.view.View
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.models.room.RoomConversation
import com.fenranex.asiandating.models.room.RoomConversationQueue
import com.fenranex.asiandating.views.conversation.conversation.ConversationActivity
import com.fenranex.asiandating.views.conversation.list.viewholder.ConversationListItemViewHolder
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.alert
import org.jetbrains.anko.selector

object ConversationNormalListItemBind {
    @Throws(Exception::class)
    fun onBind(activity: BaseActivity, conversation: RoomConversation, viewHolder: ConversationListItemViewHolder, onConversationClickListener: (()-> Unit)?, enableLongClickListener: Boolean) {
        // Rows are recycled, so the photo is hidden first and shown only when this conversation
        // has a thumbnail; otherwise a previous row's image could remain visible.
        viewHolder.mProfilePhotoImageView.visibility = View.INVISIBLE

        conversation.photoThumbnailUrl?.let { thumbnailPhotoUrl ->
            Image.loadCircle(activity, thumbnailPhotoUrl, viewHolder.mProfilePhotoImageView, null)
            viewHolder.mProfilePhotoImageView.visibility = View.VISIBLE
        }

        // A null title leaves whatever text the recycled view already held.
        conversation.title?.let {titleString->
            viewHolder.mTitleTextView.text = titleString
        }

        viewHolder.mSubtitleTextView.text = conversation.subtitle

        // Hidden unless a receive time exists, for the same recycling reason as the photo.
        viewHolder.mLastMessageAtTextView.visibility = View.INVISIBLE
        conversation.lastMessageReceivedAt?.let {lastMessageReceivedAt->
            val prettyTime = Application.instance.prettyTime
            // Throws if the application's prettyTime was never set.
            viewHolder.mLastMessageAtTextView.text = prettyTime!!.format(lastMessageReceivedAt)
            viewHolder.mLastMessageAtTextView.visibility = View.VISIBLE
        }

        viewHolder.mContainerLinearLayout.setOnClickListener {
            ConversationActivity.open(activity, conversation.conversationId)
            onConversationClickListener?.invoke()
        }

        viewHolder.mContainerLinearLayout.setOnLongClickListener {
            // Returning false leaves the long press unconsumed, so no menu is shown.
            if (!enableLongClickListener) return@setOnLongClickListener false

            // Option 0 clears the messages, option 1 deletes the conversation
            activity.selector(null, listOf(activity.getString(R.string.clear_conversation), activity.getString(R.string.delete))) {
                _, i->
                when(i) {
                    0-> {
                        activity.alert(activity.getString(R.string.are_you_sure_you_want_to_delete_all_messages_in_this_conversation), activity.getString(R.string.clear_conversation)) {
                            positiveButton(android.R.string.yes) {
                                activity.execute {
                                    // Both work and completion run on the io scheduler, and
                                    // results and errors are ignored, so the row is never updated
                                    // or told of failure from here.
                                    RoomConversationQueue.createClear(conversation.conversationId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({

                                    },{

                                    })
                                }
                            }
                            negativeButton(android.R.string.no) {

                            }
                        }.show()
                    }
                    1-> {
                        activity.alert(activity.getString(R.string.do_you_want_to_delete_this_conversation), activity.getString(R.string.delete)) {
                            positiveButton(android.R.string.yes) {
                                activity.execute {
                                    // Hiding is queued the same way as clearing; the list changes
                                    // only when the underlying data does.
                                    RoomConversationQueue.createHide(conversation.conversationId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({

                                    },{

                                    })
                                }
                            }
                            negativeButton(android.R.string.no) {

                            }
                        }.show()
                    }
                }
            }

            // Consumes the long press so a click does not also fire.
            true
        }

        val unreadMessagesCount = conversation.unreadMessagesCount
        // Reset to GONE before the check because a recycled holder may still show an earlier
        // count.
        viewHolder.mUnreadMessagesCountRelativeLayout.visibility = View.GONE
        if (unreadMessagesCount > 0) {
            viewHolder.mUnreadMessagesCountRelativeLayout.visibility = View.VISIBLE
            // Counts above ten are capped, e.g. 11 or 250 both show "10+", while 10 shows "10".
            val counterText = if (unreadMessagesCount <= 10) {
                "$unreadMessagesCount"
            } else {
                "10+"
            }
            viewHolder.mUnreadMessagesCountTextView.text = counterText
        }
    }
}
