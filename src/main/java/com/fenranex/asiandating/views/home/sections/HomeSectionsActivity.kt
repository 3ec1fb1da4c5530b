/*
 * Hosts three tab fragments in a ViewPager and keeps the toolbar's notifications badge in step
 * with the unseen total, reloading it on resume and on RxBus seen and match events. The launching
 * intent is routed at creation and again for each new intent. The router answers through the
 * RouteListener overrides, which either open another screen, switch tabs or do nothing. Location
 * permission handling is delegated to AskForPermissionsInHome, and permission results and onStop
 * are forwarded to it.
 */
package com.fenranex.asiandating.views.home.sections

import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.parse.GetCallback
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.RxBus
import com.fenranex.asiandating.base.cloud.NotificationController
import com.fenranex.asiandating.databinding.NavigationViewHomeHeaderBinding
import com.fenranex.asiandating.databinding.ToolbarHomeTabsBinding
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.libs.dialog.exit.ad.NativeAdExitV2Dialog
import com.fenranex.asiandating.libs.tabs.TabsViewPagerAdapter
import com.fenranex.asiandating.libs.tabs.WhiteTabBadgeView
import com.fenranex.asiandating.models.Photo
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.views.conversation.list.ConversationsListActivity
import com.fenranex.asiandating.views.home.sections.fragments.DiscoveryFragment
import com.fenranex.asiandating.views.home.sections.fragments.LikeOrNotDiscoveryFragment
import com.fenranex.asiandating.views.home.tabs.UsersOnlineView
import com.fenranex.asiandating.views.newsfeed.feed.NewsFeedTabFragment
import com.fenranex.asiandating.views.notification.tabs.NotificationsTabsActivity
import com.fenranex.asiandating.views.user.info.UserInfoActivity
import com.fenranex.asiandating.views.user.login.LoginActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The home: the discovery, like-or-not and news feed sections in tabs, the toolbar's
 * conversations and notifications entries (with the unseen likes, matches and visits), the
 * drawer header, the members-online bar and the exit confirmation on back. The launching intent's
 * "type" is routed through NewHomeNotificationSectionsRouter.
 */
class HomeSectionsActivity : BaseActivity(), NewHomeNotificationSectionsRouter.RouteListener {

    private val askForPermissionsInHome = AskForPermissionsInHome(this)
    private lateinit var viewPager: ViewPager
    private lateinit var adapter: TabsViewPagerAdapter
    private lateinit var notificationsBadge: WhiteTabBadgeView
    private val exitDialog = NativeAdExitV2Dialog(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_sections)

        val toolbar = ToolbarHomeTabsBinding.bind(findViewById(R.id.toolbar))
        setSupportActionBar(toolbar.toolbar)
        toolbar.toolbarConversationsRelativeLayout.setOnClickListener { onConversationEvent() }
        toolbar.toolbarNotificationsRelativeLayout.setOnClickListener { onNewNotification() }
        notificationsBadge = WhiteTabBadgeView(this)
        notificationsBadge.setTabTitle(R.string.notifications)
        toolbar.toolbarNotificationsRelativeLayout.addView(notificationsBadge.getView())
        // Only the seen and new-match event types reload the badge count; every other event is
        // ignored.
        addDisposable(RxBus.instance.toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe {
            when (it.type) {
                RxBus.Type.TYPE_NOTIFICATION_SEEN, RxBus.Type.TYPE_LIKED_ME_SEEN, RxBus.Type.TYPE_MATCHES_SEEN,
                RxBus.Type.TYPE_NEW_MATCH -> loadUnseenNotifications()
                else -> {}
            }
        })

