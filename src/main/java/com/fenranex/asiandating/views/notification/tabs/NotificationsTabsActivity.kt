package com.fenranex.asiandating.views.notification.tabs

import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.RxBus
import com.fenranex.asiandating.base.cloud.LikedMeController
import com.fenranex.asiandating.base.cloud.MatchController
import com.fenranex.asiandating.base.cloud.ProfileVisitedController
import com.fenranex.asiandating.base.cloud.UserInfoController
import com.fenranex.asiandating.databinding.ContentNotificationsTabsBinding
import com.fenranex.asiandating.libs.tabs.TabBadgeView
import com.fenranex.asiandating.libs.tabs.TabsViewPagerAdapter
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.views.home.sections.fragments.notifications.ProfileVisitedListFragment
import com.fenranex.asiandating.views.home.sections.fragments.notifications.liked.LikedMeFragment
import com.fenranex.asiandating.views.home.sections.fragments.notifications.matches.MatchesListFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Who visited my profile, my matches and who liked me, in tabs with their unseen counts. The tab
 * shown is marked seen on the backend (the matches tab marks itself).
 */
class NotificationsTabsActivity : BaseActivity() {

    companion object {
        /**
         * In the order of the tabs.
         */
        enum class NotificationCurrentTab {
            /**
             * The ordinals are the pager positions and tab indexes, so the fragments added in
             * onCreate must keep this order.
             */
            ProfileVisit, Matches, LikedMe
        }

        private const val EXTRA_TAB = "tab"

        fun open(activity: BaseActivity) {
            activity.startActivity(Intent(activity, NotificationsTabsActivity::class.java))
        }

        fun openSelectedTab(activity: BaseActivity, tab: NotificationCurrentTab) {
            val intent = Intent(activity, NotificationsTabsActivity::class.java)
            intent.putExtra(EXTRA_TAB, tab.name)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ContentNotificationsTabsBinding
    private val badges = HashMap<NotificationCurrentTab, TabBadgeView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications_tabs)
        title = getString(R.string.notifications)

        binding = ContentNotificationsTabsBinding.bind(findViewById(R.id.notifications_tabs_content))
        val adapter = TabsViewPagerAdapter(supportFragmentManager)
        adapter.updateDataSet(
            listOf(
                TabsViewPagerAdapter.Item(ProfileVisitedListFragment.newInstance(), getString(R.string.profile_visits)),
                TabsViewPagerAdapter.Item(MatchesListFragment.newInstance(), getString(R.string.matches)),
                TabsViewPagerAdapter.Item(LikedMeFragment.newInstance(), getString(R.string.likes))
            )
        )
        binding.viewPager.adapter = adapter
        // With three tabs, a limit of three keeps every page's fragment alive, so switching tabs
        // never rebuilds one.
        binding.viewPager.offscreenPageLimit = NotificationCurrentTab.values().size

        val tabLayout = findViewById<TabLayout>(R.id.notifications_tab_layout)
        tabLayout.setupWithViewPager(binding.viewPager)
        for (tab in NotificationCurrentTab.values()) {
            val badge = TabBadgeView(this)
            // A custom view replaces the tab's own title, so the badge has to carry the title
            // itself.
            badge.setTabTitle(adapter.getPageTitle(tab.ordinal).toString())
            badges[tab] = badge
            tabLayout.getTabAt(tab.ordinal)?.customView = badge.view
        }

        // valueOf throws on a name outside the enum; only openSelectedTab sets this extra, and it
        // uses tab.name. With no extra, the first tab is shown.
        val selected = intent.getStringExtra(EXTRA_TAB)?.let { NotificationCurrentTab.valueOf(it) }
            ?: NotificationCurrentTab.ProfileVisit
        binding.viewPager.currentItem = selected.ordinal
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                markSeen(NotificationCurrentTab.values()[position])
            }
        })

        // Without a logged user nothing is loaded or marked, and the badges stay as they were
        // created.
        if (User.isLogged) {
            loadUnseenCount(NotificationCurrentTab.ProfileVisit, ProfileVisitedController.countUnseenProfileVisits())
            loadUnseenCount(NotificationCurrentTab.Matches, MatchController.unseenCount())
            loadUnseenCount(NotificationCurrentTab.LikedMe, LikedMeController.unseenCount())
            markSeen(selected)
        }
    }

    /**
     * The tab on screen shows no count: it is being marked seen.
     */
    private fun loadUnseenCount(tab: NotificationCurrentTab, count: Single<Int>) {
        execute {
            count.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The current page is read when the count arrives, not when it was requested.
                    badges[tab]?.setBadge(if (binding.viewPager.currentItem == tab.ordinal) 0 else it)
                }, {
                })
        }
    }

    /**
     * Runs for the first tab shown and again on every page change.
     */
    private fun markSeen(tab: NotificationCurrentTab) {
        // The badge is cleared at once, before the backend update is sent.
        badges[tab]?.setBadge(0)
        val update = when (tab) {
            NotificationCurrentTab.ProfileVisit -> UserInfoController.updateLastProfileVisitsSeenAt()
            NotificationCurrentTab.LikedMe -> UserInfoController.updateLastLikedMeSeenAt()
            // MatchesListFragment marks the matches seen when it is shown.
            NotificationCurrentTab.Matches -> return
        }
        execute {
            update.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The Matches tab returns earlier, so only ProfileVisit reaches the
                    // notification-seen type.
                    val type = if (tab == NotificationCurrentTab.LikedMe) RxBus.Type.TYPE_LIKED_ME_SEEN else RxBus.Type.TYPE_NOTIFICATION_SEEN
                    RxBus.instance.send(RxBus.Item(type))
                }, {
                })
        }
    }
}
