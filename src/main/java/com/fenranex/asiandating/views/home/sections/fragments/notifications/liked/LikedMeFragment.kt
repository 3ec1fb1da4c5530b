/*
 * Shows the users who liked the current user as a paged list from the backend. onViewCreated
 * builds the adapter, connects its lazy loader to loadMoreListener and starts with page 0. Later
 * pages use the loader's nextPage. Every fetch shows the progress bar first and hides it
 * afterward.
 */
package com.fenranex.asiandating.views.home.sections.fragments.notifications.liked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenranex.asiandating.base.BaseFragment
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.databinding.FragmentMatchesListBinding
import com.fenranex.asiandating.libs.LinearLazyLoader
import com.fenranex.asiandating.views.user.newprofile.NewProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LikedMeFragment : BaseFragment() {

    private lateinit var binding: FragmentMatchesListBinding

    private var adapter: LikedMeAdapter? = null

    private fun load() {
        loadPage(0)
    }

    private fun loadPage(
        page: Int,
    ) {
        showIndeterminateProgressBar()
        // Runs on the main thread so the result can update the views and the adapter directly.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val func = backendManager.backend().likedMe
                val list = func.likedMe(page)

                // Page 0 is a fresh load, so it replaces the data and shows the welcome text only
                // when the list is empty. For page 2, the items are appended and the welcome text
                // is left as it was.
                if (page == 0) {
                    if (list.isEmpty()) {
                        binding.welcomeTextView.visibility = View.VISIBLE
                    } else {
                        binding.welcomeTextView.visibility = View.GONE
                    }
                    adapter?.updateDataSet(list)
                } else {
                    adapter?.addItems(list)
                }
            } catch (e: Exception) {
                // A failed page load leaves the list unchanged
            }
            // Reached after success or after any caught exception, so the progress bar is hidden
            // either way.
            hideIndeterminateProgressBar()
        }
    }

    private val loadMoreListener: LinearLazyLoader.OnLoadMoreListener? = LinearLazyLoader.OnLoadMoreListener {
        // Requests the page the adapter's lazy loader reports as next, using the adapter created
        // in onViewCreated.
        loadPage(adapter?.lazyLoader!!.nextPage)
    }

    companion object{
        fun newInstance(): BaseFragment {
            return LikedMeFragment()
        }
        val TAG: String = "MatchesListFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentMatchesListBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(baseActivity)

        adapter = LikedMeAdapter(baseActivity, binding.recyclerView)
        val lazyLoader = adapter!!.lazyLoader
        // Connects the loader's load-more requests to loadPage.
        lazyLoader!!.setOnLoadMoreListener(loadMoreListener)

        binding.recyclerView.adapter = adapter

        adapter?.setOnItemClickListener(object : LikedMeAdapter.OnItemClickListener {
            override fun onClick(discoveryUser: DiscoveryUser) {
                NewProfileActivity.open(baseActivity, discoveryUser)
            }
        })

        // Kept hidden until page 0 has come back, so it only appears when that result is empty.
        binding.welcomeTextView.visibility = View.GONE
        showIndeterminateProgressBar()
        load()
    }
}