        adapter = TabsViewPagerAdapter(supportFragmentManager)
        // The order of this list fixes the tab indexes used by onDiscoveryEvent (0) and
        // onNewsFeedEvent (2), so reordering it changes which tab those routes show.
        adapter.updateDataSet(
            listOf(
                TabsViewPagerAdapter.Item(DiscoveryFragment.newInstance(), getString(R.string.home_section_discovery)),
                TabsViewPagerAdapter.Item(LikeOrNotDiscoveryFragment.newInstance(), getString(R.string.home_section_like_or_not)),
                TabsViewPagerAdapter.Item(NewsFeedTabFragment.newInstance(), getString(R.string.home_section_news_feed))
            )
        )
        viewPager = findViewById(R.id.home_view_pager)
        viewPager.adapter = adapter
        findViewById<TabLayout>(R.id.home_tab_layout).setupWithViewPager(viewPager)

        bindDrawerHeader()
        UsersOnlineView(this).show()
        exitDialog.load()
        // Passing this as listener makes the router's result arrive through the overrides below;
        // the instance is not kept.
        NewHomeNotificationSectionsRouter(this, this)
        if (User.isLogged) {
            askForPermissionsInHome.askForLocationPermissions(null)
        }
    }

    override fun onResume() {
        super.onResume()
        loadUnseenNotifications()
    }

    /**
     * Skipped when no user is logged in. The total unseen count is fetched off the main thread and
     * set on the badge, and a failed fetch leaves the badge as it was.
     */
    private fun loadUnseenNotifications() {
        if (!User.isLogged) return
        execute {
            NotificationController.totalUnseenCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ notificationsBadge.setBadge(it) }, { })
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent from here on, including for the router
        // built next.
        setIntent(intent)
        NewHomeNotificationSectionsRouter(this, this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded after the platform handling so the location provider behind
        // AskForPermissionsInHome receives the grant results.
        askForPermissionsInHome.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStop() {
        super.onStop()
        askForPermissionsInHome.onStop()
    }

    private fun bindDrawerHeader() {
        // Uses the drawer's first header view. With no logged user the name shows the log-in text
        // and no photo is fetched. The photo loads only if the fetch returned one and the activity
        // is not yet destroyed, since the callback can arrive after teardown.
        val header = NavigationViewHomeHeaderBinding.bind(findViewById<NavigationView>(R.id.nav_view).getHeaderView(0))
        val user = User.loggedUser
        header.navWelcomeDisplayNameTextView.text = user?.displayName ?: getString(R.string.log_in)
        user?.profilePhoto?.fetchIfNeededInBackground(GetCallback<Photo> { photo, _ ->
            if (photo != null && !isDestroyed) Image.loadCircle(this, photo.thumbnailUrl, header.navProfilePhotoImageView)
        })
        // Both the photo and the settings row open the profile, going through
        // LoginActivity.loginFirst before UserInfoActivity.
        header.navProfilePhotoImageView.setOnClickListener { openMyProfile() }
        header.navSettingsRelativeLayout.setOnClickListener { openMyProfile() }
    }

    private fun openMyProfile() = LoginActivity.loginFirst(this) { UserInfoActivity.open(this) }

    /**
     * Back never finishes the activity directly; it shows the exit dialog that onCreate already
     * loaded.
     */
    override fun onBackPressed() = exitDialog.show()

    override fun isHome(): Boolean = true

    override fun onConversationEvent() = ConversationsListActivity.open(this)

    /**
     * Group conversation routes land on the same conversations list.
     */
    override fun onConversationGroupEvent() = onConversationEvent()

    override fun onDiscoveryEvent() {
        viewPager.currentItem = 0
    }

    /**
     * Forum, topic and none routes are accepted and ignored.
     */
    override fun onForumsEvent() {}

    override fun onNewNotification() = NotificationsTabsActivity.open(this)

    override fun onNewsFeedEvent() {
        viewPager.currentItem = 2
    }

    override fun onNone() {}

    override fun onTopicEvent() {}

    /**
     * Rebinds the whole header, so the name, photo and click listeners are all set again.
     */
    override fun onUserInfoChange() = bindDrawerHeader()
}
