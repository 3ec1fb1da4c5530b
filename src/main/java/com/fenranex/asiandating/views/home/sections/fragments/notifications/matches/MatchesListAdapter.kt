/*
 * Feeds a RecyclerView with a mix of "matched me" rows and native ad rows, picking one of two row
 * layouts for each item. getItems wraps backend MatchedMe objects as MatchesListItem rows,
 * getItemViewType maps each row's type to a view-type code, onCreateViewHolder inflates the layout
 * for that code, and onBindViewHolder fills it in. A tap on a match row goes to the one listener
 * stored by setOnItemClickListener, which receives the converted DiscoveryUser. itemsChanged
 * checks the first match in the list against a newer user so callers can tell whether the shown
 * list is out of date.
 */
package com.fenranex.asiandating.views.home.sections.fragments.notifications.matches

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.databinding.ContentConversationsListItemNativeAdBinding
import com.fenranex.asiandating.databinding.ContentProfileVisitedListItemBinding
import com.fenranex.asiandating.inlines.toModel
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.libs.Logger
import com.fenranex.asiandating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.asiandating.views.conversation.list.viewholder.ConversationListItemNativeAdViewHolder
import com.fenranex.asiandating.views.user.profilevisited.viewholder.ProfileVisitedItemViewHolder
import com.fenranex.dating.backend.models.MatchedMe

class MatchesListAdapter(
    activity: BaseActivity, recyclerView: RecyclerView
) : FullLinearRecyclerViewAdapter(activity, recyclerView) {

    companion object {
        /**
         * A null input gives an empty list, not null; otherwise each MatchedMe is wrapped in
         * order, one row per object, and no ad rows are added here.
         */
        fun getItems(objects: List<MatchedMe>?): List<MatchesListItem> {
            val items: MutableList<MatchesListItem> = ArrayList()
            if (objects == null) return items
            for (object_ in objects) {
                items.add(
                    MatchesListItem(
                        object_
                    )
                )
            }
            return items
        }

        /**
         * The two codes must differ: getItemViewType returns them, and onCreateViewHolder checks
         * only for nativeAdViewType, so any other code gets a match row.
         */
        private var nativeAdViewType = 2001
        private var matchViewType = 2002
        /**
         * Does nothing when no listener has been set; the view argument is not passed on.
         */
        private fun dispatchItemClick(
            adapter: MatchesListAdapter, discoveryUser: DiscoveryUser, view: View?
        ) {
            if (adapter.onItemClickListener != null) {
                adapter.onItemClickListener!!.onClick(discoveryUser)
            }
        }
    }

    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onClick(discoveryUser: DiscoveryUser)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun getItemViewType(position: Int): Int {
        val `object` = items[position] as MatchesListItem?
        if (`object`!!.type === MatchesListItem.Type.NATIVE_AD) {
            return nativeAdViewType
        }
        return matchViewType
    }

    private fun bindMatch(matchedMe: MatchedMe, viewHolder: ProfileVisitedItemViewHolder) {
        // The listener receives this converted model, not the backend MatchedMe.
        val model = matchedMe.discoveryUser.toModel()
        Image.loadCircle(
            activity, model.profilePhotoThumbnailUrl,
            viewHolder.mProfilePhotoImageView
        )
        viewHolder.mProfilePhotoImageView.visibility = View.VISIBLE
        viewHolder.mTitleTextView.text = model.displayName
        // prettyTime may be null, in which case the subtitle is set to null and shows no
        // text.
        viewHolder.mSubtitleTextView.text = Application.instance.prettyTime
            ?.format(matchedMe.matchedAt.toDate())
        viewHolder.mContainerRelativeLayout.setOnClickListener { view ->
            dispatchItemClick(
                this,
                model, view
            )
        }
    }

    // Find first match in the list
    private fun findFirstMatchedMe(items: List<Any?>?): MatchedMe? {
        // Only MatchesListItem entries are kept, so other objects in the list are skipped; the !!
        // throws if the list is null.
        val matches: MutableList<MatchesListItem> = java.util.ArrayList()
        for (`object` in items!!) {
            if (`object` is MatchesListItem) matches.add(`object`)
        }
        for (match in matches) {
            // Rows whose matchedMe is null, such as ad rows, are passed over, so the first real
            // match wins even if ads come before it.
            if (match.matchedMe != null) return match.matchedMe
        }
        return null
    }

    fun itemsChanged(newFirstNotification: com.fenranex.dating.backend.models.DiscoveryUser?): Boolean {
        // A null argument always gives false, meaning "unchanged".
        if (newFirstNotification == null) return false
        val items = items
        val match = findFirstMatchedMe(items)
        // Example: if the first match has matchedAt millis 1000 and the new user has lastActiveAt
        // millis 2000, the result is true; a list with no match rows gives false.
        return match != null && match.matchedAt.millis != newFirstNotification.lastActiveAt.millis
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val `object` = items[position] as MatchesListItem
        // Any exception while binding, such as a holder of the wrong class failing its cast, is
        // logged and not rethrown, so that row is left unbound.
        try {
            if (`object`!!.type === MatchesListItem.Type.MATCH) {
                val matchViewHolder = holder as ProfileVisitedItemViewHolder
                bindMatch(`object`.matchedMe!!, matchViewHolder)
            } else if (`object`.type === MatchesListItem.Type.NATIVE_AD) {
                val nativeAdViewHolder = holder as ConversationListItemNativeAdViewHolder
                val nativeAd = `object`.nativeAd
                // If the row has no ad object, the container is left as it was.
                nativeAd?.show(nativeAdViewHolder.nativeAdContainer)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val viewHolder: RecyclerView.ViewHolder
        // Only nativeAdViewType gets the ad layout; every other code gets the profile-visited
        // layout.
        viewHolder = if (viewType == nativeAdViewType) {
            val binding =
                ContentConversationsListItemNativeAdBinding.inflate(layoutInflater, parent, false)
            ConversationListItemNativeAdViewHolder(binding)
        } else {
            val binding = ContentProfileVisitedListItemBinding.inflate(layoutInflater, parent, false)
            ProfileVisitedItemViewHolder(binding)
        }
        return viewHolder
    }
}
