package com.fenranex.asiandating.views.followers.my

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.FollowerController
import com.fenranex.asiandating.databinding.ContentMyFollowersListBinding
import com.fenranex.asiandating.libs.LinearLazyLoader
import com.fenranex.asiandating.views.user.newprofile.NewProfileActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Who follows the logged user, page by page, with pull to refresh; a row opens the follower's
 * profile.
 */
class MyFollowersListActivity : BaseActivity() {

    companion object {
        fun open(activity: BaseActivity) {
            activity.startActivity(Intent(activity, MyFollowersListActivity::class.java))
        }
    }

    private lateinit var binding: ContentMyFollowersListBinding
    private lateinit var adapter: MyFollowersListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentMyFollowersListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.my_followers)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = MyFollowersListAdapter(this, binding.recyclerView)
        adapter.onItemClickListener = { NewProfileActivity.open(this, it) }
        // The loader supplies the page number, so this only fetches and hands the rows over.
        adapter.lazyLoader.setOnLoadMoreListener(LinearLazyLoader.OnLoadMoreListener {
            load(adapter.lazyLoader.nextPage)
        })
        binding.recyclerView.adapter = adapter
        // Refresh always restarts at page 0, which replaces the list rather than appending.
        binding.swipeRefreshLayout.setOnRefreshListener { load(0) }
        // Setting isRefreshing in code does not fire the refresh listener, so the first load is
        // called directly.
        binding.swipeRefreshLayout.isRefreshing = true
        load(0)
    }

    /**
     * Page 0 replaces the list and decides the empty text; later pages are appended, and an
     * empty one ends the paging. Followers whose user is gone are left out.
     */
    private fun load(page: Int) {
        addDisposable(
            FollowerController.findMyFollowers(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ followers ->
                    binding.swipeRefreshLayout.isRefreshing = false
                    // The adapter binds nothing for a row without a user, so such rows are dropped
                    // here.
                    val items = followers.filter { it.discoveryUser != null }
                    if (page == 0) {
                        adapter.updateDataSet(items)
                        // Only page 0 decides the empty text; an empty later page leaves it as it
                        // was.
                        binding.welcomeTextView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                    } else {
                        adapter.addItems(items)
                    }
                }, {
                    // On failure the spinner stops and the list keeps what it had.
                    binding.swipeRefreshLayout.isRefreshing = false
                })
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
