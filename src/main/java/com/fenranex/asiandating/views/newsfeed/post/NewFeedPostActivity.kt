package com.fenranex.asiandating.views.newsfeed.post

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.ads.nativead.NativeAd
import com.fenranex.asiandating.databinding.ContentNewFeedPostBinding
import com.fenranex.asiandating.views.newsfeed.feed.NewsFeedAdapter
import com.fenranex.asiandating.views.newsfeed.feed.NewsFeedItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle

/**
 * One feed post, shown as the feed shows it (likes, report menu, author's profile); pulling
 * down fetches it again.
 */
class NewFeedPostActivity : BaseActivity() {

    companion object {
        private const val EXTRA_FEED_POST_ID = "feedPostId"

        fun open(activity: BaseActivity, feedPostId: String) {
            val intent = Intent(activity, NewFeedPostActivity::class.java)
            intent.putExtra(EXTRA_FEED_POST_ID, feedPostId)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ContentNewFeedPostBinding
    private lateinit var adapter: NewsFeedAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentNewFeedPostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.post)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The feed adapter is reused, so the post looks and behaves as it does in the feed.
        adapter = NewsFeedAdapter(this, binding.recyclerView, NativeAd.Size.SIZE_320)
        // A single post gets no ad row.
        adapter.disableAds(true)
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { load() }
        // Setting isRefreshing in code does not fire the refresh listener, so load is called
        // directly.
        binding.swipeRefreshLayout.isRefreshing = true
        load()
    }

    private fun load() {
        // Read on every load, so a refresh always asks for the same post.
        val feedPostId = intent.getStringExtra(EXTRA_FEED_POST_ID) ?: ""
        addDisposable(
            rxSingle { backendManager.backend().feedPost.feedPost(feedPostId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    binding.swipeRefreshLayout.isRefreshing = false
                    // The list is replaced with a single item, so repeated refreshes never
                    // duplicate the post.
                    adapter.updateDataSet(listOf(NewsFeedItem(it)))
                }, {
                    binding.swipeRefreshLayout.isRefreshing = false
                    // On failure whatever was shown before stays; pulling down tries again.
                    Toast.makeText(this, R.string.an_error_has_occurred, Toast.LENGTH_SHORT).show()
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
