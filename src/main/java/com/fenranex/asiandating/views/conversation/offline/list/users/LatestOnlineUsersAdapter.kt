/*
 * Shows a row of recently online users, each as a circular thumbnail with an online badge, and
 * opens a conversation with the tapped user. The adapter creates one kind of view holder and hands
 * it each DiscoveryUser from the diff-based list, together with the optional click callback. The
 * holder does not fill its views inside onBindViewHolder; it posts that work to the item view's
 * message queue, so it runs later on the UI thread. List updates are matched through
 * LatestOnlineUsersDiffCallback.
 */
package com.fenranex.asiandating.views.conversation.offline.list.users

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.databinding.ItemLatestOnlineUsersUserBinding
import com.fenranex.asiandating.inlines.visible
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.libs.adapters.RecyclerViewDiffAdapter
import com.fenranex.asiandating.views.conversation.conversation.ConversationActivity

class LatestOnlineUsersAdapter(
    private val onLatestOnlineUserClickListener: (() -> Unit)?
) : RecyclerViewDiffAdapter<DiscoveryUser>(
    LatestOnlineUsersDiffCallback()
) {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder builds only LatestOnlineUserViewHolder, so this check passes for
        // every row RecyclerView hands back.
        if (viewHolder is LatestOnlineUserViewHolder) {
            viewHolder.bind(getItem(position), onLatestOnlineUserClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LatestOnlineUserViewHolder(
            ItemLatestOnlineUsersUserBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class LatestOnlineUserViewHolder(private val binding: ItemLatestOnlineUsersUserBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun bindUserViews(
            view: View,
            discoveryUser: DiscoveryUser,
            latestOnlineUserViewHolder: LatestOnlineUserViewHolder,
            onClickListener: (() -> Unit)?
        ) {

            Image.loadCircle(
                view.context,
                discoveryUser.profilePhotoThumbnailUrl,
                latestOnlineUserViewHolder.binding.profilePhotoImageView
            )

            // A click runs the caller's callback first and then opens the conversation. The host
            // context must be a BaseActivity, or the cast throws ClassCastException.
            latestOnlineUserViewHolder.binding.container.setOnClickListener {

                onClickListener?.invoke()

                ConversationActivity.openByUserInfoId(
                    view.context as BaseActivity,
                    discoveryUser.userInfoId
                )
            }

            latestOnlineUserViewHolder.binding.onlineBadge.visible(
                discoveryUser.isStatusOnline()
            )
        }

        /**
         * Returns what View.post returns, which is true when the runnable was queued. The views
         * are filled in only when that runnable later runs.
         */
        fun bind(discoveryUser: DiscoveryUser, onClickListener: (() -> Unit)?): Boolean {
            return itemView.post {
                bindUserViews(itemView, discoveryUser, this, onClickListener)
            }
        }
    }
}
