/*
 * Turns an incoming push payload into a system notification, choosing the notification by the
 * payload's "type" string. The constructor stores the context, the intent the notification will
 * open, and the JSON data, and then dispatches at once. For a logged-in user, it first loads that
 * user's settings asynchronously into userInfo and then dispatches. Each notifyX handler reads its
 * own keys from the payload and may add extras to the shared intent. Most handlers then load a
 * square bitmap and build the notification inside its callback, or hand the payload to another
 * component.
 */
package com.fenranex.asiandating.notification.external

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory

import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.cloud.models.FeedPostModel
import com.fenranex.asiandating.libs.AppStringsHelper
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.models.Notification
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.notification.NotificationBuilder
import com.fenranex.asiandating.notification.PayloadNotification
import com.fenranex.asiandating.notification.local.LocalNotifierManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class OnPushReceive(
    private val mContext: Context,
    private val mIntent: Intent,
    private val mData: JSONObject) {
    /**
     * Stays null when no user is logged in or loading fails. Every handler except notifyNews and
     * notifyUsersNearYou then returns without showing anything.
     */
    private var userInfo: UserInfo? = null
    init {
        // Load the logged user's settings before dispatching; dispatch anyway if loading fails
        if (User.isLogged) {
            // The user info is fetched on the io scheduler and delivered on the main thread.
            // handlePushType therefore runs on the main thread in both callbacks, and it runs
            // exactly once.
            User.loggedUser?.getUserInfoAsync()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    userInfo = it
                    handlePushType()
                }, {
                    handlePushType()
                })
        } else {
            handlePushType()
        }
    }

    private fun notifyNewFollower() {
        if (User.isLogged && userInfo != null) {
            // org.json getString throws if a key is missing. That exception reaches the catch in
            // handlePushType, and no notification is shown.
            val profilePhotoThumbnailUrl = mData.getString("profilePhotoUrl")
            val displayName = mData.getString("displayName")
            if (profilePhotoThumbnailUrl != null && displayName != null) {
                val title = mContext.getString(R.string.you_have_a_new_follower)
                val msg = mContext.getString(R.string.someone_is_following_you, displayName)

                // The notification is built only when the bitmap callback fires, so it appears
                // after the image load rather than before this method returns.
                Image.getSquareBitmap(mContext, profilePhotoThumbnailUrl) { bitmap ->
                    val builder =
                        NotificationBuilder(mContext, title, "newFollower", userInfo, mIntent, 1012)
                            .buildNewTopicReplyVoteExternalNotification(
                                title,
                                msg,
                                bitmap
                            )
                    builder.show()
                }
            }
        }
    }

    private fun notifyNewFeedPost() {
        if (User.isLogged && userInfo != null) {
            val feedPostId = mData.getString("feedPostId")
            val profilePhotoThumbnailUrl = mData.getString("profilePhotoUrl")
            val displayName = mData.getString("displayName")
            val feedPostType = mData.getString("feedPostType")

            if (feedPostId != null && profilePhotoThumbnailUrl != null && displayName != null && feedPostType!= null) {
                // A post type outside FeedPostModel.getTypes() is dropped silently, even when
                // every other key is present.
                if (!FeedPostModel.getTypes().contains(feedPostType)) {
                    return
                }
                val title = mContext.getString(R.string.new_post)
                val msg = mContext.getString(R.string.someone_has_publish_a_new_post, displayName)
                // The post id is written into the intent before the bitmap load, so the intent
                // already carries it when the builder receives it in the callback.
                mIntent.putExtra("feedPostId", feedPostId)
                Image.getSquareBitmap(mContext, profilePhotoThumbnailUrl) { bitmap ->
                    val builder = NotificationBuilder(mContext, title, "newFollowingFeedPost", userInfo, mIntent, 1011)
                        .buildNewTopicReplyVoteExternalNotification(title, msg, bitmap)
                    builder.show()
                }
            }
        }
    }

    private fun notifyNewLike() {
        if (User.isLogged && userInfo != null) {
            val feedPostId = mData.getString("feedPostId")
            val profilePhotoThumbnailUrl = mData.getString("profilePhotoUrl")
            val displayName = mData.getString("displayName")
            val feedPostType = mData.getString("feedPostType")

            if (feedPostId != null && profilePhotoThumbnailUrl != null && displayName != null && feedPostType != null) {
                if (!FeedPostModel.getTypes().contains(feedPostType)) {
                    return
                }
                val title = mContext.getString(R.string.new_like)
                val msg = mContext.getString(R.string.someone_likes_your_post, displayName)
                // This puts the same "feedPostId" extra as notifyNewFeedPost, but the notification
                // uses request code 1013 instead of 1011.
                mIntent.putExtra("feedPostId", feedPostId)
                Image.getSquareBitmap(mContext, profilePhotoThumbnailUrl) { bitmap ->
                    NotificationBuilder(mContext, title, "newLike", userInfo, mIntent, 1013)
                        .buildNewTopicReplyVoteExternalNotification(title, msg, bitmap)
                        .show()
                }
            }
        }
    }

    private fun notifyNewLikedMe() {
        if (User.isLogged && userInfo != null) {
            // Unlike the follower, post and like handlers, this one reads its fields from a nested
            // "extras" object rather than from the top level of the payload.
            val extras = mData.getJSONObject("extras")
            val profilePhotoThumbnailUrl = extras.getString("profilePhotoUrl")
            val unseenLikedMeCount = extras.getInt("unseenLikedMeCount")
            val title = mContext.getString(R.string.you_have_new_likes)
            val msg = mContext.getString(R.string.number_people_likes_you_tap_here_to_find_more_matches)
            // The localized text holds a literal "{number}" placeholder. For example, an
            // unseenLikedMeCount of 3 puts "3" in its place.
            val msgReplace = msg.replace("{number}", unseenLikedMeCount.toString())
            Image.getSquareBitmap(mContext, profilePhotoThumbnailUrl) {
                NotificationBuilder(mContext, Application.instance.getString(R.string.you_have_new_likes), "newLikedMe", userInfo, mIntent, 1014)
                    .buildNewTopicReplyVoteExternalNotification(
                        title,
                        msgReplace,
                        it
                    ).show()
            }
        }
    }
    private fun notifyNewMatch() {
        if (User.isLogged && userInfo != null) {
            val userId = mData.getString("userId")
            // The matched user is looked up asynchronously. On an error nothing is shown, and on
            // success the photo comes from the found user, not from the payload.
            User.find(userId) { user, e ->
                if (e == null) {
                    val title = mContext.getString(R.string.new_match)
                    mIntent.putExtra("userId", userId)
                    val msg = Application.instance.getString(R.string.you_have_a_new_match)
                    // thumbnailUrl may be null when the user has no profile photo, and that null
                    // is passed to getSquareBitmap as is.
                    Image.getSquareBitmap(mContext, user.profilePhoto?.thumbnailUrl) {
                        NotificationBuilder(mContext, Application.instance.getString(R.string.new_match), "newMatch", userInfo, mIntent, 1009)
                            .buildNewTopicReplyVoteExternalNotification(
                                title,
                                msg,
                                it
                            ).show()
                    }
                }
            }
        }
    }

    private fun notifyNewMatchReminder() {
        if (User.isLogged && userInfo != null) {
            val userId = mData.getString("userId")
            // Clamps the count to at least 1, so 5 stays 5 while 0 or -2 become 1. The clamped
            // value is used in both the intent extra and the message.
            val usersCount = if (mData.getInt("usersCount")  > 0) {
                mData.getInt("usersCount")
            } else {
                1
            }
            val title = mContext.getString(R.string.you_have_new_likes)
            mIntent.putExtra("userId", userId)
            mIntent.putExtra("usersCount", usersCount)
            val msg = Application.instance.getString(R.string.number_people_likes_you_tap_here_to_find_more_matches)
                .replace("{number}", "$usersCount")
            // No remote image is loaded here. The launcher icon is decoded synchronously, so the
            // notification is shown before this method returns.
            val bitmap = BitmapFactory.decodeResource(Application.instance.resources, R.mipmap.ic_launcher)
            NotificationBuilder(mContext, Application.instance.getString(R.string.you_have_new_likes), "newMatchReminder", userInfo, mIntent, 1010)
                .buildNewTopicReplyVoteExternalNotification(
                    title,
                    msg,
                    bitmap
                ).show()
        }
    }

    private fun notifyNewMessage() {
        if (User.isLogged && userInfo != null) {
            // Only an explicit false turns off message notifications.
            if (userInfo!!.settingsNotificationPrivateMessage == false) return
            // A payload missing either "conversationId" or "messageId" is ignored before it is
            // parsed.
            if (!mData.has("conversationId")) return
            if (!mData.has("messageId")) return
            val payloadNotification = PayloadNotification(mData)

            // Only the NEW_MESSAGE payload type is handed to LocalNotifierManager, which receives
            // the raw JSON and not mIntent. Every other type is ignored.
            when (payloadNotification.type) {
                PayloadNotification.Type.NEW_MESSAGE -> LocalNotifierManager(mContext).onPayloadReceived(mData)
                else -> { }
            }
        }
    }

    private fun notifyNewProfileVisit() {
        if (User.isLogged && userInfo != null) {
            // The same profile-visit setting also gates notifyProfileVisited.
            if (userInfo!!.settingsNotificationNewProfileVisits == false) return
            val extras = mData.getJSONObject("extras")
            val displayName = extras.getString("displayName")
            val profilePhotoThumbnailUrl = extras.getString("profilePhotoUrl")
            val title = mContext.getString(R.string.new_profile_visit)
            // The body is built from the display name in the payload alone, while
            // notifyProfileVisited builds it from a user record it fetches.
            val msg = AppStringsHelper.getBodyForNewProfileVisit(displayName).toString()
            Image.getSquareBitmap(mContext, profilePhotoThumbnailUrl) {
                NotificationBuilder(mContext, Application.instance.getString(R.string.new_profile_visit), "newProfileVisited", userInfo, mIntent, 1008).buildNewTopicReplyVoteExternalNotification(title, msg, it).show()
            }
        }
    }

    private fun notifyProfileVisited() {
        if (User.isLogged && userInfo != null) {
            if (userInfo!!.settingsNotificationNewProfileVisits == false) return
            // The payload carries only a notification id. The visiting user comes from the
            // Notification record loaded asynchronously below, and a load error shows nothing.
            val notificationId = mData.getString("notificationId")
            Notification.find(notificationId) {
                notification, e ->
                if (e == null) {
                    val title = mContext.getString(R.string.new_profile_visit)
                    mIntent.putExtra("notificationId", notificationId)
                    val msg = AppStringsHelper.getBodyForNewProfileVisited(notification.user).toString()
                    Image.getSquareBitmap(mContext, notification.user.profilePhoto?.thumbnailUrl) {
                        // Request code 1008 is shared with notifyNewProfileVisit, so both kinds of
                        // visit notification use the same code.
                        NotificationBuilder(mContext, Application.instance.getString(R.string.new_profile_visit), "newProfileVisited", userInfo, mIntent, 1008).buildNewTopicReplyVoteExternalNotification(title, msg, it).show()
                    }
                }
            }

        }
    }

    /**
     * There is no login or userInfo check, so this runs even when userInfo is null, and that null
     * is passed to the builder.
     */
    private fun notifyUsersNearYou() {
        val title = mContext.getString(R.string.there_are_users_near_you_now)
        val msg = mContext.getString(R.string.send_them_a_message)
        val bitmap = BitmapFactory.decodeResource(Application.instance.resources, R.mipmap.ic_launcher)
        NotificationBuilder(mContext, Application.instance.getString(R.string.there_are_users_near_you_now), "newUsersNearYouNow", userInfo, mIntent, 1015)
            .buildNewTopicReplyVoteExternalNotification(
                title,
                msg,
                bitmap
            ).show()
    }

    private fun notifyNews() {
        // Title, body and imageUrl are required, and a missing one throws into the catch in
        // handlePushType. Only requestCode is optional.
        val title = mData.getString("title")
        val body = mData.getString("body")
        val imageURL = mData.getString("imageUrl")
        // The payload can choose the request code, and 1001 is used when it has none.
        val requestCode = if (mData.has("requestCode")) mData.getInt("requestCode") else 1001

        Image.getSquareBitmap(mContext, imageURL) {
            // This is the only handler that uses buildExternalNotification instead of
            // buildNewTopicReplyVoteExternalNotification.
            NotificationBuilder(mContext, Application.instance.getString(R.string.news), "news", userInfo, mIntent, requestCode)
                .buildExternalNotification(
                title,
                body,
                it
            ).show()
        }
    }

    /**
     * Called once from init, after the user info load finishes or fails, or at once when no user
     * is logged in.
     */
    private  fun handlePushType() {
        try {
            // A payload without "type" throws here and is only logged.
            val notificationType = mData.getString("type")
            // The type goes into the intent before any handler runs, so every intent a handler
            // passes on carries it.
            mIntent.putExtra("type", notificationType)
            if (notificationType != null) {
                // Type strings that match no branch are ignored with no notification.
                when (notificationType) {
                    "newFollower" -> {
                        notifyNewFollower()
                    }
                    "newProfileVisit" -> {
                        notifyNewProfileVisit()
                    }
                    "newProfileVisited" -> {
                        notifyProfileVisited()
                    }
                    "newMatch"-> {
                        notifyNewMatch()
                    }
                    "news"-> {
                        notifyNews()
                    }
                    "newMessage"-> {
                        notifyNewMessage()
                    }
                    "newMatchReminder"-> {
                        notifyNewMatchReminder()
                    }
                    "newFollowingFeedPost" -> {
                       notifyNewFeedPost()
                    }
                    "newLike" -> {
                        notifyNewLike()
                    }
                    "newLikedMe" -> {
                        notifyNewLikedMe()
                    }
                    "newUsersNearYouNow" -> {
                       notifyUsersNearYou()
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while the handlers run synchronously ends up here and is only
            // printed, so a malformed push never crashes the receiver.
            e.printStackTrace()
        }
    }
}
