/*
 * Shows one user's profile as a list. onViewCreated takes the user info id from the arguments and
 * fetches that UserInfo. A logged-in viewer's fetch goes through a discovery record first. load()
 * then fills the adapter, reveals the send-message bar and records a profile visit. The fragment
 * reports its loaded UserInfo to the host ProfileViewPagerActivity through a callback, but only
 * while its id matches the activity's selected id. The send button shows an interstitial ad and
 * opens a conversation when the ad closes, or sends a logged-out viewer to log in.
 */
package com.fenranex.asiandating.views.user.profile.viewpager

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Analytics
import com.fenranex.asiandating.base.BaseFragment
import com.fenranex.asiandating.base.ads.InterstitialAd
import com.fenranex.asiandating.base.cloud.DiscoveryController
import com.fenranex.asiandating.base.cloud.ProfileVisitedController
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.databinding.FragmentProfileBinding
import com.fenranex.asiandating.libs.Logger
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.views.conversation.conversation.ConversationActivity
import com.fenranex.asiandating.views.user.login.LoginActivity
import com.fenranex.asiandating.views.user.profile.ProfileAdapter
import com.fenranex.asiandating.views.user.profile.ProfileItem
import com.wooplr.spotlight.SpotlightView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ProfileFragment : BaseFragment() {

    private lateinit var binding: FragmentProfileBinding
    private lateinit var adapter: ProfileAdapter
    /**
     * Holds the spotlight last built by showSpotlight.
     */
    private var spotlightView: SpotlightView? = null
    /**
     * Read from the arguments in onViewCreated; only when true does load() try to show the
     * send-message spotlight.
     */
    private var showSpotlightView = false

    var profileVisited = false
    /**
     * Copied from the "userInfoId" argument in onViewCreated and used to start the fetch.
     */
    var userInfoId: String? = null
    /**
     * Set only on the logged-in fetch path; when present, load() builds the header item from it as
     * well as from userInfo.
     */
    private var discoveryUser: DiscoveryUser? = null

    /**
     * Requires userInfo to be loaded, since every item is built from it; both callers assign
     * userInfo before calling this. The list always has two items, the info header first and then
     * the photos.
     */
    fun load() {
        val items = mutableListOf<ProfileItem>()
        if (discoveryUser != null) {
            items.add(
                ProfileItem(
                    discoveryUser as DiscoveryUser,
                    userInfo!!,
                    userInfo!!.user,
                    ProfileItem.Type.USER_INFO
                )
            )
        } else {
            items.add(ProfileItem(userInfo!!, userInfo!!.user, ProfileItem.Type.USER_INFO))
        }

        items.add(ProfileItem(userInfo!!, userInfo!!.user, ProfileItem.Type.USER_PROFILE_PHOTOS))

        // Replaces whatever the adapter held.
        adapter.updateDataSet(items)

        // Ends the spinner that onViewCreated started.
        hideIndeterminateProgressBar()

        // -- Launch the spotlight messages.
        if (!User.isLogged) {
            // A logged-out viewer always gets the send bar, because tapping it routes to login
            // instead of a conversation.
            binding.sendMessageView.sendMessageViewContainer?.visibility = View.VISIBLE
            try {
                if (showSpotlightView) {
                    showSpotlight(
                        binding.sendMessageView.sendMessageTextView,
                        "IntroProfileSendPrivateMessage",
                        getString(R.string.send_a_private_message),
                        getString(R.string.use_this_button_to_send_a_private_message)
                    )
                }
            } catch (exception: Exception) {
                Logger.error(exception)
            }
        } else if ((User.loggedUser != userInfo!!.user) && !userInfo!!.user.isSys) {
            // A logged-in viewer gets the bar only on someone else's profile and never on one
            // flagged isSys.
            binding.sendMessageView.sendMessageViewContainer.visibility = View.VISIBLE
            try {
                if (showSpotlightView) {
                    showSpotlight(
                        binding.sendMessageView.sendMessageTextView,
                        "IntroProfileSendPrivateMessage",
                        getString(R.string.send_a_private_message),
                        getString(R.string.use_this_button_to_send_a_private_message)
                    )
                }
            } catch (exception: Exception) {
                Logger.error(exception)
            }
        }
        // The visit is recorded only for a logged-in viewer looking at another user; its result
        // and any error are ignored.
        if (User.isLogged && userInfo != null && User.loggedUser != userInfo!!.user) {
            val objectId = userInfo!!.objectId
            addDisposable(
                ProfileVisitedController.create(objectId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { }, Consumer { })
            )
        }
    }

    @Synchronized
    fun refreshSelectedUserInfo() {
        // Asks the host for the selected id. The cast throws if the host is some other activity
        // type.
        val selectedUserInfoId = (baseActivity as ProfileViewPagerActivity?)?.selectedUserInfoId
        updateIfSelected(selectedUserInfoId)
    }

    @Synchronized
    private fun updateIfSelected(selectedUserInfoId: String?) {
        // The fragment's own id, set by newInstance, is compared with the id the activity has
        // selected.
        val userInfoId = arguments?.getString("userInfoId")

        // Only the page whose id equals the selected one reports. For example, page "b" does
        // nothing while "a" is selected.
        if (selectedUserInfoId != null && userInfoId != null && userInfoId == selectedUserInfoId) {
            if (userInfo != null) {
                // If the user is already loaded, it is reported at once with no fetch.
                profileUserInfoUpdatedCallback?.invoke(this, userInfo!!)
            } else {
                // If not loaded yet, the user is looked up here and reported only on success; a
                // failed lookup reports nothing.
                UserInfo.find(userInfoId) { it, parseException ->
                    if (parseException == null) {
                        profileUserInfoUpdatedCallback?.invoke(this, it)
                    }
                }
            }
        }
    }

    /**
     * Taken from the host in onAttach and again in notifyItemSelected. It stays null if the host
     * cast fails.
     */
    private var profileUserInfoUpdatedCallback: ((ProfileFragment, UserInfo) -> Unit)? = null
    private var userInfo: UserInfo? = null
    /**
     * Created in onViewCreated, which runs before onResume and before any click can reach
     * startConversation.
     */
    private lateinit var interstitialAd: InterstitialAd

    override fun onResume() {
        super.onResume()
        interstitialAd.onResume()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Any host other than ProfileViewPagerActivity makes this cast throw; the error is
            // logged and the callback stays null.
            profileUserInfoUpdatedCallback = (context as ProfileViewPagerActivity).profileUserInfoUpdatedCallback
        } catch (exception: Exception) {
            Logger.error(exception)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loaded up front so that an ad can be ready by the time the send button is tapped.
        interstitialAd = InterstitialAd(baseActivity, true)
        interstitialAd.load()

        binding.recyclerView.layoutManager = LinearLayoutManager(baseActivity)
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        adapter = ProfileAdapter(baseActivity, binding.recyclerView)
        binding.recyclerView.adapter = adapter
        // Stays up until load() runs, so it stays for good if the fetch fails.
        showIndeterminateProgressBar()

        userInfoId = arguments?.getString("userInfoId")
        showSpotlightView = arguments != null && requireArguments().getBoolean(
            PARAM_SHOW_SPOTLIGHT_VIEW
        )

        // For a logged-in viewer, the discovery record's userInfoId leads to the UserInfo. Both
        // the discovery record and the UserInfo are kept before load() runs.
        if (User.isLogged) {
            execute {
                DiscoveryController.get(userInfoId!!)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer {
                            discoveryUser = it
                            UserInfo.find(it!!.userInfoId) { it1, parseException2 ->
                                if (parseException2 == null) {
                                    userInfo = it1
                                    load()
                                    // Runs after load() so the activity's title can be filled if
                                    // this page is already the selected one.
                                    refreshSelectedUserInfo()
                                }
                            }
                        },
                        Consumer { it1 -> }
                    )
            }
        } else {
            // A logged-out viewer skips the discovery step and looks up the UserInfo by the
            // argument id directly.
            UserInfo.find(userInfoId!!) { it, parseException ->
                if (parseException == null) {
                    userInfo = it
                    load()
                    refreshSelectedUserInfo()
                }
            }
        }

        binding.sendMessageView.sendMessageLinearLayout.setOnClickListener {
            startConversation()
        }
    }

    /**
     * Does nothing until userInfo is loaded, and nothing without a host activity.
     */
    private fun startConversation() {
        if (baseActivity == null) {
            return
        }

        if (!User.isLogged && userInfo != null) {
            // A logged-out viewer is sent through LoginActivity's login flow, carrying this
            // profile's userInfo.
            LoginActivity.loginFirst(baseActivity) {
                LoginActivity.openFromUserProfile(baseActivity, userInfo!!)
            }
        }

        if (User.isLogged && userInfo != null) {
            // The conversation opens only once the ad closes. The isAdded check keeps a detached
            // fragment from opening it, and the ad is reloaded for the next tap.
            interstitialAd.setOnAdClosedCallback {
                if (isAdded) {
                    ConversationActivity.open(baseActivity, userInfo!!)
                }
                interstitialAd.load()
            }
            interstitialAd.show(baseActivity)
            Analytics.getInstance().trackEvent("Profile", "CreateConversation")
        }
    }

    private fun showSpotlight(
        target: View,
        usageId: String,
        title: String,
        subheading: String
    ) {
        // A target not yet in a window is skipped, so no spotlight is built for it.
        if (!ViewCompat.isAttachedToWindow(target)) {
            return
        }

        var maskColor = "#D32F2F"
        // Turns "#D32F2F" into "#DCD32F2F". Color.parseColor reads this as ARGB with alpha DC (220
        // of 255), so the red mask is mostly opaque.
        maskColor = maskColor.replace("#", "#DC")
        spotlightView = SpotlightView.Builder(activity)
            .fadeinTextDuration(300L)
            .lineAnimDuration(300L)
            .introAnimationDuration(300L)
            .performClick(true)
            .headingTvColor(Color.parseColor("#FFFFFF"))
            .headingTvSize(32)
            .subHeadingTvColor(Color.parseColor("#ffffff"))
            .subHeadingTvSize(16)
            .headingTvText(title)
            .subHeadingTvText(subheading)
            .maskColor(Color.parseColor(maskColor))
            .target(target)
            .lineAndArcColor(Color.parseColor("#536DFE"))
            .dismissOnTouch(true)
            .enableDismissAfterShown(true)
            .dismissOnBackPress(true)
            .usageId(usageId)
            .show()
    }

    /**
     * Notifies the fragment that it was selected.
     * At the moment the fragment should get the profile details.
     */
    fun notifyItemSelected(context: ProfileViewPagerActivity) {
        // Refreshes the callback here too, so a page whose onAttach cast failed can still report.
        profileUserInfoUpdatedCallback = context.profileUserInfoUpdatedCallback
        updateIfSelected(context.selectedUserInfoId)
    }

    companion object {
        private const val SHOW_SPOTLIGHT_VIEW_ARG = "showSpotlightView"
        /**
         * Exposes the argument key that newInstance writes and onViewCreated reads.
         */
        val PARAM_SHOW_SPOTLIGHT_VIEW: String
            get() = SHOW_SPOTLIGHT_VIEW_ARG

        /**
         * The arguments carry the user info id, read by onViewCreated and updateIfSelected, and
         * the spotlight flag.
         */
        fun newInstance(userInfoId: String, showSpotlightView: Boolean): ProfileFragment {
            val args = Bundle()
            args.putString("userInfoId", userInfoId)
            args.putBoolean(PARAM_SHOW_SPOTLIGHT_VIEW, showSpotlightView)
            val fragment = ProfileFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
