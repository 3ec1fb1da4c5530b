/*
 * Shows a list of conversations stored in the local Room database, with extra rows placed above
 * them. A LiveData query on that database drives the list; each emission sets hasConversations and
 * rebuilds the items through updateItems. A one-shot query does the same rebuild after the
 * discovery users arrive or after rate-us feedback. Fetching newer conversations is left to
 * ConversationsListOfflineManager, which runs on resume and on network reconnect. A tap on a
 * conversation publishes its id on RxBus.
 */
package com.fenranex.asiandating.views.conversation.offline.list.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseFragment
import com.fenranex.asiandating.base.RxBus
import com.fenranex.asiandating.base.cloud.DiscoveryController
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.base.cloud.models.NormalConversation
import com.fenranex.asiandating.databinding.ContentConversationsListOfflineBinding
import com.fenranex.asiandating.inlines.gone
import com.fenranex.asiandating.libs.SharedPreferencesHelper
import com.fenranex.asiandating.libs.fivestars.FiveStars
import com.fenranex.asiandating.libs.views.SupportLinearLayoutManager
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.views.conversation.offline.list.ConversationsListOfflineAdapter
import com.fenranex.asiandating.views.conversation.offline.list.ConversationsListOfflineItem
import com.fenranex.asiandating.views.conversation.offline.list.ConversationsListOfflineManager
import com.fenranex.asiandating.views.topic.list.viewholder.TopicsListTopicRateUsViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.json.JSONObject

class ConversationsListOfflineFragment : BaseFragment() {
  private lateinit var binding: ContentConversationsListOfflineBinding

  /**
   * Set only by the LiveData observer. While it stays false, updateItems shows the bare
   * conversations with no extra rows.
   */
  private var hasConversations = false
  private var conversationId: String? = null

  /**
   * Stays null until the async profile load completes. Until then neither the row added under
   * shouldShowRateUs nor the row chosen by the premium check appears.
   */
  var userInfo: UserInfo? = null

  private var conversationCount = 0

  private var latestOnlineUsers = listOf<DiscoveryUser>()
  private var latestOnlineUsersUpdatedAt: DateTime? = null

  private var dataObserver: RecyclerView.AdapterDataObserver? = null

  private val layoutManager: SupportLinearLayoutManager by lazy {
    SupportLinearLayoutManager(baseActivity)
  }

  private val adapter: ConversationsListOfflineAdapter by lazy {
    ConversationsListOfflineAdapter(baseActivity)
  }

  private fun setupRateUsListener() {
    adapter.rateUsClickListener = (object : TopicsListTopicRateUsViewHolder.OnRateUsClickListener {
      override fun onRateClicked(rate: Boolean) {
        ConversationsListOfflineManager.listenFeedback(baseActivity, rate)
        // Rebuilds the list from the database so that shouldShowRateUs is checked again after the
        // feedback.
        loadConversations()
      }
    })
  }

