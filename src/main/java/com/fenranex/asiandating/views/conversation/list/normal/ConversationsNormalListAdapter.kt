/*
 * Shows conversations, native ads, a rate-us prompt and an app-of-the-day entry in one
 * RecyclerView, each row wrapped in a ConversationsNormalListItem whose type picks the view type,
 * the layout and the binding. Full refreshes take two steps: calculateDiff builds a Single that
 * diffs the current mItems against a new list, then updateDataSet swaps in that same list and
 * dispatches the result. The Single is made with create, so the diff runs only when subscribed, on
 * whatever scheduler the caller chooses. updateConversation instead patches or inserts one
 * conversation and redraws the whole list.
 */
package com.fenranex.asiandating.views.conversation.list.normal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.databinding.ContentConversationsListItemBinding
import com.fenranex.asiandating.databinding.ContentConversationsListItemNativeAdBinding
import com.fenranex.asiandating.databinding.ContentTopicsListItemRateUsBinding
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.libs.Logger
import com.fenranex.asiandating.libs.SharedPreferencesHelper
import com.fenranex.asiandating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.asiandating.models.room.RoomConversation
import com.fenranex.asiandating.views.ads.AppOfTheDayActivity
import com.fenranex.asiandating.views.conversation.list.ConversationListDiffCallback
import com.fenranex.asiandating.views.conversation.list.viewholder.ConversationListItemNativeAdViewHolder
import com.fenranex.asiandating.views.conversation.list.viewholder.ConversationListItemViewHolder
import com.fenranex.asiandating.views.topic.list.viewholder.TopicsListTopicRateUsViewHolder
import io.reactivex.Single
import io.reactivex.SingleEmitter

