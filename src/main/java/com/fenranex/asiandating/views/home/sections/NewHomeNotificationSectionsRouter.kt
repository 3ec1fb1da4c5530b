/*
 * Reads the "type" extra from the intent of the activity it is given and, while the object is
 * being built, either opens a matching screen or passes the event to an optional RouteListener.
 * Both constructors call init, which stores the activity and its intent. routeIntent then compares
 * the type string with a fixed set of values and acts on the first match. Some branches act only
 * when the activity reports isHome, and two branches also start a server update of a "seen at"
 * time, tying that subscription to the activity through addDisposable.
 */
package com.fenranex.asiandating.views.home.sections

import android.content.Intent
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.RxBus
import com.fenranex.asiandating.base.cloud.UserInfoController
import com.fenranex.asiandating.views.conversation.list.ConversationsListActivity
import com.fenranex.asiandating.views.conversation.offline.list.ConversationsListOfflineActivity
import com.fenranex.asiandating.views.discovery.settings.DiscoverySettingsActivity
import com.fenranex.asiandating.views.followers.my.MyFollowersListActivity
import com.fenranex.asiandating.views.newsfeed.post.NewFeedPostActivity
import com.fenranex.asiandating.views.notification.tabs.NotificationsTabsActivity
import com.fenranex.asiandating.views.user.info.UserInfoActivity
import com.fenranex.asiandating.views.user.profile.viewpager.ProfileViewPagerActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewHomeNotificationSectionsRouter {
    /**
     * Null when built with the single-argument constructor, so every listener call is a safe call
     * that then does nothing.
     */
    private var routeListener: RouteListener? = null
    private var intent: Intent? = null
    /**
     * Set in init before routeIntent reads it, so routeIntent must never run before init.
     */
    private lateinit var mActivity: BaseActivity

    constructor(
        activity: BaseActivity,
        routeListener: RouteListener
    ) {
        // Assigned before init on purpose, because init routes immediately and listener callbacks
        // fired during routing would otherwise be lost.
        this.routeListener = routeListener
        init(activity)
    }

    constructor(
        activity: BaseActivity
    ) {
        init(activity)
    }

    interface RouteListener {
        fun onConversationEvent()
        fun onConversationGroupEvent()
        fun onDiscoveryEvent()
        fun onForumsEvent()
        fun onNewNotification()
        fun onNewsFeedEvent()
        fun onNone()
        fun onTopicEvent()
        fun onUserInfoChange()
    }

    /**
     * Public, so calling it again re-reads the given activity's intent and can open the same
     * screens a second time.
     */
    fun init(activity: BaseActivity) {
        this.mActivity = activity
        intent = activity.intent
        if (intent != null) {
            if (intent!!.hasExtra("type")) {
                routeIntent()
                return
            }
        }
        // Reached only when the intent is null or lacks the type extra; a type that matches no
        // branch in routeIntent produces no listener call at all.
        routeListener?.onNone()
    }

    private fun routeIntent() {
        // Branches are tested top to bottom and the first equal string wins; an unknown or null
        // type matches nothing and nothing happens.
        when {
            // New message
            intent?.getStringExtra("type") == "newMessage" -> {
                // Outside the home activity a new-message intent is ignored.
                if (mActivity.isHome()) {
                    val conversationId = intent!!.getStringExtra("conversationId")
                    // Without a conversationId the plain list opens; with one, the overload taking
                    // the id is used.
                    if (conversationId == null) {
                        ConversationsListActivity.open(mActivity)
                    } else {
                        ConversationsListActivity.open(mActivity, conversationId)
                    }
                }
            }

            // OpenDiscoveryFromLogin
            intent?.getStringExtra("type") == "openDiscoveryFromLogin" -> {
                routeListener?.onDiscoveryEvent()
            }

            // Open offline conversations list from login
            intent?.getStringExtra("type") == "openConversationsListDiscoveryFromLogin" -> {
                ConversationsListOfflineActivity.open(mActivity)
            }

            // Open conversations list from login
            intent?.getStringExtra("type") == "openConversationsListFromLogin" -> {
                routeListener?.onConversationEvent()
            }

            // Open notifications list from login
            intent?.getStringExtra("type") == "openNotificationsListFromLogin" -> {
                NotificationsTabsActivity.open(mActivity)
            }

            intent?.getStringExtra("type") == "openUserProfileFromLogin" -> {
                // Discovery is signalled first, then the profile pager opens on top with a
                // one-element list, e.g. userInfoId "42" gives list ["42"] starting at "42";
                // without the id only the discovery event fires.
                routeListener?.onDiscoveryEvent()
                val extras = intent!!.extras
                val id = extras?.getString("userInfoId")
                val listIds = arrayListOf<String>()
                if (id != null) {
                    listIds.add(id)
                    ProfileViewPagerActivity.open(mActivity, listIds, id)
                }
            }
            intent?.getStringExtra("type") == "openDiscoverySettingsFromLogin" -> {
                DiscoverySettingsActivity.open(mActivity)
            }

            intent?.getStringExtra("type") == "openMyProfileFromLogin" -> {
                UserInfoActivity.open(mActivity)
            }

            // Opens the conversations list with no isHome check.
            intent?.getStringExtra("type") == "openNotificationFromShortcut" -> {
                mActivity.apply {
                    ConversationsListActivity.open(mActivity)
                }
            }

            // New profile visit
            intent?.getStringExtra("type") == "newProfileVisit" -> {
                if (mActivity.isHome()) {
                    // The tab opens, then the seen-time update runs on the io scheduler and
                    // reports back on the main thread, registered with addDisposable so the
                    // activity can dispose of it.
                    NotificationsTabsActivity.openSelectedTab(
                        mActivity,
                        NotificationsTabsActivity.Companion.NotificationCurrentTab.ProfileVisit
                    )
                    // update seen profile time
                    mActivity.addDisposable(
                        UserInfoController.updateLastProfileVisitsSeenAt()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ProfileVisitSeenCallback, ProfileVisitErrorCallback)
                    )
                }
            }

            // New matches
            intent?.getStringExtra("type") == "newMatch" -> {
                // Not gated by isHome, unlike the profile-visit branch.
                NotificationsTabsActivity.openSelectedTab(
                    mActivity,
                    NotificationsTabsActivity.Companion.NotificationCurrentTab.Matches
                )
                // Sent after the tab is opened so that other RxBus subscribers can react to the
                // new match.
                RxBus.instance.send(RxBus.Item(RxBus.Type.TYPE_NEW_MATCH))
            }

            // New match reminder
            intent?.getStringExtra("type") == "newMatchReminder" -> {
                // A reminder opens no screen and is reported to the listener the same way as a
                // missing type.
                routeListener?.onNone()
            }

            // New following feed post
            intent?.getStringExtra("type") == "newFollowingFeedPost" -> {
                val feedPostId = intent!!.getStringExtra("feedPostId")
                // An absent feedPostId opens nothing.
                if (feedPostId != null) NewFeedPostActivity.open(mActivity, feedPostId)
            }

            // Open my followers list
            intent?.getStringExtra("type") == "newFollower" -> {
                MyFollowersListActivity.open(mActivity)
            }

            // New like on a feed post
            intent?.getStringExtra("type") == "newLike" -> {
                val feedPostId = intent!!.getStringExtra("feedPostId")
                if (feedPostId != null) NewFeedPostActivity.open(mActivity, feedPostId)
            }

            // New Liked Me
            intent?.getStringExtra("type") == "newLikedMe" -> {
                NotificationsTabsActivity.openSelectedTab(
                    mActivity,
                    NotificationsTabsActivity.Companion.NotificationCurrentTab.LikedMe
                )
                // Same update pattern as the profile-visit branch, but it runs from any activity.
                mActivity.addDisposable(
                    UserInfoController.updateLastLikedMeSeenAt()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LikedMeSeenCallback, LikedMeErrorCallback)
                )
            }
        }
    }

    /**
     * No-op handlers discard the result; supplying an error consumer keeps RxJava from sending a
     * failed update to its global error handler.
     */
    private object ProfileVisitSeenCallback : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) = Unit
    }

    private object ProfileVisitErrorCallback : (Throwable) -> Unit {
        override fun invoke(e: Throwable) = Unit
    }

    private object LikedMeSeenCallback : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) = Unit
    }

    private object LikedMeErrorCallback : (Throwable) -> Unit {
        override fun invoke(e: Throwable) = Unit
    }
}
