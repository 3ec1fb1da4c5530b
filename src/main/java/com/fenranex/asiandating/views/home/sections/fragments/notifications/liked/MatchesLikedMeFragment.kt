/*
 * Lists, page by page, the users who liked the current user, using MatchesLikedMeAdapter in the
 * fragment's RecyclerView. onViewCreated builds the adapter, connects its lazy loader to loadPage
 * and its row taps to NewProfileActivity, and then requests page 0. Each loadPage call fetches
 * from MatchController on the io scheduler and applies the result on the main thread. Page 0
 * replaces the list and toggles the welcome text, while later pages are appended. A progress bar
 * is shown for every request.
 */
package com.fenranex.asiandating.views.home.sections.fragments.notifications.liked

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseFragment
import com.fenranex.asiandating.base.cloud.MatchController
import com.fenranex.asiandating.libs.LinearLazyLoader
import com.fenranex.asiandating.models.DiscoveryUser
import com.fenranex.asiandating.views.home.sections.fragments.notifications.matches.MatchesListAdapter
import com.fenranex.asiandating.views.user.newprofile.NewProfileActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MatchesLikedMeFragment : BaseFragment(){

    private var adapter: MatchesLikedMeAdapter? = null

    /**
     * This is evaluated only when the loader fires, so it depends on adapter having been created
     * in onViewCreated. The next page number comes from the adapter's lazy loader.
     */
    private val loadMoreListener = LinearLazyLoader.OnLoadMoreListener { loadPage(adapter?.lazyLoader!!.nextPage) }

    companion object {
        var TAG: String = "MatchesListFragment"
            private set

        fun newInstance(): BaseFragment {
            return MatchesLikedMeFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_matches_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(baseActivity)

        adapter = MatchesLikedMeAdapter(baseActivity, requireView().findViewById<RecyclerView>(R.id.recyclerView))
        // The load-more listener is registered before the adapter is attached and before the first
        // page is requested.
        adapter?.lazyLoader!!.setOnLoadMoreListener(loadMoreListener)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        adapter?.setOnItemClickListener(object :MatchesLikedMeAdapter.OnItemClickListener{
            override fun onClick(discoveryUser: DiscoveryUser) {
                NewProfileActivity.open(baseActivity, discoveryUser)
            }
        })

        // The welcome text stays hidden until page 0 arrives, and that result decides whether it
        // shows.
        view.findViewById<TextView>(R.id.welcomeTextView).visibility = View.GONE

        loadFirstPage()
    }

    private fun loadFirstPage() {
        loadPage(0)
    }

    private fun loadPage(page: Int) {
        showIndeterminateProgressBar()

        addDisposable(MatchController
                .findLikedMe(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ matches ->
                    val items = MatchesListAdapter.getItems(matches)
                    // For example, an empty page 0 shows the welcome text and replaces the list
                    // with the items built from the empty result. Page 2 is appended with addItems
                    // whatever its size. Visibility follows the raw matches list, not the
                    // converted items.
                    if (page == 0) {
                        val welcomeTextView = view?.findViewById<TextView>(R.id.welcomeTextView)

                        when (matches.isEmpty()) {
                            true -> welcomeTextView?.visibility = View.VISIBLE
                            false -> welcomeTextView?.visibility = View.GONE
                        }

                        adapter?.updateDataSet(items)
                    } else {
                        adapter?.addItems(items)
                    }

                    // The progress bar is hidden on both the success and the error path.
                    hideIndeterminateProgressBar()
                }, { e ->
                    Log.e("Err", "LikedMeError " + e.message)
                    hideIndeterminateProgressBar()
                }))
    }
}
