/*
 * Shows one chat conversation. When an RxBus "conversation selected" event arrives, it fetches
 * that conversation, marks it read and attaches a Room live query; each message list from that
 * query is diffed into a RecyclerView drawn in reverse. Sending text puts a placeholder item at
 * position 0 and queues the text through RoomMessageQueue. Photos from the media bottom sheet are
 * uploaded behind a progress dialog and added to the list when the upload succeeds. The
 * conversation field is set by showConversation and gates sending and media handling, and
 * partnerUser, loaded after it, gates opening the partner's profile.
 */
package com.fenranex.asiandating.views.conversation.conversation.fragments

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.LiveData
import com.parse.ParseException
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseFragment
import com.fenranex.asiandating.base.RxBus
import com.fenranex.asiandating.base.ads.AdsHelper
import com.fenranex.asiandating.base.ads.BannerAd
import com.fenranex.asiandating.base.cloud.DiscoveryController
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.base.cloud.models.NormalConversation
import com.fenranex.asiandating.conversation.normal.NormalConversationManager
import com.fenranex.asiandating.databinding.FragmentConversationBinding
import com.fenranex.asiandating.inlines.gone
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.libs.LinearLazyLoader
import com.fenranex.asiandating.libs.MessageUtils
import com.fenranex.asiandating.libs.StringHelper
import com.fenranex.asiandating.libs.ViewHelper
import com.fenranex.asiandating.libs.views.SupportLinearLayoutManager
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.models.room.RoomConversationQueue
import com.fenranex.asiandating.models.room.RoomMessage
import com.fenranex.asiandating.models.room.RoomMessageQueue
import com.fenranex.asiandating.views.conversation.conversation.ConversationAdapter
import com.fenranex.asiandating.views.conversation.conversation.ConversationManager
import com.fenranex.asiandating.views.gallery.newgallery.NewPhotosGalleryActivity
import com.fenranex.asiandating.views.mediapicker.MediaPickerBottomSheetDialogFragment
import com.fenranex.asiandating.views.user.newprofile.NewProfileActivity
import com.fenranex.asiandating.views.videoplayer.VideoPlayerActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

class ConversationFragment : BaseFragment() {

    private lateinit var binding: FragmentConversationBinding

    /**
     * Photos and video Picker
     */
    private var mediaPickerFragment: MediaPickerBottomSheetDialogFragment? = null

    /**
     * Conversation Object
     */
    private var conversation: NormalConversation? = null
    /**
     * Stored when the logged user's info arrives in onViewCreated; that same arrival is what
     * starts setupBannerAds.
     */
    private var userInfo: UserInfo? = null

    /**
     * Dialog
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * "Other User"
     */
    private var partnerUser: DiscoveryUser? = null

    /**
     * When true, an empty message list still hides the progress bar in updateMessages, and the
     * flag is then cleared. A non-empty list hides the bar whatever the flag is.
     */
    private var awaitingInitialLoad = false

    /**
     * Live query of the conversation currently shown
     */
    private var messagesLiveData: LiveData<*>? = null

    /**
     * Adapter
     */
    private val adapter: ConversationAdapter by lazy {
        // Lazy because it captures binding.messagesRecyclerView, so it must not be touched before
        // onCreateView has inflated the binding; it is first used in onViewCreated.
        ConversationAdapter(
            baseActivity,
            binding.messagesRecyclerView
        )
    }
    /**
     * Shared by the RecyclerView and updateMessages, which reads its first completely visible
     * position to decide whether to jump to the newest message.
     */
    private val layoutManager: SupportLinearLayoutManager by lazy { SupportLinearLayoutManager(baseActivity) }
    private val disposables2: CompositeDisposable by lazy { CompositeDisposable() }
    private val conversationManager: ConversationManager by lazy { ConversationManager() }

