/*
 * Drives the offline conversations list, where each item's integer type picks both the row layout
 * and how it is bound: 2000 conversation, 2001 app of the day, 2002 rate us, 2003 latest online
 * users and 2004 search bar. getItemViewType returns that type, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder routes through bindItem, which casts the holder back by
 * the same type. Changes between item lists are judged by ConversationsListOfflineDiffCallback.
 * The owning screen sets the click callbacks as public properties; the latest-users callback is
 * captured when its holder is created, while the others are read later, at bind or click time.
 */
package com.fenranex.asiandating.views.conversation.offline.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.base.cloud.models.NormalConversation
import com.fenranex.asiandating.databinding.ContentConversationsListItemBinding
import com.fenranex.asiandating.databinding.ContentConversationsListItemLatestOnlineUsersBinding
import com.fenranex.asiandating.databinding.ContentConversationsListItemSearchBinding
import com.fenranex.asiandating.databinding.ContentTopicsListItemRateUsBinding
import com.fenranex.asiandating.inlines.gone
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.libs.adapters.RecyclerViewDiffAdapter
import com.fenranex.asiandating.libs.views.SupportLinearLayoutManager
import com.fenranex.asiandating.views.ads.AppOfTheDayActivity
import com.fenranex.asiandating.views.conversation.list.viewholder.ConversationListItemViewHolder
import com.fenranex.asiandating.views.conversation.offline.list.users.LatestOnlineUsersAdapter
import com.fenranex.asiandating.views.conversation.online.list.bind.ConversationsListOnlineItemBind
import com.fenranex.asiandating.views.topic.list.viewholder.TopicsListTopicRateUsViewHolder

class ConversationsListOfflineAdapter(private val activity: BaseActivity) : RecyclerViewDiffAdapter<ConversationsListOfflineItem>(ConversationsListOfflineDiffCallback()) {

  var onConversationClickListener: ((conversation: NormalConversation) -> Unit)? = null
  var onSearchBarClickListener: (() -> Unit)? = null
  var rateUsClickListener: TopicsListTopicRateUsViewHolder.OnRateUsClickListener? = null
  var onAppOfTheDayClickListener: (() -> Unit)? = null
  /**
   * Captured in onCreateViewHolder, so it must be set before the latest-users row is first
   * created; later assignments do not reach existing holders.
   */
  var onLatestActiveUserClickListener: (() -> Unit)? = null

  /**
   * Row holding the search bar; it only forwards taps to the adapter's callback.
   */
  class SearchViewHolder(private val binding: ContentConversationsListItemSearchBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Defers wiring the click to the view's message queue and returns post's result, which is true
     * when the runnable was queued; the listener exists only once that runnable has run.
     */
    fun bind(onSearchBarClickListener: (() -> Unit)?): Boolean =
      itemView.post {
        bindSearchClick(onSearchBarClickListener)
      }

    private fun bindSearchClick(function: (() -> Unit)?) {
      binding.searchBar.setOnClickListener {
        dispatchSearchClick(function, it)
      }
    }

    /**
     * A null callback makes the tap do nothing.
     */
    private fun dispatchSearchClick(function: (() -> Unit)?, view: View) {
      function?.invoke()
    }
  }

  /**
   * Row with a horizontal strip of recently online users; each holder owns its own lazily created
   * layout manager and inner adapter.
   */
  class LatestOnlineUsersViewHolder(
    val binding: ContentConversationsListItemLatestOnlineUsersBinding,
    onItemClickListener: (() -> Unit)?
  ) : RecyclerView.ViewHolder(binding.root) {

    private val layoutManager by lazy {
      SupportLinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
    }

    @JvmName("usersAdapterOf") private fun getUsersAdapter() = usersAdapter

    @JvmName("layoutManagerOf") private fun getLayoutManager() = layoutManager

    private val usersAdapter by lazy {
      LatestOnlineUsersAdapter(onItemClickListener)
    }

    /**
     * Smoothly scrolls the strip back to its first user, snapping that item to the start edge. If
     * the first fully visible position is 2 it scrolls, but at 6 the strip stays where the user
     * left it. When no item is fully visible the layout manager reports -1, which also passes the
     * check.
     */
    fun goToTopIfNeeded(context: Context) {
      val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(context) {
        override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
      }
      smoothScroller.targetPosition = 0

      // Only auto scroll when the first fully visible item is within the first four positions
      if (getLayoutManager().findFirstCompletelyVisibleItemPosition() < 4) {
        getLayoutManager().startSmoothScroll(smoothScroller)
      }
    }

    companion object {
      /**
       * Attaches the holder's layout manager and adapter to the inner RecyclerView, then registers
       * an observer so inserts, removals and moves in the user list call goToTopIfNeeded. Range
       * changes are not overridden and never scroll. The list is submitted last, so any insert,
       * removal or move reported for it reaches the observer.
       */
      private fun submitUsers(
        holder: LatestOnlineUsersViewHolder,
        list: ArrayList<DiscoveryUser>
      ) {
        holder.binding.recyclerView.layoutManager = holder.getLayoutManager()
        holder.binding.recyclerView.adapter = holder.getUsersAdapter()

        holder.getUsersAdapter().registerAdapterDataObserver(
          object :
            RecyclerView.AdapterDataObserver() {
            override fun onItemRangeMoved(
              fromPosition: Int,
              toPosition: Int,
              itemCount: Int
            ) {
              holder.goToTopIfNeeded(holder.binding.root.context)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
              holder.goToTopIfNeeded(holder.binding.root.context)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
              holder.goToTopIfNeeded(holder.binding.root.context)
            }
          }
        )
        holder.getUsersAdapter().submitList(list)
      }
    }

    /**
     * Defers the submission to the view's message queue instead of running it during the bind call
     * itself.
     */
    fun bind(list: ArrayList<DiscoveryUser>) {
      itemView.post {
        submitUsers(this, list)
      }
    }
  }

