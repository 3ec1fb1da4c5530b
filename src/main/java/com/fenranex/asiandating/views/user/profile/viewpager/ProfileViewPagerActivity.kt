/*
 * Keeps the selected profile in step with the ViewPager. onCreate picks the starting page from the
 * intent extras, and onProfileSelected clears the previous user on each swipe. Each
 * ProfileFragment reports its loaded UserInfo through profileUserInfoUpdatedCallback, which keeps
 * it only if it still matches selectedUserInfoId. The kept user sets the title and decides in
 * onPrepareOptionsMenu whether reporting and blocking are offered. Blocking runs on an IO thread,
 * and the screen closes once it succeeds.
 */
package com.fenranex.asiandating.views.user.profile.viewpager

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.databinding.ContentProfileViewPagerBinding
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.views.report.ReportUserDialog
import com.fenranex.asiandating.views.user.login.LoginActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle

/**
 * Swipes through the profiles of the given users, one ProfileFragment per user. The selected
 * page's user titles the screen and is the one the menu reports or blocks.
 */
class ProfileViewPagerActivity : BaseActivity() {

    companion object {
        private const val EXTRA_USER_INFO_IDS = "userInfoIds"
        private const val EXTRA_SELECTED_USER_INFO_ID = "selectedUserInfoId"

        /**
         * A selected id missing from the list opens the first page.
         */
        fun open(activity: BaseActivity, userInfoIds: ArrayList<String>, selectedUserInfoId: String?) {
            val intent = Intent(activity, ProfileViewPagerActivity::class.java)
            intent.putStringArrayListExtra(EXTRA_USER_INFO_IDS, userInfoIds)
            intent.putExtra(EXTRA_SELECTED_USER_INFO_ID, selectedUserInfoId)
            activity.startActivity(intent)
        }

        fun openByUserInfoId(activity: BaseActivity, userInfoId: String) =
            open(activity, arrayListOf(userInfoId), userInfoId)
    }

    private lateinit var binding: ContentProfileViewPagerBinding
    /**
     * Page order: the page at position i shows userInfoIds[i].
     */
    private var userInfoIds: List<String> = emptyList()
    /**
     * Stays null until the selected page's user reports in, and while null the report and block
     * items stay hidden.
     */
    private var selectedUserInfo: UserInfo? = null

    /**
     * Fragments read this to decide whether they are the selected page.
     */
    var selectedUserInfoId: String? = null

    /**
     * The fragments read this when they attach, so it is set before any page is created.
     */
    var profileUserInfoUpdatedCallback: ((ProfileFragment, UserInfo) -> Unit)? = { _, userInfo ->
        if (userInfo.objectId == selectedUserInfoId) {
            // The id check drops late reports. A page that finishes loading after the user has
            // swiped away does not take over the title.
            selectedUserInfo = userInfo
            supportActionBar?.title = userInfo.user.displayName
            invalidateOptionsMenu()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentProfileViewPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        // A missing extra gives an empty list, so the pager has no pages.
        userInfoIds = intent.getStringArrayListExtra(EXTRA_USER_INFO_IDS) ?: arrayListOf()
        // For example, with ids [a, b, c], "c" opens at 2, while "z" gives -1 and is raised to 0.
        // With an empty list, position 0 yields a null selected id.
        val firstPosition = userInfoIds.indexOf(intent.getStringExtra(EXTRA_SELECTED_USER_INFO_ID)).coerceAtLeast(0)
        selectedUserInfoId = userInfoIds.getOrNull(firstPosition)

        binding.viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = userInfoIds.size

            // Only the page the screen opens on shows the send-message spotlight.
            override fun getItem(position: Int): Fragment =
                ProfileFragment.newInstance(userInfoIds[position], position == firstPosition)
        }
        // Set before the listener is added, so onPageSelected does not run for the first page.
        // That page reports through its own refreshSelectedUserInfo once it has loaded.
        binding.viewPager.currentItem = firstPosition
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onProfileSelected(position)
            }
        })
    }

    private fun onProfileSelected(position: Int) {
        // The old user is cleared before the new one reports, so the title and menu never act on
        // the previous profile.
        selectedUserInfoId = userInfoIds[position]
        selectedUserInfo = null
        supportActionBar?.title = ""
        invalidateOptionsMenu()
        // A page already loaded reports its user at once; one still loading reports when done.
        val fragment = binding.viewPager.adapter?.instantiateItem(binding.viewPager, position) as? ProfileFragment
        fragment?.notifyItemSelected(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_profile, menu)
        return true
    }

    /**
     * Reporting and blocking are offered once the selected user is loaded, and never on one's own
     * profile.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val userInfo = selectedUserInfo
        // The items are hidden on one's own profile. A logged-out viewer has no loggedUser, so the
        // ids differ and the items show.
        val visible = userInfo != null && User.loggedUser?.objectId != userInfo.user.objectId
        menu.findItem(R.id.action_report_user)?.isVisible = visible
        menu.findItem(R.id.action_block_user)?.isVisible = visible
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val userInfo = selectedUserInfo
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_report_user -> {
                // Both actions go through loginFirst, so a logged-out viewer must log in before
                // the report dialog or the block runs.
                if (userInfo != null) LoginActivity.loginFirst(this) { ReportUserDialog.show(this, userInfo.objectId) }
                true
            }
            R.id.action_block_user -> {
                if (userInfo != null) LoginActivity.loginFirst(this) { blockUser(userInfo) }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The suspend call is wrapped as a Single. Success shows a toast and closes the screen, while
     * an error shows a toast and keeps it open.
     */
    private fun blockUser(userInfo: UserInfo) {
        addDisposable(
            rxSingle { backendManager.backend().block.blockUser(userInfo.objectId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(this, R.string.you_have_blocked_to_this_user, Toast.LENGTH_SHORT).show()
                    finish()
                }, {
                    Toast.makeText(this, R.string.an_error_has_occurred, Toast.LENGTH_SHORT).show()
                })
        )
    }
}
