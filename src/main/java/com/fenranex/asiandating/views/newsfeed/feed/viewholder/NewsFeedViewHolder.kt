/*
 * Binds one news feed post into a list row: author avatar, name and relative publish time, an
 * optional preview photo, like and comment counters, and a popup menu for reporting the post. bind
 * is the entry point; it records the post in boundFeedPost, and every asynchronous backend
 * callback checks that field before touching views, because a recycled holder may by then be
 * showing another post. Liking and unliking update the button optimistically, then call the
 * backend inside coroutines on the main dispatcher. After the call they re-fetch the post to
 * refresh its counts. The button's tag string carries the current liked state between calls.
 */
package com.fenranex.asiandating.views.newsfeed.feed.viewholder

import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.databinding.ItemNewsfeedItemBinding
import com.fenranex.asiandating.inlines.toModel
import com.fenranex.asiandating.libs.DpPxUtils
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.libs.RecyclerViewImageFitResizer
import com.fenranex.asiandating.libs.ViewHelper
import com.fenranex.asiandating.views.report.CreateFeedPostComplaintReportActivity
import com.fenranex.asiandating.views.user.newprofile.NewProfileActivity
import com.fenranex.dating.backend.models.FeedPost
import com.fenranex.dating.backend.models.Photo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle

/**
 * Row holder created with the hosting activity, which supplies backend access, resources and
 * disposables, and with the list, whose height sizes the preview image.
 */
