package com.fenranex.asiandating.views.user.profilevisited.bind

import android.view.View
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.inlines.toModel
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.views.user.profilevisited.ProfileVisitedAdapter
import com.fenranex.asiandating.views.user.profilevisited.ProfileVisitedItem
import com.fenranex.asiandating.views.user.profilevisited.viewholder.ProfileVisitedItemViewHolder

object ProfileVisitedItemBind {
    /**
     * Shows the visitor and how long ago the latest visit was; a tap hands the visitor to the
     * listener.
     */
    @Throws(Exception::class)
    fun onBind(
        activity: BaseActivity,
        item: ProfileVisitedItem,
        viewHolder: ProfileVisitedItemViewHolder,
        onItemClickListener: ProfileVisitedAdapter.OnItemClickListener?
    ) {
        val profileVisit = item.profileVisited
        // The listener receives this app-side model, not the backend record.
        val discoveryUser = profileVisit.discoveryUser.toModel()
        Image.loadCircle(activity, discoveryUser.profilePhotoThumbnailUrl, viewHolder.mProfilePhotoImageView)
        // The holder is reused, so it is made visible on every bind.
        viewHolder.mProfilePhotoImageView.visibility = View.VISIBLE
        viewHolder.mTitleTextView.text = discoveryUser.displayName
        // While prettyTime is null the subtitle is set to null and shows empty.
        viewHolder.mSubtitleTextView.text = Application.instance.prettyTime?.format(profileVisit.lastVisitAt.toDate())
        // With no listener a tap does nothing.
        viewHolder.mContainerRelativeLayout.setOnClickListener {
            onItemClickListener?.onClick(discoveryUser)
        }
    }
}
