/*
 * Binds LikedMe entries as rows of a RecyclerView. Each bound row is cast to LikedMe, converted to
 * a DiscoveryUser, and filled with a circular photo, display name and relative like time. Tapping
 * a row forwards the user to the single registered OnItemClickListener. The friendship button
 * swaps its label for a spinner and calls createMatch in a main-dispatcher coroutine. It then
 * restores the label and drops the row only if the call did not throw.
 */
package com.fenranex.asiandating.views.home.sections.fragments.notifications.liked

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.inlines.toModel
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.dating.backend.models.LikedMe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class LikedMeAdapter(activity: BaseActivity, recyclerView: RecyclerView) :
    FullLinearRecyclerViewAdapter(activity, recyclerView) {

    private var itemClickListener: OnItemClickListener? = null

    interface OnItemRequestClickListener {
        fun onClick(likedMe: LikedMe, position: Int)
    }

    interface OnItemClickListener {
        fun onClick(discoveryUser: DiscoveryUser)
    }

    /**
     * The position captured here is the one later used to remove the row when a match succeeds.
     */
    private fun bindItem(likedMe: LikedMe, holder: LikedMeViewHolder, position: Int) {
        val discoveryUser = likedMe.discoveryUser.toModel()
        Image.loadCircle(activity, discoveryUser.profilePhotoThumbnailUrl, holder.mProfilePhotoImageView)
        holder.mProfilePhotoImageView.visibility = View.VISIBLE
        holder.mTitleTextView.text = discoveryUser.displayName
        // If prettyTime is null, the safe call yields null and the subtitle text is set to null.
        holder.mSubtitleTextView.text = Application.instance.prettyTime?.format(likedMe.likedAt.toDate())
        holder.mContainerRelativeLayout.setOnClickListener { onItemClicked(discoveryUser, it) }
        holder.mRequestFriendshipButton.setOnClickListener {
            onRequestFriendshipClicked(holder, position, discoveryUser, it)
        }
    }

    private fun onItemClicked(discoveryUser: DiscoveryUser, view: View) {
        itemClickListener?.onClick(discoveryUser)
    }

    private fun onRequestFriendshipClicked(
        holder: LikedMeViewHolder,
        position: Int,
        discoveryUser: DiscoveryUser,
        view: View
    ) {
        holder.mRequestFriendshipButtonTextView.visibility = View.INVISIBLE
        holder.mRequestFriendshipButtonProgressBar.visibility = View.VISIBLE
        GlobalScope.launch(Dispatchers.Main) {
            // Any exception from createMatch becomes false, so a failed request leaves the row in
            // place.
            val matched = try {
                activity.backendManager.backend().match.createMatch(discoveryUser.userInfoId, true)
                true
            } catch (e: Exception) {
                false
            }
            holder.mRequestFriendshipButtonTextView.visibility = View.VISIBLE
            holder.mRequestFriendshipButtonProgressBar.visibility = View.INVISIBLE
            if (matched) removeItemAt(position)
        }
    }

    private fun removeItemAt(position: Int) {
        // Rebuilds the whole list without that index. For example, items [a, b, c] with position 1
        // become [a, c].
        updateDataSet(items.filterIndexed { index, _ -> position != index })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Assumes every item is a LikedMe and the holder is a LikedMeViewHolder; otherwise the
        // cast throws.
        bindItem(getItems()[position] as LikedMe, holder as LikedMeViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.content_liked_me_list_item,
            parent, false
        )
        return LikedMeViewHolder(view)
    }

    /**
     * Holds only one listener; a later call replaces the earlier one.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }
}
