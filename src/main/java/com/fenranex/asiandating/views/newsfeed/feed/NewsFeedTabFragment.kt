/*
 * Shows the news feed as a vertical list with native ads. onViewCreated builds the adapter and its
 * load-more hook, then calls load. load checks the ads state on an io thread. Back on the main
 * thread, it passes the result to the adapter's disableAds and requests the first page.
 * loadFeedPosts fetches one page by offset in a main-thread coroutine and hands the mapped items
 * to the adapter.
 */
package com.fenranex.asiandating.views.newsfeed.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenranex.asiandating.base.BaseFragment
import com.fenranex.asiandating.base.ads.AdsHelper
import com.fenranex.asiandating.base.ads.nativead.NativeAd
import com.fenranex.asiandating.base.cloud.models.FeedPostModel
import com.fenranex.asiandating.databinding.FragmentHomeTabsBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NewsFeedTabFragment : BaseFragment() {

    companion object {
        const val TAG = "NewsFeedTabFragment"
        fun newInstance(): NewsFeedTabFragment {
            return NewsFeedTabFragment()
        }
    }
    /**
     * This stays null until onViewCreated runs, and the ads callback and loadFeedPosts reach it
     * only through safe calls.
     */
    private var adapter: NewsFeedAdapter? = null
    private lateinit var binding: FragmentHomeTabsBinding

    private fun load() {
        addDisposable(
            AdsHelper.shouldShowAdsAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : (Boolean) -> Unit {
                    fun onAdsStateChanged(isAdsRemoved: Boolean) {
                        adapter?.disableAds(!isAdsRemoved)
                        // The feed is fetched only after the ads state arrives, always from offset
                        // 0; an ads-check error still fetches the feed.
                        loadFeedPosts(0)
                    }

                    // This is the lambda entry point for each emitted value, and it only forwards
                    // to onAdsStateChanged.
                    override fun invoke(p1: Boolean) {
                        onAdsStateChanged(p1)
                    }
                }, { _: Throwable -> loadFeedPosts(0) })
        )
    }

    private fun loadFeedPosts(skip: Int) {
        // Dispatchers.Main keeps both the progress-bar hiding and the adapter updates on the UI
        // thread, in the order the code lists them.
        GlobalScope.launch(Dispatchers.Main) {
            val feedPosts = try {
                // Any exception hides the progress bar and ends the coroutine.
                baseActivity.backendManager.backend().feedPost.feedPosts(
                    FeedPostModel.getTypes(), skip)
            }catch (e: Exception) {
                hideIndeterminateProgressBar()
                return@launch
            }
            // Page 0 replaces the list; later pages are appended, and an empty one ends paging.
            hideIndeterminateProgressBar()
            // Each post becomes a NewsFeedItem with viewType 1000, which is the type the adapter
            // reports for every row.
            val items = feedPosts.map { NewsFeedItem(it) }
            if (skip == 0) adapter?.updateDataSet(items) else adapter?.addItems(items)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentHomeTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragmentHomeTabsRecyclerView.layoutManager = LinearLayoutManager(baseActivity)
        adapter = NewsFeedAdapter(baseActivity, binding.fragmentHomeTabsRecyclerView, NativeAd.Size.SIZE_320)
        // Later pages come from the lazy loader, whose nextPage is passed as the skip offset, so
        // any value other than 0 appends.
        adapter?.lazyLoader?.setOnLoadMoreListener { loadFeedPosts(adapter!!.lazyLoader.nextPage) }
        binding.fragmentHomeTabsRecyclerView.adapter = adapter
        // The layout manager and adapter are already set here, so the first page has an adapter to
        // land in.
        load()
    }

}
