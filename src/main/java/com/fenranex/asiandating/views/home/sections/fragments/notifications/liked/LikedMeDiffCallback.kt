/*
 * Lets DiffUtil match LikedMe entries by the liker's userInfoId. Contents count as equal only when
 * the ids match and likedAt falls on the same local date.
 */
package com.fenranex.asiandating.views.home.sections.fragments.notifications.liked

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import com.fenranex.dating.backend.models.LikedMe

@StabilityInferred(parameters = 0)
class LikedMeDiffCallback : DiffUtil.ItemCallback<LikedMe>() {
    override fun areItemsTheSame(oldItem: LikedMe, newItem: LikedMe): Boolean {
        return oldItem.discoveryUser.userInfoId == newItem.discoveryUser.userInfoId
    }

    override fun areContentsTheSame(oldItem: LikedMe, newItem: LikedMe): Boolean {
        // Two likes at different times on the same day compare as unchanged.
        return oldItem.likedAt.toLocalDate().isEqual(newItem.likedAt.toLocalDate()) &&
            oldItem.discoveryUser.userInfoId == newItem.discoveryUser.userInfoId
    }
}
