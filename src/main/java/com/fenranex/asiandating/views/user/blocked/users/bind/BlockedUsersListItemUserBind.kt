/*
 * Binds one blocked-user row by showing the blocked user's display name and round thumbnail, and
 * turns the row's unlock control into a yes/no prompt. Confirming calls the backend's unblock on
 * an IO thread, then on the main thread removes the row from the adapter. If that row was the last
 * one, the adapter's welcome text first switches to the empty-list message. The subscription is
 * registered with the activity.
 */
package com.fenranex.asiandating.views.user.blocked.users.bind

import android.view.View
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.libs.DialogHelper
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.models.Blocked
import com.fenranex.asiandating.views.user.blocked.users.BlockedUsersListAdapter
import com.fenranex.asiandating.views.user.blocked.users.viewholder.BlockedUsersListItemUserViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle

object BlockedUsersListItemUserBind {

    private fun showUnlockConfirmation(
        activity: BaseActivity,
        displayName: String?,
        blocked: Blocked,
        adapter: BlockedUsersListAdapter,
        holder: BlockedUsersListItemUserViewHolder,
        position: Int,
        view: View
    ) {
        // The {display_name} placeholder in the resource text is replaced with the blocked user's
        // name.
        val unlockYesNoMessage = activity.getString(R.string.would_you_like_to_unlock_to_display_name).replace("{display_name}", displayName!!)
        DialogHelper.showYesNoDialog(activity, activity.getString(R.string.unlock),unlockYesNoMessage, object :
            DialogHelper.OnSimpleClickListener {
            override fun onYesClick() {
                val disposable = rxSingle {
                    activity.backendManager.backend().block.unblockUser(blocked.targetUserInfo.objectId)
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // A size of 1 means this row is the last one, so the list will be empty once
                    // it is removed.
                    if (adapter.items.size == 1) {
                        // The text change is posted to the view's queue, so it runs on a later
                        // main-thread pass after this callback.
                        adapter.welcomeTextView.post {
                            adapter.welcomeTextView.setText(R.string.you_do_not_have_blocked_users)
                            adapter.welcomeTextView.visibility = View.VISIBLE
                        }
                    }
                    // The row is removed using the holder and the position captured when this row
                    // was bound.
                    adapter.removeItemAt(holder,position)
                }, {
                    // Unblock errors are ignored
                })
                activity.addDisposable(disposable)
            }

            override fun onNoClick() {
            }

        })
    }
     @Throws(Exception::class)
     fun onBind(
        activity: BaseActivity,
        adapter: BlockedUsersListAdapter,
        holder: BlockedUsersListItemUserViewHolder,
        blocked: Blocked,
        position: Int,
    ) {
         val displayName = blocked.targetUserInfo.user.displayName
         holder.mDisplayNameTextView.text = displayName
         // A user without a profile photo gets no image.
         Image.loadCircle(
            activity,
            blocked.targetUserInfo.user.profilePhoto?.thumbnailUrl,
            holder.mProfilePhotoImageView
        )
         // Each bind sets a new listener, so a recycled holder acts on the item and position from
         // its latest bind.
         holder.mUnlockRelativeLayout.setOnClickListener {
             showUnlockConfirmation(activity,displayName,blocked,adapter,holder,position,it)
         }
    }
}
