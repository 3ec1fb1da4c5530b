/*
 * Shows other users as a two-column grid with pull-to-refresh, paging and native ads mixed into
 * each page. Nothing loads until the portal arrives and, for a logged-in user, their UserInfo too;
 * only then does `initialized` let staleness checks reload. Each load goes to
 * `DiscoveryController` when logged in and to the portal otherwise. Page 0 replaces the grid and
 * scrolls to the top, while later pages append. Reloads come from a swipe, from the adapter's lazy
 * loader near the end of the list, from local bus events, and from the fragment being shown or the
 * app returning to the foreground after enough time.
 */
package com.fenranex.asiandating.views.home.sections.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.parse.GetCallback
import com.parse.ParseException
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseFragment
import com.fenranex.asiandating.base.RxBus
import com.fenranex.asiandating.base.cloud.DiscoveryController
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.databinding.FragmentDiscoveryBinding
import com.fenranex.asiandating.libs.GridLazyLoader
import com.fenranex.asiandating.libs.Logger
import com.fenranex.asiandating.models.Portal
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.views.discovery.DiscoveryAdapter
import com.fenranex.asiandating.views.discovery.DiscoveryItem
import com.fenranex.asiandating.views.user.login.LoginActivity
import com.fenranex.asiandating.views.user.profile.viewpager.ProfileViewPagerActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

class DiscoveryFragment : BaseFragment() {