    /**
     * Creates a progress dialog instance
     */
    private fun initProgressDialog() {
        // Each call builds a new dialog and replaces the field. Callbacks that passed the previous
        // instance to dismissProgress still dismiss that older dialog.
        progressDialog = ProgressDialog(activity).apply { setCancelable(false) }
        progressDialog!!.setMessage(getString(R.string.loading))
        progressDialog!!.isIndeterminate = false
        // A horizontal, non-cancelable bar from 0 to 100, matching the percentage the photo upload
        // callback writes into progress.
        progressDialog!!.max = 100
        progressDialog!!.progress = 0
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
    }

    /**
     * Method to add listener to message room
     */
    private fun listenMessages(roomConversationId: String) {
        // On the first call the field is null and nothing is removed. Observers are bound to the
        // view lifecycle, so they stop delivering once the view is destroyed.
        messagesLiveData?.removeObservers(viewLifecycleOwner)
        val liveData = Application.database.roomMessageDao().findLive(roomConversationId)
        messagesLiveData = liveData
        // Every emission of the Room query, including the first snapshot, is passed whole to
        // updateMessages, which diffs it against what the adapter shows.
        liveData.observe(viewLifecycleOwner) {
                updateMessages(it)
            }
    }

    /**
     * Load the messages from a conversation.
     */
    private fun loadConversation(roomConversationId: String) {
        // Passes ignoreCache = false and no follow-up action, so the manager may answer from its
        // offline copy.
        fetchConversation(roomConversationId, false, null)
    }