  private fun loadConversations() {
    execute {
      Application.database.roomConversationDao().findSingle()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          if (it != null) {
            updateItems(ArrayList(it.map { room -> room.toNormalConversation() }))
          }
        }, {
        })
    }
  }

  private fun shouldShowRateUs(): Boolean {
    // Example: with userInfo loaded and 5 conversations this is true unless FiveStars reports it
    // was already shown. With 4 conversations it is false.
    return userInfo != null && (conversationCount >= 5) && !FiveStars.isAlreadyShown()
  }

  fun updateItems(conversations: ArrayList<NormalConversation>) {
    // Must be set before shouldShowRateUs runs below, because that check reads this count.
    conversationCount = conversations.size
    val list = conversations.map { ConversationsListOfflineItem(it) }.toMutableList()
    // Every extra row is inserted at index 0, so the row added last ends up on top. Example with
    // users and no rate-us: the 2004 row, then the 2001 row (if added), then the latest-online
    // row, then the conversations.
    if (hasConversations) {
      if (latestOnlineUsers.isNotEmpty()) {
        list.add(0, ConversationsListOfflineItem(latestOnlineUsers, latestOnlineUsersUpdatedAt))
      }
      if (shouldShowRateUs()) {
        list.add(0, ConversationsListOfflineItem(2002))
      } else {
        // The 2001 row is considered only for a loaded, non-premium user, and only when rate-us is
        // not shown.
        if (userInfo != null && !userInfo!!.isPremium) {
          if (SharedPreferencesHelper.instance.mustShowConversationsListAppOfTheDay()) {
            list.add(
              0,
              ConversationsListOfflineItem(
                2001,
                SharedPreferencesHelper.instance.mustShowConversationsListAppOfTheDay()
              )
            )
          }
        }
        list.add(0, ConversationsListOfflineItem(2004))
      }
    }
    val goToTopIfNeeded = {
      val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getHorizontalSnapPreference(): Int {
          return SNAP_TO_START
        }
      }
      val findFirstCompletelyVisibleItemPosition =
        layoutManager.findFirstCompletelyVisibleItemPosition()
      smoothScroller.targetPosition = 0
      if (findFirstCompletelyVisibleItemPosition < 4) {
        layoutManager.startSmoothScroll(smoothScroller)
      }
    }
    // Each call to updateItems replaces the previous observer, so each data change runs one
    // scroll check.
    dataObserver?.let { adapter.unregisterAdapterDataObserver(it) }
    val observer = object : RecyclerView.AdapterDataObserver() {
      override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        goToTopIfNeeded()
      }

      override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        goToTopIfNeeded()
      }

      override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        goToTopIfNeeded()
      }
    }
    dataObserver = observer
    adapter.registerAdapterDataObserver(observer)
    // The observer is registered before submitting, so the changes this list causes reach the
    // scroll check.
    adapter.submitList(list)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = ContentConversationsListOfflineBinding.inflate(
      inflater, container, false
    )

    return binding.root
  }

  override fun onPayloadReceived(payload: JSONObject) {
    super.onPayloadReceived(payload)
    // Passes the current userInfo, which may still be null if the profile has not loaded.
    ConversationsListOfflineManager.onPayloadReceived(payload, userInfo)
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so newer conversations are fetched each time the screen returns.
    ConversationsListOfflineManager.loadNewerConversations(baseActivity)
  }

  override fun onViewCreated(
    view: View, savedInstanceState: Bundle?
  ) {
    super.onViewCreated(
      view, savedInstanceState
    )

    conversationId = arguments?.getString("conversationId")

    binding.recyclerView.layoutManager = layoutManager
    binding.recyclerView.adapter = adapter

    val itemAnimator = binding.recyclerView.itemAnimator
    if (itemAnimator is DefaultItemAnimator) {
      // Changed rows are rebound in place without the default cross-fade.
      itemAnimator.supportsChangeAnimations = false
    }

    setupRateUsListener()

    execute {
      User.loggedUser?.getUserInfoAsync()?.let {
        it.subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            { profile ->
              userInfo = profile
            },
            {
            }
          )
      }
    }

    // The latest active users (the discovery order) for the latest-online row.
    execute {
      DiscoveryController.all(0)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ users ->
          latestOnlineUsers = users
          latestOnlineUsersUpdatedAt = DateTime()
          // Rebuilds the list so that the latest-online row appears once users are known.
          loadConversations()
        }, {
        })
    }

    // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. hasConversations is
    // assigned before updateItems because updateItems reads it.
    Application.database.roomConversationDao().findLive().observe(viewLifecycleOwner) { result ->
      hasConversations = result.isNotEmpty()
      updateItems(ArrayList(result.map { it.toNormalConversation() }))

      binding.welcomeTextView.gone(hasConversations)
      binding.progressBar.gone(hasConversations)
    }

    addLocalEventListener { item ->
      when (item.type) {
        // A reconnect triggers the same fetch as onResume.
        RxBus.Type.TYPE_NETWORK_CONNECTED -> {
          ConversationsListOfflineManager.loadNewerConversations(baseActivity)
        }
        else -> {}
      }
    }

    // The fragment does not open the conversation itself. It only broadcasts the selected id for
    // other listeners.
    adapter.onConversationClickListener = { conversation: NormalConversation ->
      RxBus.instance.send(
        RxBus.Item(
          RxBus.Type.TYPE_CONVERSATION_SELECTED_CHANGE,
          conversation.conversationId
        )
      )
    }
  }

  companion object {
    fun newInstance(conversationId: String?): BaseFragment {
      val fragment = ConversationsListOfflineFragment()
      val bundle = Bundle()
      // A null id is not stored, so onViewCreated reads conversationId back as null.
      if (conversationId != null) {
        bundle.putString("conversationId", conversationId)
      }
      fragment.arguments = bundle
      return fragment
    }
  }
}
