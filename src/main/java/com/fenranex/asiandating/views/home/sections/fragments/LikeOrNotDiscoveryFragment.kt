/*
 * Shows a swipeable stack of discovery users that the viewer likes or passes on, loads more users
 * page by page, and mixes in native and interstitial ads. onViewCreated wires the fling listener,
 * the two buttons and the event bus, then fetches the portal (and, when logged in, the viewer's
 * UserInfo) before the first load. load is guarded by the loading and noMoreUsers flags, and
 * fetchUsers sends it either to the backend discovery call for logged-in viewers or to the portal
 * query for others. Results go into the adapter and advance page, card exits send likes through
 * createMatchForItem, and swipeCount paces interstitials. reload resets the paging state, and
 * onResume calls it after a settings change or when the stack has emptied.
 */
package com.fenranex.asiandating.views.home.sections.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorentzos.flingswipe.SwipeFlingAdapterView
import com.parse.FindCallback
import com.parse.GetCallback
import com.parse.ParseException
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseFragment
import com.fenranex.asiandating.base.RxBus
import com.fenranex.asiandating.base.ads.AdsHelper
import com.fenranex.asiandating.base.ads.InterstitialAd
import com.fenranex.asiandating.base.ads.nativead.NativeAd
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.databinding.FragmentLikeOrNotDiscoveryBinding
import com.fenranex.asiandating.inlines.toModel
import com.fenranex.asiandating.libs.Logger
import com.fenranex.asiandating.libs.SharedPreferencesHelper
import com.fenranex.asiandating.libs.dialog.tutorial.LikeOrNotTutorialDialog
import com.fenranex.asiandating.models.Portal
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.views.discovery.likeornot.LikeOrNotDiscoveryAdapter
import com.fenranex.asiandating.views.home.likeornot.ItsAMatchDialog
import com.fenranex.asiandating.views.user.login.LoginActivity
import com.fenranex.asiandating.views.user.newprofile.NewProfileActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LikeOrNotDiscoveryFragment : BaseFragment() {

    private lateinit var binding: FragmentLikeOrNotDiscoveryBinding
    private var portal: Portal? = null
    private var userInfo: UserInfo? = null

    private val userList: ArrayList<Any> = ArrayList()
    private var adapter: LikeOrNotDiscoveryAdapter? = null
    /**
     * Advanced only after a successful, non-error fetch and reset to 0 by reload.
     */
    private var page: Int = 0
    /**
     * Set once a fetch returns an empty list; load then does nothing until reload clears it.
     */
    private var noMoreUsers: Boolean = false

    private var nativeAd: NativeAd? = null

    /**
     * Stops overlapping fetches; the fetch callback clears it whether or not the fetch succeeded,
     * so a later load can retry.
     */
    private var loading: Boolean = false
    /**
     * Set by the discovery-settings event so that the next onResume reloads the stack.
     */
    private var refreshOnResume: Boolean = false
    private var interstitialAd: InterstitialAd? = null

    /**
     * Counts only button-driven swipes made through swipeCard, not drag gestures.
     */
    private var swipeCount = 0

    /**
     * With 20, an interstitial is shown on button swipes 20, 40, … and preloaded on swipes 10, 30,
     * 50, ….
     */
    private val ADS_INTERVAL = 20

    private val NATIVE_AD_REFRESH_SECONDS = 60
    /**
     * Time of the last native ad request; compared against NATIVE_AD_REFRESH_SECONDS when a card
     * is removed.
     */
    private var lastNativeAdTime = Date()

    /**
     * Set when the matching tutorial dialog is confirmed and cleared again on the next card exit
     * to that side.
     */
    var leftTutorialAccepted: Boolean = false
    var rightTutorialAccepted: Boolean = false

    /**
     * Keeps the first onResume from reloading an empty adapter, because onViewCreated starts the
     * first fetch itself.
     */
    private var resumeCount = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLikeOrNotDiscoveryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        if (refreshOnResume) {
            refreshOnResume = false
            reload()
        } else if (resumeCount > 0 && !noMoreUsers && adapter?.count == 0) {
            reload()
        }
        resumeCount++

        interstitialAd?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is disabled, but the spinner runs until the first page arrives.
        binding.swipeRefreshLayout.isEnabled = false
        binding.swipeRefreshLayout.isRefreshing = true

        adapter = LikeOrNotDiscoveryAdapter(baseActivity)
        binding.swipeFlingAdapterView.setFlingListener(object : SwipeFlingAdapterView.onFlingListener {
            override fun removeFirstObjectInAdapter() {
                adapter?.removeAt(0)
                // A new native ad is requested when none exists or the last request is over 60 s
                // old: for example, a removal at 45 s keeps the ad, and one at 61 s requests a new
                // ad.
                if (nativeAd == null || Date().time > lastNativeAdTime.time + NATIVE_AD_REFRESH_SECONDS * 1000) {
                    checkAndLoadNativeAd()
                    lastNativeAdTime = Date()
                }
            }

            override fun onLeftCardExit(dataObject: Any) {
                // By the time this runs the card has already left the stack, so a viewer who is
                // not logged in loses it and sees the login prompt instead; no dislike is sent.
                if (!User.isLogged) {
                    LoginActivity.loginFirst(baseActivity) { LoginActivity.open(baseActivity) }
                    return
                }
                updateWelcomeText()

                leftTutorialAccepted = false
                createMatchForItem(dataObject, false)
            }

            override fun onRightCardExit(dataObject: Any) {
                if (!User.isLogged) {
                    LoginActivity.loginFirst(baseActivity) { LoginActivity.open(baseActivity) }
                    return
                }
                updateWelcomeText()
                rightTutorialAccepted = false
                createMatchForItem(dataObject, true)
            }

            // Can fire several times as the stack shrinks; the flags in load keep this to one
            // fetch at a time.
            override fun onAdapterAboutToEmpty(itemsInAdapter: Int) {
                load()
            }

            override fun onScroll(progress: Float) {
            }
        })

        binding.swipeFlingAdapterView.setOnItemClickListener { itemPosition, _ ->
            if (!User.isLogged) {
                LoginActivity.loginFirst(baseActivity) { LoginActivity.open(baseActivity) }
                return@setOnItemClickListener
            }
            val item = adapter!!.getItem(itemPosition)
            // Only user cards open a profile; taps on other item types are ignored.
            if (item.type == LikeOrNotDiscoveryAdapter.LikeOrNotDiscoveryItem.Type.DISCOVERY_USER) {
                NewProfileActivity.open(baseActivity, item.discoveryUser!!)
            }
        }
        binding.swipeFlingAdapterView.adapter = adapter

        // Shows a one-time dialog before the first like. If the dialog is dismissed without
        // confirming, the callback does not run, so no card is swiped and the dialog appears again
        // on the next tap.
        fun showLikeTutorial(callback: () -> Unit) {
            if (!SharedPreferencesHelper.instance.introLikeOrNotTapRightShown) {
                LikeOrNotTutorialDialog(baseActivity)
                    .setTitle(getString(R.string.like_question))
                    .setBody(getString(R.string.tapping_the_heart_indicates_you_liked_who_you_see, LikeOrNotDiscoveryAdapter.anyItemToDisplayName(adapter?.getItemAt(0))))
                    .setOkMessage(getString(R.string.like))
                    .withListener {
                        if (it) {
                            SharedPreferencesHelper.instance.introLikeOrNotTapRightShown = true
                            rightTutorialAccepted = true
                            callback()
                        }
                    }.show()
            } else {
                callback()
            }
        }

        fun showNotInterestedTutorial(callback: () -> Unit) {
            if (!SharedPreferencesHelper.instance.introLikeOrNotTapLeftShown) {
                LikeOrNotTutorialDialog(baseActivity)
                    .setTitle(getString(R.string.not_interested_question))
                    .setBody(getString(R.string.tapping_the_x_indicates_you_are_not_interested_in_who_you_see, LikeOrNotDiscoveryAdapter.anyItemToDisplayName(adapter?.getItemAt(0))))
                    .setOkMessage(getString(R.string.not_interested))
                    .withListener {
                        if (it) {
                            SharedPreferencesHelper.instance.introLikeOrNotTapLeftShown = true
                            leftTutorialAccepted = true
                            callback()
                        }
                    }.show()
            } else {
                callback()
            }
        }

        // Button taps pass through the tutorial first, then swipe the top card programmatically,
        // which ends in onRightCardExit or onLeftCardExit.
        binding.yesButton.setOnClickListener { showLikeTutorial { swipeCard(true) } }
        binding.noButton.setOnClickListener { showNotInterestedTutorial { swipeCard(false) } }

        addLocalEventListener {
            when (it.type) {
                RxBus.Type.TYPE_NETWORK_CONNECTED -> load()
                RxBus.Type.TYPE_DISCOVERY_SETTINGS_UPDATED -> {
                    // A settings update reloads once the refreshed UserInfo arrives, and it also
                    // arms refreshOnResume, so returning to the fragment reloads again.
                    userInfo?.fetchInBackground(GetCallback<UserInfo> { _, _ -> reload() })
                    refreshOnResume = true
                }
                else -> {}
            }
        }

        // Logged-in viewers need both the portal and their UserInfo before loading, because load
        // returns early while userInfo is null.
        if (User.isLogged) {
            addDisposable(Application.instance
                .portalAsync.flatMap {
                    portal = it
                    User.loggedUser!!.getUserInfoAsync()
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    userInfo = it
                    load()
                    checkAndLoadNativeAd()
                    interstitialAd = InterstitialAd(baseActivity, true)
                }, {
                    Log.e(TAG, "Portal or user info fetch failed", it)
                    // The isAdded check keeps the binding from being touched after the fragment
                    // has left its activity.
                    if (isAdded) binding.swipeRefreshLayout.isRefreshing = false
                }))

        } else {
            addDisposable(Application.instance
                .portalAsync.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    portal = it
                    load()
                    checkAndLoadNativeAd()
                    interstitialAd = InterstitialAd(baseActivity, true)
                }, {
                    Log.e(TAG, "Portal fetch failed", it)
                    if (isAdded) binding.swipeRefreshLayout.isRefreshing = false
                }))
        }
    }

    /**
     * Each call where ads are allowed creates a new NativeAd and overwrites the stored reference.
     * Errors from the ads check are ignored.
     */
    private fun checkAndLoadNativeAd() {
        addDisposable(AdsHelper.shouldShowAdsAsync()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                if (it && isAdded) {
                    binding.nativeAdParentContainer.visibility = View.VISIBLE
                    nativeAd = NativeAd(baseActivity, NativeAd.Size.SIZE_100)
                    nativeAd?.load(null)
                    nativeAd?.show(binding.nativeAdContainer)
                }
            }, {

            }))
    }

    private fun fetchUsers(page: Int, callback: ((userList: List<DiscoveryUser>?, parseException: ParseException?) -> Unit)?) {
        if (User.isLogged) {
            // Logged-in viewers always request page 0, and fetchDiscoveryUsers sends the ids of
            // the user cards still in the adapter along with the request.
            fetchDiscoveryUsers(0, callback)
        } else {
            findUsersFromPortal(page, callback)
        }
    }

    private fun fetchDiscoveryUsers(page: Int, callback: ((userList: List<DiscoveryUser>?, parseException: ParseException?) -> Unit)?) {
        val userInfoIdList = mutableListOf<String>()
        adapter?.items?.forEach {
            if (it.type == LikeOrNotDiscoveryAdapter.LikeOrNotDiscoveryItem.Type.DISCOVERY_USER &&
                    it.discoveryUser?.userInfoId != null)
                userInfoIdList.add(it.discoveryUser.userInfoId)
        }

        // Runs on the main thread. Any failure is wrapped in a ParseException so the callback has
        // the same shape as on the portal path.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val userInfos = baseActivity.backendManager.backend().discoveryUser.discoveryUsers(userInfoIdList, page)
                callback?.invoke(userInfos.map {
                    it.toModel() }, null)
            } catch (exception: Exception) {
                callback?.invoke(null, ParseException(exception))
            }
        }
    }

    private fun reload() {
        adapter?.clear()
        page = 0
        noMoreUsers = false
        // loading is cleared as well, so the fresh load starts even if an earlier fetch was still
        // marked as running.
        loading = false
        load()
    }

    private fun swipeCard(right: Boolean) {
        // Selecting the top card programmatically triggers the same exit callbacks as a drag
        // gesture.
        val action = {
            if (isAdded) {
                try {
                    if (right) binding.swipeFlingAdapterView.topCardListener.selectRight()
                    else binding.swipeFlingAdapterView.topCardListener.selectLeft()
                } catch (e: Exception) {
                    // Any exception from the card selection is logged, and that swipe is dropped.
                    Logger.error(e)
                }
            }
        }

        // Show an interstitial every ADS_INTERVAL swipes and preload it halfway
        if (swipeCount != 0 && swipeCount % ADS_INTERVAL == 0) {
            interstitialAd?.setOnAdClosedCallback { action() }
            interstitialAd?.show(baseActivity)
        } else if (swipeCount != 0 && swipeCount % (ADS_INTERVAL / 2) == 0) {
            interstitialAd?.loadSafe()
            action()
        } else {
            action()
        }
        swipeCount++
    }

    /**
     * The lock is the fragment instance itself, so concurrent callers check and set loading one at
     * a time.
     */
    @Synchronized
    private fun load() {
        if (!noMoreUsers && !loading) {
            // This early return is not lost: the UserInfo subscription in onViewCreated calls load
            // again once userInfo is set.
            if (User.isLogged && userInfo == null) return

            loading = true
            binding.swipeRefreshLayout?.isRefreshing = true
            fetchUsers(page) { list, e ->
                if (e == null && isAdded) {
                    binding.swipeRefreshLayout?.isRefreshing = false
                    if (list!!.isEmpty()) noMoreUsers = true
                    updateWelcomeText()
                    adapter?.updateDataSet(list, page)
                    page++
                }
                loading = false
            }
        }
    }

    /**
     * The message depends on whether distance filtering is on, and it is visible only when the end
     * of the results was reached and the stack is empty.
     */
    private fun updateWelcomeText() {
        if (!isAdded) return

        if (userInfo?.isDiscoveryDistanceEnable == true)
            binding.welcomeTextView.text = getString(R.string.there_are_no_users_yet_at_the_selected_distance)
        else
            binding.welcomeTextView.text = getString(R.string.there_are_no_online_users_now)
        binding.welcomeTextView.visibility = View.GONE
        if (noMoreUsers && adapter?.count == 0) binding.welcomeTextView.visibility = View.VISIBLE
    }

    private fun createMatchForItem(dataObject: Any, isLiked: Boolean) {
        // Any object other than an adapter item fails this cast. Non-user items such as ads are
        // skipped below.
        val item = (dataObject as LikeOrNotDiscoveryAdapter.LikeOrNotDiscoveryItem)
        if (item.type != LikeOrNotDiscoveryAdapter.LikeOrNotDiscoveryItem.Type.DISCOVERY_USER) return

        GlobalScope.launch(Dispatchers.Main) {
            try {
                // true when the user had liked back: a match, shown with its dialog.
                if (baseActivity.backendManager.backend().match.createMatch(item.discoveryUser!!.userInfoId, isLiked))
                    ItsAMatchDialog.open(baseActivity, item.discoveryUser.userInfoId)
            } catch (exception: Exception) {
                Log.e("Err", "CreateMatches ======> $exception")
            }
        }
    }

    private fun findUsersFromPortal(page: Int, callback: ((userList: List<DiscoveryUser>?, parseException: ParseException?) -> Unit)?) {
        // When portal is still null, nothing is requested and the callback is not invoked.
        portal?.findAllUsers(page, userInfo, FindCallback { list, e -> toDiscoveryUsers(callback, list, e) })
    }

    /**
     * Adapts the portal's UserInfo results to the DiscoveryUser list used by the logged-in path,
     * building each entry with -1 and two nulls. An error is passed on with a null list.
     */
    private fun toDiscoveryUsers(function: ((List<DiscoveryUser>?, ParseException?) -> Unit)?,
                                 userInfos: List<UserInfo>,
                                 e: ParseException?) {
        if (e != null)
            function?.invoke(null, e)
        else {
            val discoveryUsers = mutableListOf<DiscoveryUser>()
            for (userInfo in userInfos) {
                discoveryUsers.add(DiscoveryUser(userInfo, -1, null, null))
            }
            function?.invoke(discoveryUsers, e)
        }
    }

    companion object {
        const val TAG: String = "LikeOrNotDiscoveryFragment"
        fun newInstance(): LikeOrNotDiscoveryFragment {
            return LikeOrNotDiscoveryFragment()
        }
    }
}
