package com.fenranex.asiandating.views.user.info

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.views.discovery.settings.DiscoverySettingsActivity
import com.fenranex.asiandating.views.feedback.send.SendFeedbackActivity
import com.fenranex.asiandating.views.followers.my.MyFollowersListActivity
import com.fenranex.asiandating.views.home.tabs.fragments.userinfo.UserInfoAdapter
import com.fenranex.asiandating.views.home.tabs.fragments.userinfo.UserInfoItem
import com.fenranex.asiandating.views.myphotos.MyPhotosActivity
import com.fenranex.asiandating.views.user.banned.BannedUsersListActivity
import com.fenranex.asiandating.views.user.blocked.users.BlockedUsersListActivity
import com.fenranex.asiandating.views.user.profilevisited.ProfileVisitedListActivity
import com.fenranex.asiandating.views.user.reports.list.ReportsListActivity

/**
 * The logged user's own page: the header row (name, photo, photos count) and the screens the
 * user manages from here. The rows are built again on every resume, so changes made on those
 * screens show on return.
 */
class UserInfoActivity : BaseActivity() {

    companion object {
        /**
         * These ids only have to differ from one another. The row order comes from load, and each
         * id comes back through onOptionClick.
         */
        private const val OPTION_MY_PHOTOS = 1
        private const val OPTION_PROFILE_VISITS = 2
        private const val OPTION_MY_FOLLOWERS = 3
        private const val OPTION_DISCOVERY_SETTINGS = 4
        private const val OPTION_BLOCKED_USERS = 5
        private const val OPTION_BANNED_USERS = 6
        private const val OPTION_SEND_FEEDBACK = 7
        private const val OPTION_REPORTS = 8

        fun open(activity: BaseActivity) {
            activity.startActivity(Intent(activity, UserInfoActivity::class.java))
        }
    }

    private lateinit var adapter: UserInfoAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.my_profile)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = UserInfoAdapter(this, recyclerView)
        adapter.setOnItemClickListener { onOptionClick(it) }
        recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // The rows are reloaded on every resume, including the first.
        load()
    }

    /**
     * The page needs a logged user; without one it closes.
     */
    private fun load() {
        val user = User.loggedUser
        if (user == null) {
            // If there is no logged user, the page closes instead of showing.
            finish()
            return
        }
        showIndeterminateProgressBar()
        user.getUserInfo { userInfo, e ->
            hideIndeterminateProgressBar()
            // The progress bar is already hidden here. After an error the rows already shown stay,
            // and nothing updates a finishing page.
            if (e != null || isFinishing) return@getUserInfo
            val icon = R.drawable.ic_user_info_option
            // The first item is the header, built from both userInfo and user.
            val items = mutableListOf(
                UserInfoItem(userInfo, user),
                UserInfoItem(),
                UserInfoItem(OPTION_MY_PHOTOS, icon, getString(R.string.photos)),
                UserInfoItem(OPTION_PROFILE_VISITS, icon, getString(R.string.profile_visitors)),
                UserInfoItem(OPTION_MY_FOLLOWERS, icon, getString(R.string.my_followers)),
                UserInfoItem(OPTION_DISCOVERY_SETTINGS, icon, getString(R.string.discovery_settings)),
                UserInfoItem(OPTION_BLOCKED_USERS, icon, getString(R.string.blocked_users))
            )
            // Banning and reading reports are for the app's own staff accounts.
            if (user.isSys) {
                // Only these two rows lead to the banned-users and reports screens.
                items.add(UserInfoItem(OPTION_BANNED_USERS, icon, getString(R.string.banned_users)))
                items.add(UserInfoItem(OPTION_REPORTS, icon, getString(R.string.reports)))
            }
            items.add(UserInfoItem())
            items.add(UserInfoItem(OPTION_SEND_FEEDBACK, icon, getString(R.string.send_feedback)))
            // This replaces the whole list each time.
            adapter.updateDataSet(items)
        }
    }

    private fun onOptionClick(id: Int) {
        when (id) {
            // The logged user is read again when the row is tapped; if there is none, nothing
            // opens.
            OPTION_MY_PHOTOS -> User.loggedUser?.let { MyPhotosActivity.open(this, it.objectId) }
            OPTION_PROFILE_VISITS -> ProfileVisitedListActivity.open(this)
            OPTION_MY_FOLLOWERS -> MyFollowersListActivity.open(this)
            OPTION_DISCOVERY_SETTINGS -> DiscoverySettingsActivity.open(this)
            OPTION_BLOCKED_USERS -> BlockedUsersListActivity.open(this)
            OPTION_BANNED_USERS -> BannedUsersListActivity.open(this)
            OPTION_REPORTS -> ReportsListActivity.open(this)
            OPTION_SEND_FEEDBACK -> SendFeedbackActivity.open(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