    /**
     * Fetches the conversation based on flagging "ONLINE" or "OFFLINE"
     */
    private fun fetchConversation(
        roomConversationId: String,
        ignoreCache: Boolean,
        postActions: (() -> Unit)?
    ) {
        // Input is locked and the keyboard hidden until showConversation re-enables the field, and
        // it re-enables it only for conversations that are not blocked. If the fetch fails, the
        // error handler does nothing and the field stays disabled.
        ViewHelper.disableEditText(binding.newMessageEditText)
        baseActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        execute {
            conversationManager.getConversationOnlineOffline(roomConversationId, ignoreCache)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showConversation(it, postActions)
                }, {

                })
        }
        // Runs right away, in parallel with the fetch above, so the read time is queued even if
        // the fetch fails.
        markConversationRead(roomConversationId)
    }

    /**
     * Set the Banner Ads
     */
    private fun setupBannerAds() {
        val shouldShowAdsSingle =
            AdsHelper.shouldShowAdsAsync().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // The isAdded check matters because the answer arrives asynchronously and the fragment may
        // have been detached by then; a false answer leaves the banner container untouched.
        addDisposable(shouldShowAdsSingle.subscribe({
            if (it && isAdded) {
                val bannerAd = BannerAd(baseActivity)
                bannerAd.loadForChat(binding.bannerContainer)

                // The keyboard listener is registered only on small screens, so on larger ones the
                // banner stays visible while typing.
                if (resources.getBoolean(R.bool.is_small_screen)) {
                    KeyboardVisibilityEvent.setEventListener(
                        activity
                    ) { isKeyboardOpen ->
                        updateBannerForKeyboard(isKeyboardOpen)
                    }
                }
            }
        }) {

        })
    }

    /**
     * Hides the banner while the keyboard is open
     */
    private fun updateBannerForKeyboard(isKeyboardOpen: Boolean) {
        // Called from the keyboard visibility listener: open gives GONE, closed gives VISIBLE, so
        // the message list can use the banner's space while typing.
        if (isKeyboardOpen) {
            binding.bannerContainer.visibility = View.GONE
        } else {
            binding.bannerContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Open the Conversation
     */
    private fun openConversation(roomConversationId: String) {
        binding.toolbarConversation.toolbar.title = ""
        // The conversation is loaded before the live message listener is attached; each RxBus
        // selection change replaces the previous observer on the view lifecycle.
        loadConversation(roomConversationId)
        listenMessages(roomConversationId)
    }

    /**
     * Method to use to load new messages into the adapter
     */
    private fun loadNewMessages() {
        execute {
            // If no conversation has been shown yet this is a no-op. On success it only hides the
            // indeterminate bar; the messages themselves come through the Room live query.
            conversation?.findNewMessagesAsync()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    hideIndeterminateProgressBar()
                }, {

                })
        }
    }

    /**
     * Load older messages
     */
    private fun loadOlderMessages() {
        execute {
            // Triggered by the lazy loader when scrolling reaches the oldest loaded item. Both
            // result handlers are empty, so any new rows can reach the list only through the live
            // query.
            conversation?.findOlderMessages()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(Schedulers.io())
                ?.subscribe({
                }, { })
        }
    }

    /**
     * Executed when the back arrow is clicked
     */
    private fun hide() {
        binding.contentContainer.gone(true)
    }

    /**
     * When the user clicks on send, a fake message is added to the adapter and the text is
     * queued for sending
     */
    private fun onSendClick() {
        // Trimmed twice, once by Kotlin and once by StringHelper. Whitespace-only input ends up
        // empty, and then nothing is cleared or sent.
        val text = StringHelper.trim(binding.newMessageEditText.text.toString().trim())

        val conversation = conversation
        if (text.isNotEmpty() && conversation != null) {
            binding.newMessageEditText.setText("")
            val fakeMessage = MessageUtils.createFakeTextMessage(conversation.conversationId, text)
            // Position 0 is the bottom row because the layout is reversed, so the placeholder
            // appears as the newest message at once, before the queued send is processed.
            adapter.addItemAndRefresh(0, ConversationAdapter.getConversationItem(fakeMessage))

            // send message
            execute {
                RoomMessageQueue.createText(this.conversation!!.conversationId, text)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({
                    }, {

                    })
            }

            // Scrolls to the placeholder just added, which is position 0 in the reversed list.
            binding.messagesRecyclerView.smoothScrollToPosition(0)
        }
    }

    private fun onAttachmentClick() {
        // requireFragmentManager throws when the fragment is not attached, hence the isAdded
        // guard.
        if (isAdded) {
            mediaPickerFragment?.show(requireFragmentManager(), "MEDIA_PICKER")
        }
    }

    /**
     * Update the unread conversations count
     */
    private fun setUnreadConversationsCount(unreadCount: Int) {
        // Zero keeps the text at "0" but makes the badge INVISIBLE, so it still takes up space.
        // Counts above 10 show "10+", for example 11 gives "10+" while 10 gives "10". Any other
        // non-zero value, including a negative one, is shown as is.
        if (unreadCount == 0) {
            binding.toolbarConversation.unreadConversationsCountTextView.text =
                "" + unreadCount
            binding.toolbarConversation.unreadConversationsCountRelativeLayout.visibility =
                View.INVISIBLE
        } else {
            if (unreadCount > 10) {
                binding.toolbarConversation.unreadConversationsCountTextView.text =
                    "10+"
            } else {
                binding.toolbarConversation.unreadConversationsCountTextView.text =
                    "" + unreadCount
            }
            binding.toolbarConversation.unreadConversationsCountRelativeLayout.visibility =
                View.VISIBLE
        }
    }

    /**
     * Sets display to show the profile header and the conversation
     */
    private fun showConversation(conversation: NormalConversation, actions: (() -> Unit)?) {
        // Must be assigned before loadNewMessages, which reads the field rather than the
        // parameter.
        this.conversation = conversation
        loadNewMessages()

        // A blocked conversation keeps input disabled and shows the blocked icon. Otherwise the
        // field locked by fetchConversation is re-enabled.
        if (!conversation.blocked) {
            ViewHelper.enableEditText(binding.newMessageEditText)
            binding.toolbarConversation.toolbarBlockedIconImageView.visibility = View.GONE
        } else {
            ViewHelper.disableEditText(binding.newMessageEditText)
            binding.toolbarConversation.toolbarBlockedIconImageView.visibility = View.VISIBLE
        }
        binding.toolbarConversation.toolbar.title = conversation.title
        binding.toolbarConversation.toolbarDisplayNameTextView.text = conversation.title
        val imageUrl = this.conversation?.photoThumbnailUrl
        Image.load(
            baseActivity,
            imageUrl,
            binding.toolbarConversation.toolbarProfilePhotoImageView
        )

        binding.toolbarConversation.toolbarProfilePhotoImageView.setOnClickListener { onProfilePhotoClick() }
        execute {
            // With no partner user info id nothing is fetched, and partnerUser keeps whatever
            // value it already had.
            conversation.partnerUserInfoId?.let { userInfoId ->
                DiscoveryController.get(userInfoId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        this.partnerUser = it
                    }, {
                    })
            }
        }

        // Runs synchronously once the header is set up, without waiting for the partner lookup
        // above to finish.
        actions?.invoke()
    }

    /**
     * Opens the partner's profile when the toolbar photo is clicked
     */
    private fun onProfilePhotoClick() {
        // Clicks do nothing until DiscoveryController has returned the partner.
        partnerUser?.let {
            NewProfileActivity.open(baseActivity, it)
        }
    }

    /**
     * Updates the messages
     */
    private fun updateMessages(roomMessages: List<RoomMessage>) {
        // Items are built, diffed and applied on the calling thread together with the same
        // newItems, so the adapter's data and its diff always match.
        val newItems = ConversationAdapter.getConversationItems(roomMessages)
        execute {
            adapter.calculateDiff(newItems)
                .subscribe({
                    // The diff result and the list it was computed from are applied together.
                    adapter.updateDataSet(it, newItems)

                    if (newItems.isNotEmpty()) {
                        hideIndeterminateProgressBar()
                    } else if (awaitingInitialLoad) {
                        hideIndeterminateProgressBar()
                        awaitingInitialLoad = false
                    }

                    // With the reversed layout, position 0 is the newest message. If the first
                    // fully visible item is 0, 1 or 2, or -1 when none is fully visible, the list
                    // jumps to the newest message. At position 10 the user is reading older
                    // messages, and the scroll position is kept.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() < 3) {
                        layoutManager.scrollToPosition(0)
                    }
                }, {

                })
        }
    }

    /**
     * Marks a Conversation as Open
     */
    private fun markConversationRead(roomConversationId: String) {
        execute {
            // Queued on the IO thread; the result and any error are ignored here.
            RoomConversationQueue.createUpdateLastMessageReadAt(roomConversationId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({

                }, {

                })
        }
    }

    //***************//
    //**  Helpers  **//
    //***************//

    private val loadMoreListener = LinearLazyLoader.OnLoadMoreListener {
        // Registered with the adapter's lazy loader in onViewCreated.
        loadOlderMessages()
    }

    private val mediaPickerCallback: MediaPickerBottomSheetDialogFragment.MediaPickerCallback = object:
        MediaPickerBottomSheetDialogFragment.MediaPickerCallback {
        // Dismissal and multi-image selection are ignored. Only a camera shot, a single gallery
        // image or a captured video lead to a send, and only once a conversation has been shown.
        override fun onMediaPickerDismiss() {}
        override fun onPhotoShot(file: File) {
            if (conversation != null) {
                sendPhoto(file)
            }
        }

        override fun onMultipleImageSelected(files: List<File>) {}
        override fun onSingleImageSelected(file: File) {
            if (conversation != null) {
                sendPhoto(file)
            }
        }

        override fun onVideoCapture(file: File) {
            if (conversation != null) {
                sendVideo(file)
            }
        }

    }

    /**
     * Shows the progress dialog for a video; the upload itself is not started here
     */
    private fun sendVideo(file: File) {
        conversation ?: return

        initProgressDialog()
        progressDialog?.show()
        object : NormalConversationManager.ProgressCallback {
            override fun progress(progress: Int) {
                progressDialog?.progress = progress
            }

            override fun error(error: ParseException) {
                dismissProgress(progressDialog)
            }

            override fun done(message: RoomMessage) {
                dismissProgress(progressDialog)
                addMessage(message)
            }
        }
    }

    /**
     * Send a photo via our Conversation Manager
     */
    private fun sendPhoto(file: File) {
        // Takes a local copy so the upload keeps its conversation id even if another conversation
        // is opened before it completes.
        val conversation = conversation ?: return

        initProgressDialog()
        progressDialog?.show()
        // The progress lambda writes percentages into the horizontal dialog set up by
        // initProgressDialog.
        val createPhotoAsync =
            NormalConversationManager.createPhotoAsync(conversation.conversationId, file) { progress ->
                progressDialog?.progress = progress
            }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())

        // On success the returned message is added at the bottom row; on error the dialog is only
        // dismissed and nothing is added.
        addDisposable(createPhotoAsync.subscribe({
            dismissProgress(progressDialog)
            addMessage(it)
        }, {
            dismissProgress(progressDialog)
        }))
    }

    /**
     * Adds a message to our adapter
     */
    private fun addMessage(message: RoomMessage) {
        adapter.addItemAndRefresh(0, ConversationAdapter.getConversationItem(message))
    }

    /**
     * Dismisses a progress dialog
     */
    private fun dismissProgress(progressDialog: ProgressDialog?) {
        // Nothing happens if the fragment is detached, no dialog was given, or it is already
        // closed. The dismissal is posted to the UI thread, and any exception while posting is
        // ignored.
        if (isAdded && progressDialog != null && progressDialog.isShowing) {
            try {
                baseActivity.runOnUiThread {
                    dismissDialog(progressDialog)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Dismisses the given dialog
     */
    private fun dismissDialog(progressDialog: ProgressDialog) {
        progressDialog.dismiss()
    }

    //***************//
    //** Callbacks **//
    //***************//

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager adds the root view
        // itself.
        binding = FragmentConversationBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarConversation.toolbar.title = ""
        binding.toolbarConversation.backArrowContainer.setOnClickListener { hide() }

        mediaPickerFragment = MediaPickerBottomSheetDialogFragment.Builder()
            .enablePhotoCameraButton(true)
            .enableGalleryButton(true)
            .build()

        // Reversing the layout puts adapter position 0 at the bottom. That is why new messages are
        // inserted at 0 and why updateMessages scrolls to 0.
        layoutManager.reverseLayout = true
        binding.messagesRecyclerView.layoutManager = layoutManager
        binding.messagesRecyclerView.adapter = adapter
        adapter.lazyLoader.setOnLoadMoreListener(loadMoreListener)
        adapter.setOnItemClickListener(object : ConversationAdapter.OnItemClickListener {
            override fun onPhotoClick(photoId: String) {
                conversation?.let {
                    NewPhotosGalleryActivity.openByConversation(
                        baseActivity,
                        it.conversationId,
                        photoId
                    )
                }
            }

            override fun onVideoClick(videoId: String) {
                conversation?.let {
                    VideoPlayerActivity.open(baseActivity, videoId)
                }
            }
        })
        // Stays visible until updateMessages receives a non-empty list or loadNewMessages
        // succeeds.
        this.showIndeterminateProgressBar()
        binding.sendRelativeLayout.setOnClickListener { onSendClick() }
        mediaPickerFragment?.setMediaPickerCallback(mediaPickerCallback)
        binding.attachmentRelativeLayout.setOnClickListener { onAttachmentClick() }

        //Get UserInfo
        val disposable = User.loggedUser?.getUserInfoAsync()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    this.userInfo = it
                    setupBannerAds()
                }, {
                })
        addDisposable(disposable)

        // Only conversation-selected events are handled. The event item's string form is used as
        // the room conversation id, and each such event reloads the conversation and rebinds the
        // live query.
        addLocalEventListener {
            when (it.type) {
                RxBus.Type.TYPE_CONVERSATION_SELECTED_CHANGE -> {
                    // the selected conversation has changed
                    openConversation(it.item.toString())
                }
                else -> {}
            }
        }
    }
}
