/*
 * Feeds a RecyclerView list that mixes conversation rows, native ad rows and rate-us rows, each
 * tagged with a ConversationListItem.Type. getItemViewType maps each type to a private view-type
 * number. onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills
 * it. updateConversation moves a changed or new conversation to the front of the conversation
 * rows, and any ad or rate-us rows ahead of them stay where they are.
 */
package com.fenranex.asiandating.views.conversation.list

import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.libs.Logger
import com.fenranex.asiandating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.asiandating.models.Conversation
import com.fenranex.asiandating.views.conversation.list.bind.ConversationListItemBind
import com.fenranex.asiandating.views.conversation.list.viewholder.ConversationListItemNativeAdViewHolder
import com.fenranex.asiandating.views.conversation.list.viewholder.ConversationListItemViewHolder
import com.fenranex.asiandating.views.topic.list.viewholder.TopicsListTopicRateUsViewHolder

class ConversationsListAdapter(activity: BaseActivity, recyclerView: RecyclerView) : FullLinearRecyclerViewAdapter(activity, recyclerView) {

    /**
     * Passed to every rate-us row when it is bound; it may stay null.
     */
    var onRateUsClickListener: TopicsListTopicRateUsViewHolder.OnRateUsClickListener? = null

    /**
     * Wraps each conversation in a ConversationListItem and keeps the input order; an empty list
     * gives an empty result.
     */
    fun getConversationListItems(conversations: List<Conversation>): ArrayList<ConversationListItem> {
        val items = ArrayList<ConversationListItem>()
        for(conversation in conversations) {
            val item = ConversationListItem(conversation)
            items.add(item)
        }
        return items
    }

    /**
     * Builds the same result as getConversationListItems.
     */
    fun getConversationGroupListItems(conversations: List<Conversation>): ArrayList<ConversationListItem> {
        val items = ArrayList<ConversationListItem>()
        for(conversation in conversations) {
            val item = ConversationListItem(conversation)
            items.add(item)
        }
        return items
    }

    fun updateConversation(conversation: Conversation?) {
        if(conversation == null) {
            return
        }

        // The scan never stops early, so if two items share an objectId the later index wins; -1
        // means no match.
        var conversationIndex = -1
        for(i in 0..items.size-1) {
            val item = items[i] as ConversationListItem
            if(item.conversation != null && item.conversation.objectId == conversation.objectId) {
                conversationIndex = i
            }
        }

        Handler().apply {

            // Example: with items [RATE_US, NATIVE_AD, A, B], updating B removes index 3. The
            // first conversation index is then 2, and B is re-added there, giving [RATE_US,
            // NATIVE_AD, B, A]. An unknown conversation is inserted at that same spot.
            if(conversationIndex == -1) {
                val item = ConversationListItem(conversation)
                addItem(findFirstConversationIndex(), item, false)
            }else{
                val item = items[conversationIndex] as ConversationListItem?
                item?.conversation = conversation
                removeItem(conversationIndex)
                addItem(findFirstConversationIndex(), item,false)
            }

            // Redraws every row after the move or insert.
            notifyDataSetChanged()
        }
    }

    // Index of the first conversation item, or 0 if there is none
    private fun findFirstConversationIndex(): Int {
        // Returning 0 when there is none puts a new conversation ahead of any ad or rate-us rows.
        for(i in 0..items.size-1) {
            val item = items[i] as ConversationListItem
            if(item.type == ConversationListItem.Type.CONVERSATION) {
                return i
            }
        }
        return 0
    }

    /**
     * Every type other than NATIVE_AD and RATE_US, CONVERSATION included, maps to the conversation
     * view type.
     */
    override fun getItemViewType(position: Int): Int {
        if((items[position] as ConversationListItem).type == ConversationListItem.Type.NATIVE_AD) {
            return nativeAdViewType
        } else if((items[position] as ConversationListItem).type == ConversationListItem.Type.RATE_US) {
            return rateUsViewType
        }
        return conversationViewType
    }


    /**
     * viewType is one of the numbers from getItemViewType; an unrecognized value gets a
     * conversation row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {



        if(viewType == nativeAdViewType) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.content_conversations_list_item_native_ad, parent, false)
            return ConversationListItemNativeAdViewHolder(view)
        }else if(viewType == rateUsViewType) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.content_topics_list_item_rate_us, parent, false)
            return TopicsListTopicRateUsViewHolder(view)
        }

        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.content_conversations_list_item, parent, false)

        return ConversationListItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val item = items[position] as ConversationListItem
        // If a holder's class does not match the item type, the cast throws ClassCastException;
        // that and any other bind error are only logged, not rethrown.
        try {
            if(item.type == ConversationListItem.Type.CONVERSATION) {
                ConversationListItemBind.onBind(activity, item.conversation, (viewHolder as ConversationListItemViewHolder))
            }else if(item.type == ConversationListItem.Type.NATIVE_AD) {
                (viewHolder as ConversationListItemNativeAdViewHolder).let {
                    item.nativeAd.show(it.nativeAdContainer)
                }
            }else if(item.type == ConversationListItem.Type.RATE_US) {
                (viewHolder as TopicsListTopicRateUsViewHolder).let {
                    it.bind(activity, this, position, onRateUsClickListener)
                }
            }
        }catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    companion object {
        /**
         * These are distinct ids that tie each item type to its holder class; nothing in this code
         * reassigns them.
         */
        private var conversationViewType : Int = 2001
        private var nativeAdViewType = 2002
        private var rateUsViewType = 2003
    }
}