class ConversationsNormalListAdapter(
        activity: BaseActivity,
        recyclerView: RecyclerView,
        private var enableLongClickListener: Boolean = true
) : FullLinearRecyclerViewAdapter(activity, recyclerView) {

    var onRateUsClickListener: TopicsListTopicRateUsViewHolder.OnRateUsClickListener? = null
    /**
     * Invoked after the app-of-the-day screen has been opened from its row.
     */
    var onAppOfTheDayClickListener: (() -> Unit)? = null
    /**
     * Handed to ConversationNormalListItemBind for each conversation row.
     */
    var onConversationClickListener: (() -> Unit)? = null

    companion object {
        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder; any id not
         * matched there gets the conversation layout.
         */
        private const val conversationViewType = 2001
        private const val nativeAdViewType = 2002
        private const val rateUsViewType = 2003
        private const val appOfTheDayViewType = 2004

        /**
         * Wraps each room conversation into a CONVERSATION item, keeping the order; a null list
         * gives an empty list, and three conversations give three items.
         */
        fun getConversationListItemsByRoom(conversations: List<RoomConversation>?)
                : ArrayList<ConversationsNormalListItem> {
            val items = ArrayList<ConversationsNormalListItem>()
            conversations?.forEach { item ->
                items.add(ConversationsNormalListItem(item))
            }

            return items
        }
    }

    /**
     * Reads mItems when the Single is subscribed, so the diff is taken against the list as it
     * stands at that moment, not when calculateDiff was called.
     */
    private fun emitDiffResult(adapter: ConversationsNormalListAdapter,
                               list: List<ConversationsNormalListItem>, emitter: SingleEmitter<DiffUtil.DiffResult>) {
        val diffResult = DiffUtil.calculateDiff(ConversationListDiffCallback(adapter.mItems, list))
        emitter.onSuccess(diffResult)
    }

    /**
     * Gives the insert position for a new conversation: the first conversation row, so rows placed
     * before it stay on top. For [RATE_US, CONVERSATION, CONVERSATION] it returns 1; with no
     * conversation rows it returns 0.
     */
    private fun findConversationIndex(): Int {
        for (index in 0 until items.size) {
            if ((items[index] as ConversationsNormalListItem).type
                    == ConversationsNormalListItem.Type.CONVERSATION) {
                return index
            }
        }

        return 0
    }

    fun calculateDiff(list: List<ConversationsNormalListItem>): Single<DiffUtil.DiffResult> {
        return Single.create { emitter -> emitDiffResult(this@ConversationsNormalListAdapter, list, emitter) }
    }

    /**
     * The count is read before clearing, because after clear() it would be 0 and no removal would
     * be reported.
     */
    fun clearAll() {
        val count = mItems.size
        mItems.clear()
        notifyItemRangeRemoved(0, count)
    }

    /**
     * Same mapping as the companion function, reachable from an adapter instance.
     */
    fun getConversationListItemsByRoom(conversations: List<RoomConversation>?)
            : ArrayList<ConversationsNormalListItem> {
        val items = ArrayList<ConversationsNormalListItem>()
        conversations?.forEach { item ->
            items.add(ConversationsNormalListItem(item))
        }

        return items
    }

    /**
     * CONVERSATION and a null type both fall through to conversationViewType.
     */
    override fun getItemViewType(position: Int): Int {
        return if ((items[position] as ConversationsNormalListItem)
                        .type == ConversationsNormalListItem.Type.NATIVE_AD) {
            nativeAdViewType
        } else if ((items[position] as ConversationsNormalListItem).type == ConversationsNormalListItem.Type.RATE_US) {
            rateUsViewType
        } else if ((items[position] as ConversationsNormalListItem).type == ConversationsNormalListItem.Type.APP_OF_THE_DAY) {
            appOfTheDayViewType
        } else {
            conversationViewType
        }
    }

    /**
     * Binds by item type, and each cast relies on the holder having been created for this
     * position's view type. Any exception thrown while binding is logged with its message and the
     * row is left as far as it got.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as ConversationsNormalListItem

        try {
            if (item.type == ConversationsNormalListItem.Type.CONVERSATION) {
                ConversationNormalListItemBind.onBind(activity, item.conversation!!, viewHolder as ConversationListItemViewHolder,
                        onConversationClickListener, enableLongClickListener)
            } else if (item.type == ConversationsNormalListItem.Type.NATIVE_AD) {
                val vh = viewHolder as ConversationListItemNativeAdViewHolder
                item.nativeAd?.show(vh.nativeAdContainer)
            } else if (item.type == ConversationsNormalListItem.Type.RATE_US) {
                val vh = viewHolder as TopicsListTopicRateUsViewHolder
                vh.bind(activity, this, position, onRateUsClickListener)
            } else if(item.type == ConversationsNormalListItem.Type.APP_OF_THE_DAY) {
                // App of the day reuses the conversation row layout, filling title, subtitle and
                // launcher icon directly.
                val vh = viewHolder as ConversationListItemViewHolder
                vh.mTitleTextView.text = activity.getString(R.string.app_of_the_day)
                vh.mSubtitleTextView.text = activity.getString(R.string.check_out_our_app_of_the_day)
                Image.load(activity, R.mipmap.ic_launcher, vh.mProfilePhotoImageView)

                // The badge reads the preference at bind time rather than the item's
                // mustShowAppOfTheDayBadge; when true it shows a count of 1, otherwise it is
                // hidden.
                if (SharedPreferencesHelper.getInstance().mustShowConversationsListAppOfTheDay()) {
                    vh.mUnreadMessagesCountTextView.text = "1"
                    vh.mUnreadMessagesCountRelativeLayout.visibility = View.VISIBLE
                } else {
                    vh.mUnreadMessagesCountRelativeLayout.visibility = View.GONE
                }

                // Set again on every bind, replacing the listener left by a previous item in this
                // recycled holder.
                vh.mContainerLinearLayout.setOnClickListener{ onAppOfTheDayClicked(this, it) }
            }

        } catch (ex: Exception) {
            Logger.error(ex.message)
        }
    }

    /**
     * Opens the screen first, then notifies the optional listener.
     */
    private fun onAppOfTheDayClicked(adapter: ConversationsNormalListAdapter, view: View) {
        AppOfTheDayActivity.open(adapter.activity)
        adapter.onAppOfTheDayClickListener?.invoke()
    }

    /**
     * APP_OF_THE_DAY and conversation rows inflate the same layout and holder; only
     * onBindViewHolder tells them apart.
     */
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if(viewType == nativeAdViewType) {
            val binding = ContentConversationsListItemNativeAdBinding
                    .inflate(inflater, parent, false)
            ConversationListItemNativeAdViewHolder(binding)
        } else if(viewType == rateUsViewType) {
            val binding = ContentTopicsListItemRateUsBinding
                    .inflate(inflater, parent, false)
            TopicsListTopicRateUsViewHolder(binding)
        } else if(viewType == appOfTheDayViewType) {
            val binding = ContentConversationsListItemBinding
                    .inflate(inflater, parent, false)
            ConversationListItemViewHolder(binding)
        } else {
            val binding = ContentConversationsListItemBinding
                    .inflate(inflater, parent, false)
            ConversationListItemViewHolder(binding)
        }
    }

    /**
     * Null input is ignored. Every row is scanned for a matching conversationId, and if several
     * match, the last one is used.
     */
    fun updateConversation(conversation: RoomConversation?) {
        if (conversation == null) {
            return
        }

        var foundConversationIndex = -1
        for ((index, item) in items.withIndex()) {
            val conversationItem = item as ConversationsNormalListItem
            if (conversationItem.conversation != null
                && conversationItem.conversation!!.conversationId == conversation.conversationId) {
                foundConversationIndex = index
            }
        }

        // No match inserts a new row at the first conversation position; a match has its
        // conversation replaced in place.
        if (foundConversationIndex == -1) {
            addItem(findConversationIndex(), ConversationsNormalListItem(conversation), false)
        } else {
            (items[foundConversationIndex] as ConversationsNormalListItem?)?.conversation = conversation
        }

        // Redraws every row without item animations, covering both the insert and the in-place
        // change.
        this.notifyDataSetChanged()
    }

    /**
     * Must receive the same list passed to calculateDiff, since the diff describes the change from
     * the previous mItems to that list; the contents are replaced before dispatch so the
     * notifications match what the adapter now holds.
     */
    fun updateDataSet(diffResult: DiffUtil.DiffResult, list: List<ConversationsNormalListItem>) {
        mItems.clear()
        mItems.addAll(list)
        diffResult.dispatchUpdatesTo(this)
        lazyLoader.setLoaded()
    }
}
