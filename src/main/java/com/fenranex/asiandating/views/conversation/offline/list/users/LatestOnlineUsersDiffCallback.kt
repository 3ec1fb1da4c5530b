/*
 * Tells the list differ that two DiscoveryUser entries are the same row when their userInfoId
 * matches, and that a row is redrawn when its lastActiveAt differs.
 */
package com.fenranex.asiandating.views.conversation.offline.list.users

import androidx.recyclerview.widget.DiffUtil
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser

class LatestOnlineUsersDiffCallback : DiffUtil.ItemCallback<DiscoveryUser>() {

    override fun areItemsTheSame(oldItem: DiscoveryUser, newItem: DiscoveryUser): Boolean {
        return oldItem.userInfoId == newItem.userInfoId
    }

    override fun areContentsTheSame(oldItem: DiscoveryUser, newItem: DiscoveryUser): Boolean {
        return oldItem.userInfoId == oldItem.userInfoId && oldItem.lastActiveAt == newItem.lastActiveAt
    }
}
