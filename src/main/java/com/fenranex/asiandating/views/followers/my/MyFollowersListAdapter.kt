package com.fenranex.asiandating.views.followers.my

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.base.cloud.models.FollowerModel
import com.fenranex.asiandating.databinding.ContentProfileVisitedListItemBinding
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.libs.adapters.FullLinearRecyclerViewAdapter

/**
 * One row per follower: photo, name and how long ago the follow began. Every item must be a
 * FollowerModel that carries its discoveryUser.
 */
class MyFollowersListAdapter(activity: BaseActivity, recyclerView: RecyclerView) :
    FullLinearRecyclerViewAdapter(activity, recyclerView) {

    var onItemClickListener: ((DiscoveryUser) -> Unit)? = null

    /**
     * Reuses the profile-visited row layout: photo, title and subtitle.
     */
    class FollowerViewHolder(val binding: ContentProfileVisitedListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FollowerViewHolder(ContentProfileVisitedListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * Any other item type throws ClassCastException here.
         */
        val follower = items[position] as FollowerModel
        /**
         * A row without a user binds nothing. The activity filters these out beforehand.
         */
        val discoveryUser = follower.discoveryUser ?: return
        val binding = (holder as FollowerViewHolder).binding
        Image.loadCircle(activity, discoveryUser.profilePhotoThumbnailUrl, binding.profilePhotoImageView)
        binding.titleTextView.text = discoveryUser.displayName
        /**
         * When prettyTime is null the subtitle gets null text, which shows as empty.
         */
        binding.subtitleTextView.text = Application.instance.prettyTime?.format(follower.createdAt)
        /**
         * The listener is read at click time, so one set after binding still applies.
         */
        binding.root.setOnClickListener { onItemClickListener?.invoke(discoveryUser) }
    }
}