  /**
   * Binds by item type, casting the holder to the class onCreateViewHolder made for that type; a
   * type with no branch here leaves the row unbound.
   */
  private fun bindItem(
    viewHolder: RecyclerView.ViewHolder,
    item: ConversationsListOfflineItem
  ) {
    when (item.type) {
      // conversation
      2000 -> {
        // Requires a non-null conversation; a null one throws here and the exception is swallowed
        // in onBindViewHolder.
        ConversationsListOnlineItemBind.onBind(
          activity,
          item.conversation!!,
          viewHolder as ConversationListItemViewHolder,
          onConversationClickListener
        )
      }
      // app of the day
      2001 -> {
        // App of the day reuses the conversation row, filling the title, the subtitle and the
        // launcher icon as its photo.
        val holder = viewHolder as ConversationListItemViewHolder
        holder.mTitleTextView.text = activity.getString(R.string.app_of_the_day)
        holder.mSubtitleTextView.text =
          activity.getString(R.string.check_out_our_app_of_the_day)
        Image.load(
          activity,
          R.mipmap.ic_launcher,
          holder.mProfilePhotoImageView
        )
        // The unread badge is reused here: it shows a fixed count of 1 when the flag is set and is
        // hidden otherwise, so a recycled row does not keep another item's badge.
        if (item.mustShowBadgeForAppOfTheDay) {
          holder.mUnreadMessagesCountTextView.text = "1"
          holder.mUnreadMessagesCountRelativeLayout.gone(false)
        } else {
          holder.mUnreadMessagesCountRelativeLayout.gone(true)
        }

        // The activity opens first and the optional callback runs after it; the callback is read
        // at click time, so later assignments apply.
        holder
          .mContainerLinearLayout
          .setOnClickListener {
            AppOfTheDayActivity.open(activity)
            onAppOfTheDayClickListener?.invoke()
          }
      }
      // rate us
      2002 -> {
        (viewHolder as TopicsListTopicRateUsViewHolder).bind(activity, rateUsClickListener)
      }
      // latest online users
      2003 -> {
        (viewHolder as LatestOnlineUsersViewHolder).bind(item.latestOnlineUsers)
      }
      // search bar
      2004 -> {
        (viewHolder as SearchViewHolder).bind(onSearchBarClickListener)
      }
    }
  }

  /**
   * The item's type doubles as the view type, so it must be one of the codes handled in
   * onCreateViewHolder and bindItem.
   */
  override fun getItemViewType(position: Int): Int {
    return getItem(position).type
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    // Any exception while binding, such as a failed cast or a missing conversation, is caught and
    // ignored, and the row keeps whatever it showed before.
    try {
      bindItem(viewHolder, getItem(position))
    } catch (_: Exception) {
    }
  }

  /**
   * Inflates one row layout per view type without attaching it to the parent; types 2000 and 2001
   * and any unknown code all get the conversation row layout.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      // The latest-users click callback is read here, once, when the holder is created.
      2003 -> LatestOnlineUsersViewHolder(
        ContentConversationsListItemLatestOnlineUsersBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        ), this.onLatestActiveUserClickListener
      )
      2004 -> SearchViewHolder(
        ContentConversationsListItemSearchBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        )
      )
      2000 -> ConversationListItemViewHolder(
        ContentConversationsListItemBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        )
      )
      2001 -> ConversationListItemViewHolder(
        ContentConversationsListItemBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        )
      )
      2002 -> TopicsListTopicRateUsViewHolder(
        ContentTopicsListItemRateUsBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        )
      )
      else -> ConversationListItemViewHolder(
        ContentConversationsListItemBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        )
      )
    }
  }
}
