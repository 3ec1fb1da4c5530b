/*
 * Shows one list that mixes conversation rows, native ad rows, a rate-us row and an app-of-the-day
 * row. getItemViewType turns each item's type into a private int code, onCreateViewHolder inflates
 * the layout for that code, and onBindViewHolder branches on the item type again to fill the
 * holder. The click listener properties are read at bind time, so rows bound before they are
 * assigned keep the old value until they are rebound. The companion builds list items from Room
 * conversations, ready to hand to the diff-based base adapter.
 */
package com.fenranex.asiandating.views.conversation.list.reactive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.databinding.ContentConversationsListItemBinding
import com.fenranex.asiandating.databinding.ContentConversationsListItemNativeAdBinding
import com.fenranex.asiandating.databinding.ContentTopicsListItemRateUsBinding
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.libs.Logger
import com.fenranex.asiandating.libs.SharedPreferencesHelper
import com.fenranex.asiandating.libs.adapters.RecyclerViewDiffAdapter
import com.fenranex.asiandating.models.room.RoomConversation
import com.fenranex.asiandating.views.ads.AppOfTheDayActivity
import com.fenranex.asiandating.views.conversation.list.normal.ConversationNormalListItemBind
import com.fenranex.asiandating.views.conversation.list.normal.ConversationsNormalListItem
import com.fenranex.asiandating.views.conversation.list.viewholder.ConversationListItemNativeAdViewHolder
import com.fenranex.asiandating.views.conversation.list.viewholder.ConversationListItemViewHolder
import com.fenranex.asiandating.views.topic.list.viewholder.TopicsListTopicRateUsViewHolder

class NewConversationsListAdapter(
    context: BaseActivity,
    private val enableLongClickListener: Boolean = true,
    diffCallback: NewConversationsListDiffCallback
) : RecyclerViewDiffAdapter<ConversationsNormalListItem>(diffCallback) {

    private val activity: BaseActivity = context

    /**
     * Runs after AppOfTheDayActivity.open in the app-of-the-day row's click handler.
     */
    var onAppOfTheDayClickListener: (() -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // Every type not named here, CONVERSATION included, falls to CONVERSATION_VIEW_TYPE, and
        // each code returned must have a branch in onCreateViewHolder.
        return when (getItem(position).type) {
            ConversationsNormalListItem.Type.NATIVE_AD -> NATIVE_AD_VIEW_TYPE
            ConversationsNormalListItem.Type.RATE_US -> RATE_US_VIEW_TYPE
            ConversationsNormalListItem.Type.APP_OF_THE_DAY -> APP_OF_THE_DAY_VIEW_TYPE
            else -> CONVERSATION_VIEW_TYPE
        }
    }

    /**
     * Passed to ConversationNormalListItemBind for each conversation row when it binds.
     */
    var onConversationClickListener: (() -> Unit)? = null

    var onRateUsClickListener: TopicsListTopicRateUsViewHolder.OnRateUsClickListener? = null

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val conversationsListItem = getItem(position)
        // Any exception in a branch is caught and only logged. This covers a cast that fails
        // because the holder does not match the item type, or a CONVERSATION item whose
        // conversation is null. The row then keeps whatever the recycled holder last showed.
        try {
            if (conversationsListItem.type == ConversationsNormalListItem.Type.CONVERSATION) {
                // Requires a non-null conversation on CONVERSATION items; the !! throws otherwise
                // and the catch below absorbs it.
                ConversationNormalListItemBind.onBind(
                    activity,
                    conversationsListItem.conversation!!,
                    viewHolder as ConversationListItemViewHolder,
                    onConversationClickListener,
                    enableLongClickListener
                )
            } else if (conversationsListItem.type == ConversationsNormalListItem.Type.NATIVE_AD) {
                val nativeAdViewHolder = viewHolder as ConversationListItemNativeAdViewHolder
                // With no ad attached, the container is left as inflated or as last recycled.
                conversationsListItem.nativeAd?.show(nativeAdViewHolder.nativeAdContainer)

            } else if (conversationsListItem.type == ConversationsNormalListItem.Type.RATE_US) {
                (viewHolder as TopicsListTopicRateUsViewHolder).bind(activity, onRateUsClickListener)
            }  else if (conversationsListItem.type == ConversationsNormalListItem.Type.APP_OF_THE_DAY) {
                // The app-of-the-day row reuses the conversation row holder, so every field it
                // shows is set here.
                val viewHolder = viewHolder as ConversationListItemViewHolder
                viewHolder.mTitleTextView.text = activity.getString(R.string.app_of_the_day)
                viewHolder.mSubtitleTextView.text = activity.getString(R.string.check_out_our_app_of_the_day)
                Image.load(activity, R.mipmap.ic_launcher, viewHolder.mProfilePhotoImageView)
                // The badge is set to GONE explicitly because a recycled holder may still show a
                // badge from an earlier bind.
                if (SharedPreferencesHelper.instance.mustShowConversationsListAppOfTheDay()) {
                    viewHolder.mUnreadMessagesCountTextView.text = "1"
                    viewHolder.mUnreadMessagesCountRelativeLayout.visibility = View.VISIBLE
                } else {
                    viewHolder.mUnreadMessagesCountRelativeLayout.visibility = View.GONE
                }
                // The listener is reassigned on each bind, so a recycled holder does not keep the
                // previous row's handler.
                viewHolder.mContainerLinearLayout.setOnClickListener {
                    AppOfTheDayActivity.open(activity)
                    onAppOfTheDayClickListener?.invoke()
                }
            }
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    /**
     * Branches must cover every code getItemViewType returns; any other code gets a conversation
     * row holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == NATIVE_AD_VIEW_TYPE) {
            val binding =
                ContentConversationsListItemNativeAdBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            viewHolder = ConversationListItemNativeAdViewHolder(binding)
        } else if (viewType == RATE_US_VIEW_TYPE) {
            val binding =
                ContentTopicsListItemRateUsBinding.inflate(inflater, parent, false)
            viewHolder = TopicsListTopicRateUsViewHolder(binding)
        } else if(viewType == APP_OF_THE_DAY_VIEW_TYPE) {
            val binding = ContentConversationsListItemBinding.inflate(inflater, parent, false)
            viewHolder = ConversationListItemViewHolder(binding)
        } else {
            val binding =
                ContentConversationsListItemBinding.inflate(inflater, parent, false)
            viewHolder = ConversationListItemViewHolder(binding)
        }
        return viewHolder
    }

    companion object {
        /**
         * Codes must be distinct, because onCreateViewHolder picks the layout by comparing against
         * them.
         */
        private const val CONVERSATION_VIEW_TYPE = 2001
        private const val NATIVE_AD_VIEW_TYPE = 2002
        private const val RATE_US_VIEW_TYPE = 2003
        private const val APP_OF_THE_DAY_VIEW_TYPE =  2004

        /**
         * A null or empty input gives an empty list; otherwise it yields one item per
         * conversation, in input order, in a new mutable list.
         */
        fun getConversationListItemsByRoom(conversations: List<RoomConversation>?): java.util.ArrayList<ConversationsNormalListItem> {
            val conversationListItems = java.util.ArrayList<ConversationsNormalListItem>()
            conversations?.let { list ->
                for (i in list.indices) {
                    val convertedConversation = ConversationsNormalListItem(list[i])
                    conversationListItems.add(convertedConversation)
                }
            }
            return conversationListItems
        }
    }
}