    private lateinit var binding: FragmentDiscoveryBinding
    /**
     * Set only by a successful `onPortalLoaded`; portal loads call through it with a safe call, so
     * while it is null they query nothing.
     */
    private var portal: Portal? = null
    /**
     * Passed to portal queries and read by `showEmptyStateWhenReady` to pick the empty message; it
     * is filled only for a logged-in user.
     */
    var userInfo: UserInfo? = null
    lateinit var adapter: DiscoveryAdapter
    /**
     * Becomes true once the first load has been started, and `refreshIfStale` does nothing until
     * then.
     */
    private var initialized: Boolean = false
    /**
     * Stamp of the last visibility or foreground change, which `refreshIfStale` measures its
     * interval from.
     */
    private var lastUpdated: Date = Date()
    /**
     * Set by location or discovery-settings events so the next `onResume` reloads page 0 once and
     * clears it.
     */
    private var pendingReload: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDiscoveryBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * When the fragment is shown again, page 0 reloads only if more than 60 s passed since the
     * stamp. The stamp is reset whether it was shown or hidden. For example, hidden at 10:00:00
     * and shown at 10:00:45 is 45 s, under 60, so there is no reload.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshIfStale(false)
        }
        lastUpdated = Date()
    }

    override fun onResume() {
        super.onResume()
        if (pendingReload) {
            pendingReload = false
            loadUsers(page = 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `ITEMS_PER_ROW` is the span count; the `spanSizeLookup` below lets the adapter give an
        // item more than one column.
        val layoutManager = GridLayoutManager(baseActivity, ITEMS_PER_ROW)
        binding.recyclerView.layoutManager = layoutManager
        adapter = DiscoveryAdapter(baseActivity, binding.recyclerView)
        binding.recyclerView.adapter = adapter
        adapter.lazyLoader.setOnLoadMoreListener(loadMoreListener)

        adapter.setOnItemClickListener { openUser(it) }
        // The spinner starts at once because the first load waits for the portal callback.
        binding.swipeRefreshLayout.isRefreshing = true
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadUsers(page = 0)
        }

        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return adapter.getSpanSize(position)
            }
        }

        // Starts the chain portal → (UserInfo) → first `loadUsers`.
        Application.instance.getPortal { portal, e -> onPortalLoaded(portal, e) }

        addLocalEventListener {
            when (it.type) {
                RxBus.Type.TYPE_LOCATION_PERMISSION_ACCEPTED,
                RxBus.Type.TYPE_DISCOVERY_SETTINGS_UPDATED -> {
                    // Refetches the UserInfo so the new settings apply, then reloads page 0.
                    // `pendingReload` also asks `onResume` for a reload of page 0.
                    userInfo?.fetchInBackground(GetCallback<UserInfo> {
                        _, _ -> loadUsers(page = 0)
                    })
                    pendingReload = true
                }
                // Foreground return uses the longer 300 s threshold, then restamps.
                RxBus.Type.TYPE_GO_TO_FOREGROUND -> {
                    refreshIfStale(true)
                    lastUpdated = Date()
                }
                else -> {}
            }
        }
    }

    /**
     * The lazy loader supplies the next page index, so paging state lives in the adapter, not
     * here.
     */
    private val loadMoreListener = GridLazyLoader.OnLoadMoreListener { loadNextPage() }
    private fun loadNextPage() {
        loadUsers(page = adapter.lazyLoader.nextPage)
    }

    /**
     * A logged-out user is sent through login first, and the profile is opened from
     * `LoginActivity` afterwards.
     */
    private fun openUser(user: DiscoveryUser) {
        if (User.isLogged) {
            ProfileViewPagerActivity.openByUserInfoId(baseActivity, user.userInfoId)
        } else {
            LoginActivity.loginFirst(baseActivity) {
                LoginActivity.openFromUserProfile(baseActivity, user.userInfoId)
            }
        }
    }

    /**
     * Page 0 means a full reload; the source follows the current login state at call time.
     */
    private fun loadUsers(page: Int = 0) {
        if (User.isLogged) {
            loadUsersFromCloud(page)
        } else {
            loadUsersFromPortal(page)
        }
    }

    /**
     * Hides the empty message and shows the spinner. The query runs on the io scheduler, and
     * results come back on the main thread inside `execute`. An error only stops the spinner.
     */
    private fun loadUsersFromCloud(page: Int = 0) {
        binding.fragmentDiscoveryWelcomeTextView?.visibility = View.GONE
        binding.swipeRefreshLayout?.isRefreshing = true

        execute {
            DiscoveryController.all(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { users ->
                        if (page == 0 && users.isEmpty()) {
                            showEmptyStateWhenReady()
                        }
                        if (page == 0) {
                            adapter.clear()

                            val data = arrayListOf<DiscoveryItem>()
                            // The page index is passed along so the adapter can build items and
                            // place ads relative to that page.
                            data.addAll(adapter.getMakeFriendItemsFromDiscoveryUsers(page, users))

                            adapter.addNativeAds(data, page)
                            adapter.updateDataSet(data)
                            binding.recyclerView.scrollToPosition(0)
                        } else {
                            val data = adapter.getMakeFriendItemsFromDiscoveryUsers(page, users)

                            adapter.addNativeAds(data, page)
                            adapter.addItems(data)
                        }
                        binding.swipeRefreshLayout?.isRefreshing = false
                    },
                    {
                        binding.swipeRefreshLayout?.isRefreshing = false
                    }
                )
        }
    }

    /**
     * On a portal error nothing is stored and no load starts. A logged-in user whose UserInfo
     * fetch fails is also left uninitialized.
     */
    private fun onPortalLoaded(portal: Portal?, e: ParseException?) {
        if (e == null) {
            this.portal = portal
            if (User.isLogged) {
                User.loggedUser?.getUserInfo { userInfo, e0 ->
                    if (e0 == null) {
                        initialized = true
                        this.userInfo = userInfo
                        loadUsers()
                    }
                }
            } else {
                initialized = true
                loadUsers()
            }
        }
    }

    private fun loadUsersFromPortal(page: Int = 0) {
        binding.fragmentDiscoveryWelcomeTextView?.visibility = View.GONE
        binding.swipeRefreshLayout?.isRefreshing = true

        // Portal results are wrapped as `DiscoveryUser` with -1 and nulls for the fields the cloud
        // path fills. The `isAdded` check keeps a late callback from touching a detached fragment.
        portal?.findAllUsers(page , userInfo) { userInfos, e ->
            if (e == null && isAdded) {
                if (page == 0) {
                    adapter.clear()

                    val data = arrayListOf<DiscoveryItem>()
                    data.addAll(adapter.getMakeFriendItems(page, userInfos.map { DiscoveryUser(it, -1, null, null) }))

                    adapter.addNativeAds(data, page)
                    adapter.updateDataSet(data)
                    binding.recyclerView.scrollToPosition(0)
                } else {
                    val data = adapter.getMakeFriendItems(page, userInfos.map { DiscoveryUser(it, -1, null, null) })

                    adapter.addNativeAds(data, page)
                    adapter.addItems(data)
                }
            } else {
                Logger.error("Error on findDiscoveryUsers")
                Logger.error(e)
            }
            binding.swipeRefreshLayout?.isRefreshing = false
            // The empty message is shown only for an error-free first page with no users.
            if (e == null && page == 0 && userInfos.isEmpty()) {
                showEmptyStateWhenReady()
            }
        }
    }

    /**
     * Picks 300 s after a foreground return or 60 s after being shown. For example, with a stamp
     * of 12:00:00 and a foreground return at 12:04:00, 240 s is not past 300, so nothing reloads.
     */
    private fun refreshIfStale(isOnResume: Boolean) {
        if (!initialized) {
            return
        }
        val intervalThresholdSeconds = if (isOnResume) RESUME_REFRESH_INTERVAL_SECONDS else HIDDEN_REFRESH_INTERVAL_SECONDS

        // Compares in milliseconds, so the threshold in seconds is scaled by 1000.
        if (lastUpdated.time + intervalThresholdSeconds * 1000 < Date().time) {
            binding.swipeRefreshLayout.isRefreshing = true
            loadUsers(page = 0)
        }
    }

    /**
     * `post` defers the update until the text view's message queue runs it. The distance setting
     * on UserInfo picks which empty message is shown.
     */
    internal fun showEmptyStateWhenReady() {
        binding.fragmentDiscoveryWelcomeTextView?.post {
            if (userInfo?.isDiscoveryDistanceEnable == true) {
                baseActivity.runOnUiThread { binding.fragmentDiscoveryWelcomeTextView?.setText(R.string.there_are_no_users_yet_at_the_selected_distance) }
                baseActivity.runOnUiThread { binding.fragmentDiscoveryWelcomeTextView?.visibility = View.VISIBLE }
                baseActivity.runOnUiThread { binding.fragmentDiscoveryWelcomeTextView?.invalidate() }
            } else {
                baseActivity.runOnUiThread { binding.fragmentDiscoveryWelcomeTextView?.setText(R.string.there_are_no_online_users_now) }
                baseActivity.runOnUiThread { binding.fragmentDiscoveryWelcomeTextView?.visibility = View.VISIBLE }
                baseActivity.runOnUiThread { binding.fragmentDiscoveryWelcomeTextView?.invalidate() }
            }
        }
    }

    /**
     * Refresh intervals are in seconds, and `TAG` exposes the log tag.
     */
    companion object {
        const val ITEMS_PER_ROW = 2
        private const val HIDDEN_REFRESH_INTERVAL_SECONDS = 60
        private const val RESUME_REFRESH_INTERVAL_SECONDS = 300
        private const val LOG_TAG = "DiscoveryFragment"
        val TAG: String get() = LOG_TAG
        @Suppress("unused")
        fun newInstance(): BaseFragment = DiscoveryFragment()
    }
}
