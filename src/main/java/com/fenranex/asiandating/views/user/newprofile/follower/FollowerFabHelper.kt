/*
 * Drives a floating action button that follows or unfollows one discovery user. On creation it
 * asks FollowerController whether this user is already followed and sets the icon from the answer.
 * Each click flips the icon and tag at once, sends a create or delete request, and reloads the
 * real state once that request succeeds. The button's tag holds the current state: followTag means
 * following and unfollowTag means not following. Request errors are swallowed, so after a failure
 * the icon keeps the state set by the click.
 */
package com.fenranex.asiandating.views.user.newprofile.follower

import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.FollowerController
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.inlines.with

class FollowerFabHelper(
    private val context: BaseActivity,
    private val fab: FloatingActionButton,
    private val discoveryUser: DiscoveryUser,
) {

    private val followTag = "follow"
    private val unfollowTag = "unfollow"
    private val filledIcon by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_contact_filled)
    }
    private val unfilledIcon by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_contact_unfilled)
    }

    /**
     * The tag starts as followTag before the existence check answers, so a click that comes before
     * loadFollowState completes is handled as an unfollow.
     */
    init {
        fab.tag = followTag
        loadFollowState()
    }

    /**
     * Sets the tag along with the drawable, so every state change that goes through here keeps the
     * two in step.
     */
    private fun updateIcon(following: Boolean) {
        if (following) {
            fab.tag = followTag
            fab.setImageDrawable(filledIcon)
        } else {
            fab.tag = unfollowTag
            fab.setImageDrawable(unfilledIcon)
        }
    }

    private fun loadFollowState() {
        context.execute {
            FollowerController.exists(discoveryUser.userInfoId).with(context.schedulerProvider)
                .subscribe({
                    updateIcon(it)
                }, { _ -> })
        }
    }

    /**
     * With tag "follow", a click shows the unfilled icon, deletes the follow and reloads the
     * state. With tag "unfollow", it shows the filled icon, creates the follow, reloads the state
     * and shows a toast with the user's display name.
     */
    fun onClick() {
        if (fab.tag == followTag) {
            fab.tag = unfollowTag
            updateIcon(false)
            context.execute {
                FollowerController.delete(discoveryUser.userInfoId).with(context.schedulerProvider)
                    .subscribe({
                        loadFollowState()
                    }, { _ -> })
            }
        } else {
            fab.tag = followTag
            updateIcon(true)
            context.execute {
                FollowerController.create(discoveryUser.userInfoId).with(context.schedulerProvider)
                    .subscribe({
                        loadFollowState()
                        Toast.makeText(
                            context,
                            context.getString(R.string.now_you_are_following_user, discoveryUser.displayName),
                            Toast.LENGTH_SHORT
                        ).show()
                    }, { _ -> })
            }
        }
    }
}