@Suppress("unused")
class NewsFeedViewHolder(
    private var activity: BaseActivity,
    private var recyclerView: RecyclerView,
    private val binding: ItemNewsfeedItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Post most recently passed to bind, or null before the first bind; async results compare its
     * id with their own post's id to skip stale updates.
     */
    private var boundFeedPost: FeedPost? = null

    /**
     * Anchors the popup on the options container rather than on the clicked view, so the view
     * argument is not used.
     */
    private fun onMoreOptionsClick(feedPost: FeedPost, view: View) {
        showMoreOptionsMenu(binding.moreOptionsContainer, feedPost)
    }

    private fun onProfilePhotoClick(feedPost: FeedPost, view: View) {
        NewProfileActivity.open(activity, feedPost.discoveryUser.toModel())
    }

    private fun onSubUserInfoClick(feedPost: FeedPost, view: View) {
        NewProfileActivity.open(activity, feedPost.discoveryUser.toModel())
    }

    /**
     * A tag of "like" means the post is currently shown as liked, so a tap unlikes it; any other
     * tag, including the "dislike" set on every bind, likes it.
     */
    private fun onLikesButtonClick(feedPost: FeedPost, view: View) {

        if (binding.actionButtons.likesButton.tag == "like") {
            updateLikeButton(false)
            updateFeedPostLike(feedPost, false)
        } else {
            updateLikeButton(true)
            updateFeedPostLike(feedPost, true)
        }
    }

    /**
     * On backend failure the coroutine just returns, leaving the optimistic button state from the
     * click; on success it sets the state again and reloads counts.
     */
    private fun updateFeedPostLike(feedPost: FeedPost, like: Boolean) {
        if (like) {
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val like = activity.backendManager
                            .backend().like.createFeedPostLike(feedPost.id)
                } catch (e: Exception) {
                    return@launch
                }
                try {
                    updateLikeButton(true)
                    refreshLikesAndComments(feedPost)
                } catch (e: Exception) {
                }
            }
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val deleteLike = activity.backendManager
                            .backend().like.deleteFeedPostLike(feedPost.id)
                } catch (e: Exception) {
                    return@launch
                }
                try {
                    updateLikeButton(false)
                    refreshLikesAndComments(feedPost)
                } catch (e: Exception) {
                }
            }
        }

    }

    private fun onCommentButtonClick(view: View) {
    }

    /**
     * Runs the backend call on the IO scheduler and delivers its Boolean on the main thread, where
     * it becomes the button state only if this holder still shows the same post; the subscription
     * is added to the activity's disposables.
     */
    private fun submitLike(feedPost: FeedPost) {
        activity.addDisposable(
            rxSingle { activity.backendManager.backend().like.likeFeedPost(feedPost.id) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ likes ->
                    if (boundFeedPost?.id == feedPost.id) {
                        updateLikeButton(likes)
                    }
                }, NoOpErrorHandler)
        )
    }

    /**
     * The count container stays hidden for zero comments and is shown only for counts above zero.
     */
    private fun bindCommentsCount(feedPost: FeedPost) {
        binding.actionButtons.commentsCountContainer.visibility = View.GONE
        binding.actionButtons.commentsCountTextView.text = feedPost.commentsCount.toString()
        if (feedPost.commentsCount > 0) {
            binding.actionButtons.commentsCountContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the state in the button tag that onLikesButtonClick reads, and tints icon and label
     * with the button color when liked or the primary text color otherwise.
     */
    private fun updateLikeButton(isLiked: Boolean) {
        val primaryColor = ContextCompat.getColor(activity, R.color.colorButton)
        val colorTextPrimary =
            ContextCompat.getColor(activity, R.color.colorTextPrimaryWhiteAppTheme)
        if (isLiked) {
            binding.actionButtons.likesButton.tag = "like"
            binding.actionButtons.likesButtonImageView.setColorFilter(primaryColor)
            binding.actionButtons.likesButtonTextView.setTextColor(primaryColor)
        } else {
            binding.actionButtons.likesButton.tag = "dislike"
            binding.actionButtons.likesButtonImageView.setColorFilter(colorTextPrimary)
            binding.actionButtons.likesButtonTextView.setTextColor(colorTextPrimary)
        }
    }

    /**
     * Resets the button to not liked, then asks the backend for the real state, so the button
     * shows unliked until submitLike's result arrives.
     */
    private fun bindLikesCount(feedPost: FeedPost) {
        updateLikeButton(false)
        submitLike(feedPost)
        binding.actionButtons.likesCountTextView.text = feedPost.likesCount.toString()
        binding.actionButtons.likesCountContainer.visibility = View.GONE
        if (feedPost.likesCount > 0) {
            binding.actionButtons.likesCountContainer.visibility = View.VISIBLE
        }
    }

    private fun showMoreOptionsMenu(button: View, feedPost: FeedPost) {
        val popupMenu = PopupMenu(activity, button)
        activity.menuInflater.inflate(R.menu.menu_feed_post_item, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            onMoreOptionsItemSelected(feedPost, item)
        }
        popupMenu.show()
    }

    /**
     * Returns true only for the report item, marking the click handled; other items fall through
     * as unhandled.
     */
    private fun onMoreOptionsItemSelected(feedPost: FeedPost, item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_report -> {
                CreateFeedPostComplaintReportActivity.open(activity, feedPost.id)
                true
            }
            else -> false
        }
    }

    /**
     * Height is the list height minus the app bar height when both are positive, else 250, and
     * never below 250; e.g. 1200 and 150 give 1050, while 300 and 150 give 150, raised to 250.
     */
    private fun bindPreviewImage(photo: Photo) {
        val defaultHeight = 250
        val appBarLayoutHeight = if (ViewHelper.getAppBarLayoutHeight(activity) > 0 && recyclerView.height > 0)
            (recyclerView.height - ViewHelper.getAppBarLayoutHeight(activity)) - 0
        else
            defaultHeight
        val finalHeight = if (appBarLayoutHeight >= defaultHeight) appBarLayoutHeight else defaultHeight
        // The chosen pixel height is converted to dp and handed to the resizer with the photo's
        // original width and height, before the image is loaded into the view.
        RecyclerViewImageFitResizer(
            recyclerView,
            binding.previewImageView,
            DpPxUtils.pxToDp(
                finalHeight
            ),
            photo.original.width,
            photo.original.height
        ).resize()
        Image.load(
            activity,
            photo.original.url,
            binding.previewImageView
        )
        binding.previewImageView.visibility = View.VISIBLE
        binding.previewRelativeLayout.visibility = View.VISIBLE
    }

    /**
     * Copies the fetched like and comment counts into the passed post object itself, so later
     * binds of that same object show the new numbers.
     */
    private fun refreshLikesAndComments(feedPost: FeedPost) {
        Log.e("Err", "updateLikesOrCommentsCount: Called")
        GlobalScope.launch(Dispatchers.Main) {
            val fetchedFeedPost: com.fenranex.dating.backend.models.FeedPost = try {
                activity.backendManager
                    .backend().feedPost.feedPost(feedPost.id)
            } catch (e: Exception) {
                return@launch
            }
            try {
                feedPost.likesCount = fetchedFeedPost.likesCount
                feedPost.commentsCount = fetchedFeedPost.commentsCount
                // Rebinding the likes also triggers another submitLike, so the button state is
                // re-read after each refresh.
                if (boundFeedPost?.id == feedPost.id) {
                    bindLikesCount(feedPost)
                }
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Every listener is reassigned here with this post captured, replacing the ones set for any
     * earlier post in this recycled holder.
     */
    fun bind(feedPost: FeedPost) {
        boundFeedPost = feedPost
        Image.loadCircle(activity, feedPost.discoveryUser.profilePhoto.thumbnail.url, binding.profilePhotoImageView)
        binding.displayNameTextView.text = feedPost.discoveryUser.displayName
        // If the shared time helper is null, the text becomes null and the field shows empty.
        binding.createdAtTextView.text =
            Application.instance.time?.prettyTime(feedPost.publishedAt.toDate())
        binding.moreOptionsContainer.setOnClickListener { onMoreOptionsClick(feedPost, it) }
        binding.profilePhotoImageView.setOnClickListener { onProfilePhotoClick(feedPost, it) }
        binding.subUserInfoContainer.setOnClickListener { onSubUserInfoClick(feedPost, it) }
        // The preview is hidden first so that rows without a photo, or whose preview binding
        // throws, do not keep a previous post's image.
        binding.previewRelativeLayout.visibility = View.GONE
        binding.previewImageView.visibility = View.INVISIBLE
        if (feedPost.photo != null) {
            try {
                bindPreviewImage(feedPost.photo!!)
            } catch (ignored: Exception) {
            }
        }
        bindLikesCount(feedPost)
        binding.actionButtons.likesButton.setOnClickListener { onLikesButtonClick(feedPost, it) }
        bindCommentsCount(feedPost)
        binding.actionButtons.commentButton.setOnClickListener { onCommentButtonClick(it) }
    }

    /**
     * Error consumer for RxJava subscriptions; supplying it keeps failed backend calls from
     * surfacing as unhandled errors, and they are ignored.
     */
    private object NoOpErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
        }

    }
}
