/*
 * Reads the "type" extra from the intent that launched a BaseActivity and turns it into a
 * navigation step. That step is a callback on the optional RouteListener, often followed by
 * opening another screen. Routing runs at construction through init, so a listener only receives
 * callbacks if it is passed to the two-argument constructor. Some types first show an interstitial
 * through BaseAds and route only inside its completion lambda. Handling a visited-profile
 * notification also marks notifications as seen through NotificationController.
 */
package com.fenranex.asiandating.views.home.sections

import android.content.Intent
import android.support.v7.app.AppCompatActivity

import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.RxBus
import com.fenranex.asiandating.base.ads.BaseAds
import com.fenranex.asiandating.base.cloud.NotificationController
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.views.conversation.conversation.ConversationActivity
import com.fenranex.asiandating.views.conversation.offline.list.ConversationsListOfflineActivity
import com.fenranex.asiandating.views.discovery.settings.DiscoverySettingsActivity
import com.fenranex.asiandating.views.user.profile.viewpager.ProfileViewPagerActivity
import com.fenranex.asiandating.views.user.profilevisited.ProfileVisitedListActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeNotificationSectionsRouter {
    private lateinit var mActivity : BaseActivity
    private var mIntent : Intent? = null
    private var routeListener : RouteListener? = null
    constructor(activity: BaseActivity){
        init(activity)
    }

    /**
     * The listener is assigned before init because init routes synchronously; reversing the two
     * lines would drop the routing callback.
     */
    constructor(activity: BaseActivity, routeListener: RouteListener){
        this.routeListener = routeListener
        init(activity)
    }

    /**
     * Calls onNone only when the intent is missing or carries no "type" extra; the return keeps
     * onNone from firing alongside a routed callback.
     */
    fun init(activity: BaseActivity){
        mActivity = activity
        mIntent = activity.intent
        if(mIntent != null){
            if(mIntent!!.hasExtra("type")) {
                routeFromIntent()
                return
            }
        }

        routeListener?.onNone()
    }

    // Dispatches the notification type carried by the launching intent
    private fun routeFromIntent(){

        // A null or unrecognised type matches no branch, so no listener method is called at all.
        var type = mIntent?.getStringExtra("type")
        if(type == "newMessage"){
            // "newMessage" only acts when the activity reports isHome; otherwise it falls through
            // without any callback or navigation.
            if(mActivity.isHome()) {
                routeListener?.onConversationEvent()
                ConversationActivity.open(mActivity, mIntent!!.getStringExtra("conversationId"))
                return
            }
        }else if(type == "openDiscoveryFromLogin"){
            routeListener?.onDiscoveryEvent()
        }else if(type == "openConversationsListDiscoveryFromLogin"){
            routeListener?.onConversationEvent()
            ConversationsListOfflineActivity.open(mActivity)
        }else if(type == "openConversationsListFromLogin"){
            routeListener?.onConversationEvent()
        }else if(type == "openNotificationsListFromLogin"){
            routeListener?.onNewNotification()
        }else if(type == "openUserProfileFromLogin"){
            routeListener?.onDiscoveryEvent()
            // The profile pager gets a one-element list, and the same id serves as both the list
            // entry and the starting profile.
            val extraData = mIntent!!.extras!!.getString("userInfoId")
            val userInfoIds = ArrayList<String>()
            userInfoIds.add(extraData)
            ProfileViewPagerActivity.open(mActivity, userInfoIds, extraData)
        }else if(type == "openDiscoverySettingsFromLogin"){
            routeListener?.onDiscoveryEvent()
            DiscoverySettingsActivity.open(mActivity)
        }else if(type == "openMyProfileFromLogin"){
            routeListener?.onUserInfoChange()
        }else if(type == "openNotificationFromShortcut"){
            routeListener?.onConversationEvent()
        }else if(type == "newProfileVisited"){
            if(mActivity.isHome()) {
                // Navigation and marking as seen wait for the interstitial callback, so they
                // happen after the ad. The cast assumes the activity is an AppCompatActivity at
                // runtime.
                BaseAds.getInstance().showNewNotificationInterstitial(mActivity as AppCompatActivity) {
                    routeListener?.onNone()
                    ProfileVisitedListActivity.open(mActivity)
                    updateNotificationsSeen(mIntent!!.getStringExtra("notificationId"))
                }
                return
            }
        }else if(type == "newMatch"){
                // Unlike "newProfileVisited", this branch has no isHome check. After the ad it
                // notifies the listener, then broadcasts TYPE_NEW_MATCH on RxBus.
                BaseAds.getInstance().showNewNotificationInterstitial(mActivity as AppCompatActivity){
                    routeListener?.onNewNotification()
                    RxBus.getInstance().send(RxBus.Item(RxBus.Type.TYPE_NEW_MATCH))
                }
        }else if(type == "newMatchReminder"){
            BaseAds.getInstance().showNewNotificationInterstitial(mActivity as AppCompatActivity){
                routeListener?.onNone()
            }
        }

    }

    /**
     * Skipped for logged-out users. Otherwise it updates the last-seen time on the io scheduler,
     * registered through addDisposable, and the empty subscribers ignore both the result and any
     * error.
     */
    private fun updateNotificationsSeen(notificationId: String?) {
        if(!User.isLogged){
            return
        }
        mActivity.addDisposable(
            NotificationController.updateLastSeenAt()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }
                    ,{
                    }
                )
        )

        // The per-notification update is made only when an id was supplied, and it is scheduled
        // through mActivity.execute rather than addDisposable.
        if(notificationId != null) {
            mActivity.execute {
                NotificationController.updateAsSeen(notificationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                            }
                        , {
                            }
                    )
            }
        }
    }

    /**
     * Implemented by the host screen to switch its visible section; each routing branch calls at
     * most one of these methods.
     */
    interface RouteListener{
        fun onConversationEvent()
        fun onTopicEvent()
        fun onConversationGroupEvent()
        fun onUserInfoChange()
        fun onDiscoveryEvent()
        fun onForumsEvent()
        fun onNewNotification()
        fun onNone()
    }
}
