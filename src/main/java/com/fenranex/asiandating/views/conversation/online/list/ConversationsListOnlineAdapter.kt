/*
 * Drives the online conversations list, which mixes three row kinds: conversations, an
 * app-of-the-day entry and a rate-us entry. getItemViewType returns the item's Type constant,
 * onCreateViewHolder picks a layout from it, and bindItemView fills the holder by the same type.
 * Conversation rows are handed to ConversationsListOnlineItemBind. The app-of-the-day row reuses
 * the conversation layout with fixed text and the launcher icon.
 */
package com.fenranex.asiandating.views.conversation.online.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.models.NormalConversation
import com.fenranex.asiandating.databinding.ContentConversationsListItemBinding
import com.fenranex.asiandating.databinding.ContentTopicsListItemRateUsBinding
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.libs.adapters.RecyclerViewDiffAdapter
import com.fenranex.asiandating.views.ads.AppOfTheDayActivity
import com.fenranex.asiandating.views.conversation.list.viewholder.ConversationListItemViewHolder
import com.fenranex.asiandating.views.conversation.online.list.ConversationsListOnlineItem.Type
import com.fenranex.asiandating.views.conversation.online.list.bind.ConversationsListOnlineItemBind
import com.fenranex.asiandating.views.topic.list.viewholder.TopicsListTopicRateUsViewHolder
import com.fenranex.asiandating.views.topic.list.viewholder.TopicsListTopicRateUsViewHolder.OnRateUsClickListener

class ConversationsListOnlineAdapter(private val context: BaseActivity) :
    RecyclerViewDiffAdapter<ConversationsListOnlineItem>(ConversationsListOnlineDiffCallback()) {

    /**
     * Handed to ConversationsListOnlineItemBind with the value it has when each conversation row
     * is bound.
     */
    var onConversationClickListener: ((normalConversation: NormalConversation) -> Unit)? = null
    var rateUsClickListener: OnRateUsClickListener? = null
    var onAppOfTheDayClickListener: (() -> Unit)? = null

    /**
     * Type constants double as view types. For example, a Conversation item gives 2000 and an
     * AppOfTheDay item gives 2001, even though both inflate the same layout.
     */
    override fun getItemViewType(position: Int): Int {

        val conversationsListItem = getItem(position)

        return conversationsListItem.type
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {

            val item = getItem(position)

            bindItemView(viewHolder, item)

        } catch (exc: Exception) {
        }
    }

    private fun bindItemView(
        viewHolder: RecyclerView.ViewHolder,
        item: ConversationsListOnlineItem
    ) {
        // Each cast relies on onCreateViewHolder having built the holder for the same type.
        // Conversation and AppOfTheDay get ConversationListItemViewHolder, and RateUs gets
        // TopicsListTopicRateUsViewHolder.
        if (item.type == Type.Conversation) {
            // Items of this type come from the NormalConversation constructor, so conversation is
            // set.
            ConversationsListOnlineItemBind.onBind(
                context,
                item.conversation!!,
                viewHolder as ConversationListItemViewHolder,
                onConversationClickListener
            )
        } else if (item.type == Type.AppOfTheDay) {
            val conversationViewHolder = viewHolder as ConversationListItemViewHolder
            conversationViewHolder.mTitleTextView.text = context.getString(R.string.app_of_the_day)
            conversationViewHolder.mSubtitleTextView.text =
                context.getString(R.string.check_out_our_app_of_the_day)
            Image.load(
                context,
                R.mipmap.ic_launcher,
                conversationViewHolder.mProfilePhotoImageView
            )

            // The badge reuses the unread counter with a fixed count of one. The else branch hides
            // it, because a recycled holder may still show a conversation's counter.
            if (item.mustShowBadgeForAppOfTheDay) {
                conversationViewHolder.mUnreadMessagesCountTextView.text = "1"
                conversationViewHolder.mUnreadMessagesCountRelativeLayout.visibility =
                    View.VISIBLE
            } else {
                conversationViewHolder.mUnreadMessagesCountRelativeLayout.visibility = View.GONE
            }

            // The listener is read when the click happens, so assigning it after binding still
            // takes effect.
            conversationViewHolder.mContainerLinearLayout.setOnClickListener {
                AppOfTheDayActivity.open(context)
                onAppOfTheDayClickListener?.invoke()
            }

        } else if (item.type == Type.RateUs) {
            val topicViewHolder = viewHolder as TopicsListTopicRateUsViewHolder
            topicViewHolder.bind(context, rateUsClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than AppOfTheDay and RateUs, including Conversation, falls through
        // to the conversation layout.
        return when (viewType) {
            Type.AppOfTheDay -> {
                val binding = ContentConversationsListItemBinding.inflate(inflater, parent, false)
                ConversationListItemViewHolder(binding)
            }
            Type.RateUs -> {
                val binding = ContentTopicsListItemRateUsBinding.inflate(inflater, parent, false)
                TopicsListTopicRateUsViewHolder(binding)
            }
            else -> {
                val binding = ContentConversationsListItemBinding.inflate(inflater, parent, false)
                ConversationListItemViewHolder(binding)
            }
        }
    }

}
