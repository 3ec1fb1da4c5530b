/*
 * Shows the user's profile visits as a paged list. onViewCreated builds a ProfileVisitedAdapter,
 * registers loadMoreListener with the adapter's lazy loader, and fetches page 0. Later pages are
 * requested by the loader through loadNextPage. loadProfileVisits fetches one page on the main
 * dispatcher. It replaces the list for page 0 and appends for any other page. Each fetch also
 * posts the page size on RxBus. Tapping a row opens the visitor's profile.
 */
package com.fenranex.asiandating.views.home.sections.fragments.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseFragment
import com.fenranex.asiandating.base.RxBus
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.databinding.FragmentNotificationsListBinding
import com.fenranex.asiandating.libs.LinearLazyLoader
import com.fenranex.asiandating.views.user.newprofile.NewProfileActivity
import com.fenranex.asiandating.views.user.profilevisited.ProfileVisitedAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class ProfileVisitedListFragment : BaseFragment() {

    private lateinit var binding: FragmentNotificationsListBinding
    private var adapter: ProfileVisitedAdapter? = null

    /**
     * The lazy loader invokes this only after onViewCreated registers it, so next-page requests
     * come from scrolling rather than from this fragment.
     */
    private val loadMoreListener = LinearLazyLoader.OnLoadMoreListener {
        loadNextPage()
    }

    companion object {
        val TAG: String = "ProfileVisitedListFragment"
        fun newInstance(): BaseFragment {
            return ProfileVisitedListFragment()
        }
    }

    private fun load() {
        loadProfileVisits(0)
    }

    /**
     * A pageIndex of 0 resets the adapter and the empty-state text. Any other index appends to
     * what is already shown.
     */
    private fun loadProfileVisits(pageIndex: Int) {
        showIndeterminateProgressBar()
        // Runs on the main dispatcher, so binding and adapter can be touched directly once the
        // backend call returns.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val profileVisits =
                    backendManager.backend().profileVisit.profileVisits(pageIndex)
                // The count sent is this page's size, not a running total. For example, a second
                // page of 5 sends 5.
                RxBus.instance.send(
                    RxBus.Item(RxBus.Type.TYPE_PROFILE_VISITED_COUNT_CHANGE, profileVisits.size)
                )
                if (pageIndex == 0) {
                    adapter?.updateDataSet(ProfileVisitedAdapter.getItems(profileVisits))
                    // The empty-state text depends only on the first page. An empty later page
                    // leaves it unchanged.
                    if (profileVisits.isEmpty()) {
                        binding.welcomeTextView?.visibility = View.VISIBLE
                    } else {
                        binding.welcomeTextView?.visibility = View.GONE
                    }
                } else {
                    adapter?.addItems(ProfileVisitedAdapter.getItems(profileVisits))
                }
            } catch (ignored: Exception) {
            }
            // Reached after success and after a caught exception alike, so the progress bar is
            // hidden even when the fetch fails.
            hideIndeterminateProgressBar()
        }
    }

    private fun loadNextPage() {
        // Needs the adapter from onViewCreated. The !! throws if the adapter or its lazy loader is
        // null.
        loadProfileVisits(adapter?.lazyLoader!!.nextPage)
    }

    private fun openProfile(discoveryUser: DiscoveryUser) {
        NewProfileActivity.open(baseActivity, discoveryUser)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNotificationsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(baseActivity)
        adapter = ProfileVisitedAdapter(baseActivity, binding.recyclerView)
        adapter!!.lazyLoader!!.setOnLoadMoreListener(loadMoreListener)
        binding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { user ->
            openProfile(user)
        }
        // Starts hidden. The first page's result decides whether it appears.
        binding.welcomeTextView.visibility = View.GONE
        binding.welcomeTextView.setText(R.string.you_do_not_have_profile_visits_yet)
        showIndeterminateProgressBar()
        load()
    }
}
