package com.fenranex.asiandating.views.user.newprofile

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.DiscoveryController
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.databinding.ItemProfileSendMessageBinding
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.views.conversation.conversation.ConversationActivity
import com.fenranex.asiandating.views.report.ReportUserDialog
import com.fenranex.asiandating.views.user.login.LoginActivity
import com.fenranex.asiandating.views.user.newprofile.follower.FollowerFabHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * One user's profile: the info rows and photos of NewProfileAdapter, a follow button for logged
 * users and a send-message bar. Opened with the user itself, or with a UserInfo whose discovery
 * record is fetched first.
 */
class NewProfileActivity : BaseActivity() {

    companion object {
        private const val EXTRA_DISCOVERY_USER = "discoveryUser"
        private const val EXTRA_USER_INFO_ID = "userInfoId"

        /**
         * Carries the whole record, so the profile shows without a fetch.
         */
        fun open(activity: BaseActivity, discoveryUser: DiscoveryUser) {
            val intent = Intent(activity, NewProfileActivity::class.java)
            intent.putExtra(EXTRA_DISCOVERY_USER, discoveryUser)
            activity.startActivity(intent)
        }

        /**
         * Only the id is passed, so the screen fetches the discovery record before it can show
         * anything.
         */
        fun open(activity: BaseActivity, userInfo: UserInfo) {
            val intent = Intent(activity, NewProfileActivity::class.java)
            intent.putExtra(EXTRA_USER_INFO_ID, userInfo.objectId)
            activity.startActivity(intent)
        }
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var fab: FloatingActionButton
    private lateinit var sendMessageView: ItemProfileSendMessageBinding
    private var adapter: NewProfileAdapter? = null
    private var followerFabHelper: FollowerFabHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_profile)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        recyclerView = findViewById(R.id.recyclerView)
        fab = findViewById(R.id.fab)
        sendMessageView = ItemProfileSendMessageBinding.bind(findViewById(R.id.sendMessageView))
        recyclerView.layoutManager = LinearLayoutManager(this)

        // A record in the extras means the first open() was used and the fetch is skipped.
        val discoveryUser = intent.getParcelableExtra<DiscoveryUser>(EXTRA_DISCOVERY_USER)
        if (discoveryUser != null) {
            loadMyUserInfo(discoveryUser)
        } else {
            loadDiscoveryUser(intent.getStringExtra(EXTRA_USER_INFO_ID) ?: "")
        }
    }

    /**
     * Shows the progress bar, which show() hides. On failure the screen closes, since there is
     * nothing to show.
     */
    private fun loadDiscoveryUser(userInfoId: String) {
        showIndeterminateProgressBar()
        addDisposable(
            DiscoveryController.get(userInfoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadMyUserInfo(it)
                }, {
                    hideIndeterminateProgressBar()
                    Toast.makeText(this, R.string.an_error_has_occurred, Toast.LENGTH_SHORT).show()
                    finish()
                })
        )
    }

    /**
     * The adapter tells one's own profile apart by the logged user's UserInfo; logged-out
     * visitors, or a failed lookup, get none.
     */
    private fun loadMyUserInfo(discoveryUser: DiscoveryUser) {
        val user = User.loggedUser
        if (user == null) {
            show(discoveryUser, null)
            return
        }
        // The callback can arrive after the screen has closed, so a finishing screen is left
        // alone. On error the profile still shows, just without the UserInfo.
        user.getUserInfo { userInfo, e ->
            if (!isFinishing) show(discoveryUser, if (e == null) userInfo else null)
        }
    }

    private fun show(discoveryUser: DiscoveryUser, meUserInfo: UserInfo?) {
        hideIndeterminateProgressBar()
        supportActionBar?.title = discoveryUser.displayName
        // This decides both the follow button and the message bar below.
        val isMe = User.loggedUser?.objectId == discoveryUser.userId

        val profileAdapter = NewProfileAdapter(this, recyclerView)
        // Reporting needs a session, so a logged-out visitor logs in first and the dialog opens
        // afterwards.
        profileAdapter.reportUserCallback = {
            LoginActivity.loginFirst(this) { ReportUserDialog.show(this, discoveryUser.userInfoId) }
        }
        profileAdapter.sendMessageCallback = { sendMessage(discoveryUser) }
        // The helper is null when the button is hidden (logged out or own profile), so the
        // callback then does nothing.
        profileAdapter.followCallback = { followerFabHelper?.onClick() }
        recyclerView.adapter = profileAdapter
        profileAdapter.updateDataSet(
            listOf(NewProfileItem(meUserInfo, discoveryUser, null, discoveryUser.distance, discoveryUser.country, discoveryUser.city))
        )
        // Kept so that a back press reaches the adapter first.
        adapter = profileAdapter

        // Following needs a session, and nobody follows themselves.
        if (User.isLogged && !isMe) {
            val helper = FollowerFabHelper(this, fab, discoveryUser)
            fab.setOnClickListener { helper.onClick() }
            fab.visibility = View.VISIBLE
            followerFabHelper = helper
        } else {
            fab.visibility = View.GONE
        }

        // Neither one's own profile nor a sys user can be messaged. Otherwise the bar keeps the
        // visibility its layout gives it.
        if (!isMe && !discoveryUser.sys) {
            sendMessageView.sendMessageViewContainer.visibility = View.VISIBLE
            sendMessageView.sendMessageLinearLayout.setOnClickListener { sendMessage(discoveryUser) }
        }
    }

    /**
     * A logged-out visitor logs in first, then the conversation opens by the visited user's
     * UserInfo id.
     */
    private fun sendMessage(discoveryUser: DiscoveryUser) {
        LoginActivity.loginFirst(this) {
            ConversationActivity.openByUserInfoId(this, discoveryUser.userInfoId)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen instead of navigating to a parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The adapter gets the back press first. Before show() runs the adapter is null and the
        // normal back applies.
        if (adapter?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }
}
