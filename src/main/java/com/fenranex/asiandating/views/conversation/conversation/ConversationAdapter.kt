/*
 * Turns stored messages into conversation rows and shows each one as a left or right bubble, in a
 * group or one-to-one layout. Binding each row is handed to ConversationMessageBind, along with
 * any click listener that has been set. To refresh the list, call calculateDiff, which compares
 * the current rows with the new ones, then pass its result and the same new list to updateDataSet.
 * Between those two calls the current rows must not change, or the update notices will not match
 * the list.
 */
package com.fenranex.asiandating.views.conversation.conversation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.room.RoomMessage
import com.fenranex.asiandating.views.conversation.conversation.bind.ConversationMessageBind
import com.fenranex.asiandating.views.conversation.conversation.viewholder.ConversationMessageViewHolder
import io.reactivex.Single
import io.reactivex.SingleObserver

class ConversationAdapter (activity: BaseActivity, recyclerView: RecyclerView) : FullLinearRecyclerViewAdapter (activity, recyclerView) {
    interface OnItemClickListener {
        fun onPhotoClick (photoId: String)
        fun onVideoClick (videoId: String)
    }

    companion object {
        private const val leftMessageViewType = 1001
        private const val rightMessageViewType = 1002
        private const val groupLeftMessageViewType = 1003
        private const val groupRightMessageViewType = 1004

        fun getConversationItem (message: RoomMessage) : ConversationItem {
            return ConversationItem(message)
        }

        /**
         * A null or empty list gives an empty result; otherwise there is one item for each
         * message, in the same order.
         */
        fun getConversationItems (data: List<RoomMessage>?) : ArrayList<ConversationItem> {
            val items = ArrayList<ConversationItem>()

            data?.let {
                if (!it.isEmpty()) {
                    for (message in it) {
                        items.add(getConversationItem(message))
                    }
                }
            }

            return items
        }
    }

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * The diff runs only when the Single is subscribed, so the subscriber's scheduler decides the
     * thread. It reads mItems at that moment, not when this method is called.
     */
    fun calculateDiff (newItems: List<ConversationItem>) : Single<DiffUtil.DiffResult> {
        return Single.fromCallable<DiffUtil.DiffResult> {
            DiffUtil.calculateDiff(ConversationDiffCallback(mItems, newItems))
        }
    }

    /**
     * A row is "right" when the sender matches the logged-in user. Group conversations map to 1003
     * and 1004, and all others map to 1001 and 1002.
     */
    override fun getItemViewType(position: Int): Int {
        val item = (items[position] as ConversationItem)

        return if (item.type == ConversationItem.Type.GROUP) {
            if (item.message.userId == User.loggedUser?.objectId) {
                groupRightMessageViewType
            } else {
                groupLeftMessageViewType
            }
        } else {
            if (item.message.userId == User.loggedUser?.objectId) {
                rightMessageViewType
            } else {
                leftMessageViewType
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = (items[position] as ConversationItem)
        val message = item.message

        // Any exception while binding is printed and swallowed, so one bad message cannot stop the
        // list from binding the rest.
        try {
            ConversationMessageBind.onBind(activity, message, holder as ConversationMessageViewHolder, onItemClickListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The final else branch also handles any view type it does not recognise, which gets the
     * one-to-one right layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: ConversationMessageViewHolder

        if (viewType == groupLeftMessageViewType) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.content_conversation_group_left_message, parent, false)

            viewHolder = ConversationMessageViewHolder(view)
        } else if (viewType == groupRightMessageViewType) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.content_conversation_group_right_message, parent, false)

            viewHolder = ConversationMessageViewHolder(view)
        } else if (viewType == leftMessageViewType) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.content_conversation_left_message, parent, false)

            viewHolder = ConversationMessageViewHolder(view)
        } else {
            val view =LayoutInflater.from(parent.context)
                .inflate(R.layout.content_conversation_right_message, parent, false)

            viewHolder = ConversationMessageViewHolder(view)
        }

        return viewHolder
    }

    fun setOnItemClickListener (listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    /**
     * The list is replaced before the updates are dispatched, so the notified positions refer to
     * newItems. After that the lazy loader is marked loaded so it can request again.
     */
    fun updateDataSet (diffResult: DiffUtil.DiffResult, newItems: List<ConversationItem>) {
        mItems.clear()
        mItems.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
        lazyLoader.setLoaded()
    }
}
