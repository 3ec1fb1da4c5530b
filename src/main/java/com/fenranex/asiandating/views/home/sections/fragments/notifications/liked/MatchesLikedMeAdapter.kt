/*
 * Shows the users who liked the current user as rows, each with a circular photo, a display name
 * and a relative creation time. Rows come from MatchesListItem entries held by the
 * FullLinearRecyclerViewAdapter base, and only entries of type MATCH are bound. A row tap passes
 * that row's DiscoveryUser to the listener set through setOnItemClickListener. itemsChanged
 * compares the first stored match with a freshly fetched one to tell whether the list is out of
 * date.
 */
package com.fenranex.asiandating.views.home.sections.fragments.notifications.liked

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.models.MatchModel
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.libs.Logger
import com.fenranex.asiandating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.asiandating.models.DiscoveryUser
import com.fenranex.asiandating.views.home.sections.fragments.notifications.matches.MatchesListItem
import com.fenranex.asiandating.views.user.profilevisited.viewholder.ProfileVisitedItemViewHolder

class MatchesLikedMeAdapter(activity: BaseActivity, recyclerView: RecyclerView) : FullLinearRecyclerViewAdapter(activity, recyclerView) {

    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mOnItemClickListener = listener
    }

    /**
     * Returns true only when a new first match is given, a match is already stored, and their
     * updatedAt times differ. A null argument, an empty list or two null timestamps all give
     * false.
     */
    fun itemsChanged(newFirstNotification: MatchModel?): Boolean {
        if (newFirstNotification != null) {
            val previousFirstNotification = findFirstMatch(this.getItems())
            if (previousFirstNotification != null && previousFirstNotification.updatedAt?.time != newFirstNotification.updatedAt?.time) {
                return true
            }
        }

        return false
    }

    /**
     * Skips entries that are not MatchesListItem or that carry no match, and returns null when no
     * entry qualifies.
     */
    private fun findFirstMatch(list: List<*>): MatchModel? {
        val item = list.filterIsInstance<MatchesListItem>().firstOrNull { it.match != null }

        return item?.match
    }

    /**
     * Every view type gets the same profile-visited row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.content_profile_visited_list_item, parent, false)
        return ProfileVisitedItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = this.getItems()[position] as MatchesListItem

        // Exceptions thrown while binding are logged rather than propagated, and items of any
        // other type are not bound.
        try {
            if (item.type === MatchesListItem.Type.MATCH) {
                bindItem(item, holder as ProfileVisitedItemViewHolder)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun bindItem(item: MatchesListItem, holder: ProfileVisitedItemViewHolder) {
        val discoveryUser = item.match?.discoveryUser

        Image.loadCircle(activity, discoveryUser?.profilePhotoThumbnailUrl, holder.mProfilePhotoImageView)

        holder.mProfilePhotoImageView.visibility = View.VISIBLE
        holder.mTitleTextView.text = discoveryUser?.displayName
        holder.mSubtitleTextView.text = Application.instance.prettyTime?.format(item.match!!.createdAt)

        // The listener field is read at click time, so a listener set after binding still receives
        // taps. A row with no user ignores taps.
        holder.mContainerRelativeLayout.setOnClickListener {
            if(discoveryUser != null) {
                mOnItemClickListener?.onClick(discoveryUser)
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(discoveryUser: DiscoveryUser)
    }
}
