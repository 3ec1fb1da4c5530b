/*
 * Shows the users who matched the current user as a paged list, with a welcome message when the
 * first page is empty. onViewCreated builds the adapter and its lazy loader, then loads page 0;
 * scrolling near the end asks the loader for the next page, which is appended. Each resume checks
 * whether the first discovery user differs from the list and reloads page 0 if so. When the
 * fragment is visible, matches are marked seen on the backend and an RxBus event is sent.
 */
package com.fenranex.asiandating.views.home.sections.fragments.notifications.matches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseFragment
import com.fenranex.asiandating.base.RxBus
import com.fenranex.asiandating.base.cloud.MatchController
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.databinding.FragmentMatchesListBinding
import com.fenranex.asiandating.libs.LinearLazyLoader
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.views.user.newprofile.NewProfileActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MatchesListFragment : BaseFragment() {

  private lateinit var binding: FragmentMatchesListBinding

  private var adapter: MatchesListAdapter? = null

  /**
   * Registered on the adapter's lazy loader in onViewCreated, so it only fires once the adapter
   * exists.
   */
  private val onLoadMoreListener = LinearLazyLoader.OnLoadMoreListener {
    loadNextPage()
  }

  private fun load() {
    loadPage(0)
  }

  /**
   * Page 0 replaces the whole data set and decides the empty state; any other page is appended.
   * For example, an empty page 0 shows welcomeTextView, while page 2 only calls addItems.
   */
  private fun loadPage(page: Int) {
    GlobalScope.launch(Dispatchers.Main) {
      try {
        showIndeterminateProgressBar()
        val matchedMe = baseActivity.backendManager.backend().match.matchedMe(page)
        val items = MatchesListAdapter.getItems(matchedMe)
        if (page == 0) {
          if (items.isNullOrEmpty()) {
            binding.welcomeTextView.visibility = View.VISIBLE
          } else {
            binding.welcomeTextView.visibility = View.GONE
          }
          adapter?.updateDataSet(items)
        } else {
          adapter?.addItems(items)
        }
        hideIndeterminateProgressBar()
      } catch (ex: Exception) {
        catchCommonErrors(ex)
      }
    }
  }

  private fun loadNextPage() {
    // The page number comes from the adapter's lazy loader, so this relies on onViewCreated having
    // created the adapter.
    loadPage(adapter!!.lazyLoader!!.nextPage)
  }

  private fun markMatchesSeen() {
    execute(MarkMatchesSeenAction)
  }

  /**
   * Passed to execute as a function returning the Disposable. The update runs on the io scheduler
   * and the result is handled on the main thread.
   */
  private object MarkMatchesSeenAction : Function0<Disposable> {
    override fun invoke(): Disposable {
      return MatchController.updateLastSeenAt()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(MatchesSeenHandler, IgnoreErrorHandler)
    }

    private object MatchesSeenHandler : Function1<Boolean, Unit> {
      override fun invoke(p1: Boolean) {
        // Any RxBus listener for TYPE_MATCHES_SEEN is told once the backend update succeeds.
        RxBus.instance.send(RxBus.Item(RxBus.Type.TYPE_MATCHES_SEEN))
      }
    }

    private object IgnoreErrorHandler : Function1<Throwable, Unit> {
      override fun invoke(p1: Throwable) {
        // nothing to do here
      }
    }
  }

  /**
   * Fetches a single discovery user and reloads page 0 only when the adapter reports that its
   * items differ from it, so an unchanged list is not refetched on every resume.
   */
  private fun refreshFirstMatch() {
    GlobalScope.launch(Dispatchers.Main) {
      try {
        val discoveryUsers = baseActivity.backendManager.backend().discoveryUser.discoveryUsers(listOf(""), 0, 1)
        if (!discoveryUsers.isNullOrEmpty()) {
          val firstMatch = discoveryUsers[0]
          if (adapter!!.itemsChanged(firstMatch)) {
            loadPage(0)
          }
        }
      } catch (ex: Exception) {
        // errors are ignored here, nothing is shown to the user
      }
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = FragmentMatchesListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // The refresh runs only for a logged-in user, while marking matches seen depends only on
    // visibility.
    if (User.isLogged) {
      refreshFirstMatch()
    }
    if (isVisibleToUser())
      markMatchesSeen()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.recyclerView.layoutManager = LinearLayoutManager(baseActivity)
    // The adapter must be created and wired before load(), because loadPage writes its results
    // into it.
    adapter = MatchesListAdapter(baseActivity, binding.recyclerView)
    adapter!!.lazyLoader!!.setOnLoadMoreListener(onLoadMoreListener)
    binding.recyclerView.adapter = adapter
    adapter?.setOnItemClickListener(object: MatchesListAdapter.OnItemClickListener {
      override fun onClick(discoveryUser: DiscoveryUser) {
        NewProfileActivity.open(baseActivity, discoveryUser)
      }
    })
    // The message stays hidden until page 0 comes back empty.
    binding.welcomeTextView.visibility = View.GONE
    binding.welcomeTextView.text = getString(R.string.you_do_not_have_likes_yet)
    load()
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    // Covers the fragment becoming visible after it has resumed, which onResume alone would miss.
    if (isVisibleToUser) {
      markMatchesSeen()
    }
  }

  companion object {
    fun newInstance(): BaseFragment {
      return MatchesListFragment()
    }

    val TAG = "MatchesListFragment"
  }
}
