/*
 * Shows one chat conversation, chosen by conversation id or by the partner's user info id, inside
 * a hosted ConversationFragment, and adds the conversation's toolbar actions. onCreate resolves
 * the conversation from the backend or the local store and passes it to showConversation. On the
 * first load, showConversation tells the fragment which conversation to show through RxBus and
 * starts the block-status lookup. The menu is rebuilt from the shared conversation and isBlocked
 * fields. Favorite, clear, delete and mark-read changes are queued in RoomConversationQueue on the
 * io scheduler, while results that touch views are observed on the main thread.
 */
package com.fenranex.asiandating.views.conversation.conversation

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.backend.type.ConversationComplaintReportReason
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.RxBus
import com.fenranex.asiandating.base.cloud.ReportController
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.base.cloud.models.NormalConversation
import com.fenranex.asiandating.inlines.toModel
import com.fenranex.asiandating.libs.DialogHelper
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.models.room.RoomConversation
import com.fenranex.asiandating.models.room.RoomConversationQueue
import com.fenranex.asiandating.views.conversation.conversation.fragments.ConversationFragment
import com.fenranex.asiandating.views.conversation.list.ConversationsListActivity
import com.fenranex.asiandating.views.mediapicker.MediaPickerBottomSheetDialogFragment
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.alert
import org.jetbrains.anko.selector

/**
 * One conversation, opened by its id or by the partner's user info id. The messages, the sending
 * and the media picker are the hosted ConversationFragment's; this screen resolves the
 * conversation, selects it in the fragment, and adds the toolbar actions: favorite, clear,
 * delete, block or unblock, and report.
 */
class ConversationActivity : BaseActivity() {
    internal class SilentErrorHandler {
        operator fun invoke(e: Throwable) {
            // errors are ignored
        }
    }

    internal class IgnoredErrorHandler {
        operator fun invoke(e: Throwable) {
            // errors are ignored
        }
    }

    internal class ConversationLoadErrorHandler {
        operator fun invoke(e: Throwable) {
            // errors are ignored
        }
    }

    internal class HideProgressOnResult(private val activity: ConversationActivity) {

        operator fun invoke(list: List<*>) {
            activity.hideIndeterminateProgressBar()
        }
    }

    internal class HideCancelClickListener {
        operator fun invoke(it: DialogInterface) {
            // no-op
        }
    }

    /**
     * Runs on the delete dialog's yes button: it shows progress, starts the hide task and closes
     * the screen right away without waiting for the task's result.
     */
    internal class HideConfirmClickListener(private val activity: ConversationActivity) {

        operator fun invoke(it: DialogInterface) {
            activity.showIndeterminateProgressBar()
            activity.execute(HideConversationTask(activity))
            activity.finish()
        }


        /** Queues hiding the current conversation in the local database. */
        internal class HideConversationTask(private val activity: ConversationActivity) : () -> Disposable {

            /**
             * Reads activity.conversation when invoked; the delete action is only visible once a
             * conversation is loaded.
             */
            override fun invoke(): Disposable {
                val conversation = activity.conversation!!
                return RoomConversationQueue.createHide(conversation.conversationId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({ onComplete() }, { error -> HideErrorHandler(error) })
            }

            private fun onComplete() {

            }

            private object HideErrorHandler {

                operator fun invoke(e: Throwable) {
                    // errors are ignored
                }
            }

        }

    }

    /**
     * Sets up the clear and unblock dialogs: yes runs onConfirm and cancel does nothing. The
     * delete dialog sets its own buttons instead.
     */
    internal class ConfirmDialogBuilder(private val onConfirm: () -> Unit) {

        fun configureAlert(alert: AlertBuilder<*>) {
            alert.positiveButton(android.R.string.yes, {
                onConfirm()
            })
            alert.negativeButton(android.R.string.cancel, { /* no-op */
            })
        }
    }

    /**
     * onLoaded runs after showConversation has stored the conversation, so a loadMessages caller's
     * postActions already see the new value.
     */
    internal class ConversationLoadedHandler(private val activity: ConversationActivity, private val onLoaded: () -> Unit) {

        operator fun invoke(conversation: NormalConversation) {
            activity.showConversation(conversation, onLoaded)
        }
    }

    internal object ClearConversationErrorHandler {
        operator fun invoke(e: Throwable) {
            // errors are ignored
        }
    }

    /**
     * Runs on the main thread, because loadBlockStatus observes there, so the menu can be rebuilt
     * right after isBlocked is set.
     */
    internal class BlockStatusConsumer(private val activity: ConversationActivity) {

        operator fun invoke(b: Boolean) {
            activity.isBlocked = b
            activity.updateBlockView()
        }
    }

    internal class BlockStatusErrorHandler {
        operator fun invoke(e: Throwable) {
            // errors are ignored
        }
    }

    internal class ConversationManagerFactory {
        operator fun invoke(): ConversationManager {
            return ConversationManager()
        }
    }

    /** Queues clearing the current conversation in the local database. */
    internal class ClearConversationTask(private val activity: ConversationActivity) {

        /**
         * The result and error are both observed on io, since nothing here touches a view.
         */
        operator fun invoke(): Disposable {
            val conversation = activity.conversation!!
            return RoomConversationQueue.createClear(conversation.conversationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(
                            { onComplete() },
                            { error -> ClearConversationErrorHandler(error) })
        }

        private fun onComplete() {

        }
    }

    internal class OlderMessagesLoader(private val activity: ConversationActivity) {

        /**
         * Returns null and starts nothing while no conversation is loaded.
         */
        operator fun invoke(): Disposable? {
            val disposable = activity.conversation?.let {
                it.findOlderMessages()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                { messages -> OlderMessagesResultHandler(messages) },
                                { error -> OlderMessagesErrorHandler(error) }
                        )
            }
            return disposable
        }

        private object OlderMessagesResultHandler {

            operator fun invoke(messages: List<*>) {
                // no-op
            }
        }

        private object OlderMessagesErrorHandler {

            operator fun invoke(e: Throwable) {
                // errors are ignored
            }
        }
    }

    /** Queues updating the last-read time of the given conversation. */
    internal class MarkReadTask(private val conversationId: String) {

        /**
         * Takes the id rather than the activity, so it does not depend on the activity's current
         * conversation.
         */
        operator fun invoke(): Disposable {
            return RoomConversationQueue.createUpdateLastMessageReadAt(conversationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({ onComplete() }, { error -> MarkReadErrorHandler(error) })
        }

        private fun onComplete() {

        }

        private object MarkReadErrorHandler {

            operator fun invoke(e: Throwable) {
                // errors are ignored
            }
        }
    }

    internal class ProgressErrorHandler {
        operator fun invoke(e: Throwable) {
            // errors are ignored
        }
    }

    /** Asks the backend whether the conversation's user is blocked. */
    internal class UserBlockCheckMapper(private val activity: ConversationActivity) {

        /**
         * Does not use its argument: it reads activity.user, which loadBlockStatus sets in
         * doOnSuccess just before this runs.
         */
        operator fun invoke(it: UserInfo): SingleSource<Boolean> {
            return rxSingle {
                activity.backendManager.backend().block.isUserBlocked(activity.user!!.userInfoId)
            }
        }
    }

    companion object {
        /**
         * Intent extra keys; onCreate checks the conversation id first, so if an intent carries
         * both, the id wins.
         */
        private const val EXTRA_CONVERSATION_ID = "conversationId"
        private const val EXTRA_USER_INFO_ID = "userInfoId"

        /**
         * Without an id there is no conversation to show, so the conversations list opens instead.
         */
        fun open(activity: BaseActivity, conversationId: String?) {
            // For example, a null id opens ConversationsListActivity, and this screen is never
            // started.
            if (conversationId == null) {
                ConversationsListActivity.open(activity)
                return
            }
            val intent = Intent(activity, ConversationActivity::class.java)
            intent.putExtra(EXTRA_CONVERSATION_ID, conversationId)
            activity.startActivity(intent)
        }

        fun open(activity: BaseActivity, userInfo: UserInfo) {
            openByUserInfoId(activity, userInfo.userInfoId)
        }

        /**
         * The conversation with that user is asked of the backend (created when there is none yet).
         */
        fun openByUserInfoId(activity: BaseActivity, userInfoId: String) {
            val intent = Intent(activity, ConversationActivity::class.java)
            intent.putExtra(EXTRA_USER_INFO_ID, userInfoId)
            activity.startActivity(intent)
        }
    }

    /**
     * The conversation as last loaded; null until the first load succeeds.
     */
    var conversation: NormalConversation? = null

    /**
     * The partner's profile, looked up by the conversation's partnerUserInfoId for the block check.
     */
    var user: UserInfo? = null

    var partnerUser: DiscoveryUser? = null

    /**
     * Whether the logged user blocked the partner; it picks between the block and unblock actions.
     */
    var isBlocked = false

    /**
     * True until the first load of the conversation has been shown.
     */
    var isInitialLoading = true

    /**
     * The hosted fragment's message list.
     */
    val adapter: ConversationAdapter?
        get() = findViewById<RecyclerView>(R.id.messagesRecyclerView)?.adapter as? ConversationAdapter

    val layoutManager: LinearLayoutManager?
        get() = findViewById<RecyclerView>(R.id.messagesRecyclerView)?.layoutManager as? LinearLayoutManager

    /**
     * Created on first use, which is the first loadMessages call.
     */
    private val conversationManager: ConversationManager by lazy { ConversationManagerFactory()() }

    /**
     * The media picker the fragment shows; it starts the gallery, the camera and the permission
     * requests through this activity, so their results are forwarded to it.
     */
    private var mediaPicker: MediaPickerBottomSheetDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation)

        // Registered before any fragment is added, so a media picker attached to this fragment
        // manager later is still caught, and results can be forwarded to it.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is MediaPickerBottomSheetDialogFragment) {
                mediaPicker = fragment
            }
        }
        val fragment = ConversationFragment()
        // commitNow attaches the fragment synchronously, so its view lifecycle can be observed on
        // the next line.
        supportFragmentManager.beginTransaction()
            .replace(R.id.conversation_fragment_container, fragment)
            .commitNow()
        // The owner becomes null when the fragment's view is destroyed, so the setup runs only for
        // a non-null owner, once for each view created.
        fragment.viewLifecycleOwnerLiveData.observe(this) { owner ->
            if (owner != null) onFragmentViewCreated()
        }

        // An intent with neither extra loads nothing, and the menu actions stay hidden.
        val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID)
        val userInfoId = intent.getStringExtra(EXTRA_USER_INFO_ID)
        if (conversationId != null) {
            loadMessages(conversationId, false) {}
        } else if (userInfoId != null) {
            openConversationWith(userInfoId)
        }
    }

    private fun onFragmentViewCreated() {
        // The actions go to the window's action bar, or to the fragment's toolbar when the theme
        // has none.
        if (supportActionBar == null) {
            // The toolbar is part of the fragment's view, which is why this waits until that view
            // exists.
            setSupportActionBar(findViewById<Toolbar>(R.id.toolbarConversation))
        }
        // On a screen of its own the fragment's back arrow leaves it.
        findViewById<View>(R.id.backArrowContainer).setOnClickListener { finish() }
    }

    /**
     * Another conversation screen may have selected its own conversation in the meantime.
     */
    override fun onRestart() {
        super.onRestart()
        refreshConversation()
    }

    private fun openConversationWith(userInfoId: String) {
        // Asks the backend for the conversation with that user, stores it locally, and passes the
        // same conversation on through toSingleDefault. No postActions are needed here.
        execute {
            rxSingle { backendManager.backend().conversation.createConversation(userInfoId).toModel() }
                .flatMap { RoomConversation.updateConversation(it).toSingleDefault(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ConversationLoadedHandler(this, {}).invoke(it) }, { ConversationLoadErrorHandler().invoke(it) })
        }
    }

    /**
     * Loads the conversation (from the backend, or the stored copy unless ignoreCache) and shows
     * it, then runs postActions.
     */
    fun loadMessages(conversationId: String, ignoreCache: Boolean, postActions: () -> Unit) {
        execute {
            // ignoreCache is passed straight through to the conversation manager; results come
            // back on the main thread because showConversation updates the menu.
            conversationManager.getConversationOnlineOffline(conversationId, ignoreCache)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { ConversationLoadedHandler(this, postActions).invoke(it) },
                    { ConversationLoadErrorHandler().invoke(it) })
        }
    }

    fun showConversation(conversation: NormalConversation, onLoaded: () -> Unit) {
        this.conversation = conversation
        // Only the first shown load selects the conversation in the fragment and checks the block
        // status; later loads just replace the field and refresh the menu.
        if (isInitialLoading) {
            isInitialLoading = false
            refreshConversation()
            loadBlockStatus(conversation)
        }
        invalidateOptionsMenu()
        onLoaded()
    }

    /**
     * Selects the conversation in the hosted fragment, which loads it and listens to its messages.
     */
    fun refreshConversation() {
        // With no conversation loaded yet, nothing is posted, and only the menu is rebuilt.
        conversation?.let {
            RxBus.instance.send(RxBus.Item(RxBus.Type.TYPE_CONVERSATION_SELECTED_CHANGE, it.conversationId))
        }
        updateBlockView()
    }

    fun updateBlockView() {
        invalidateOptionsMenu()
    }

    /**
     * Ends the progress indicator shown by blockUser or unblockUser and rebuilds the menu from
     * isBlocked.
     */
    fun updateBlockedState() {
        hideIndeterminateProgressBar()
        updateBlockView()
    }

    private fun loadBlockStatus(conversation: NormalConversation) {
        // A conversation without a partner id skips the check, so isBlocked stays false and the
        // block action is the one offered.
        val partnerUserInfoId = conversation.partnerUserInfoId ?: return
        execute {
            // doOnSuccess must come before flatMap, because UserBlockCheckMapper reads the user it
            // stores.
            findUserInfo(partnerUserInfoId)
                .doOnSuccess { user = it }
                .flatMap { UserBlockCheckMapper(this).invoke(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ BlockStatusConsumer(this).invoke(it) }, { BlockStatusErrorHandler().invoke(it) })
        }
    }

    private fun findUserInfo(userInfoId: String): Single<UserInfo> {
        // Turns the UserInfo.find callback into a Single: success when the error is null,
        // otherwise the error is emitted.
        return Single.create { emitter ->
            UserInfo.find(userInfoId) { userInfo, e ->
                if (e == null) emitter.onSuccess(userInfo) else emitter.onError(e)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_conversation, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // For example, when loaded and isBlocked is true, block is hidden and unblock is shown;
        // when conversation is null, all six actions are hidden.
        val loaded = conversation != null
        val favorite = conversation?.favorite == true
        menu.findItem(R.id.action_favorite).isVisible = loaded
        menu.findItem(R.id.action_favorite).setTitle(if (favorite) R.string.remove_from_favorites else R.string.add_to_favorites)
        menu.findItem(R.id.action_clear).isVisible = loaded
        menu.findItem(R.id.action_delete).isVisible = loaded
        menu.findItem(R.id.action_block).isVisible = loaded && !isBlocked
        menu.findItem(R.id.action_unblock).isVisible = loaded && isBlocked
        menu.findItem(R.id.action_report).isVisible = loaded
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_favorite -> toggleFavorite()
            R.id.action_clear -> confirmClear()
            R.id.action_delete -> confirmDelete()
            R.id.action_block -> blockUser()
            R.id.action_unblock -> confirmUnblock()
            R.id.action_report -> chooseReportReason()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Queued like the list's actions; the stored copy is changed at once so the menu shows it.
     */
    private fun toggleFavorite() {
        // Example: favorite false becomes true in mHashMap, and the rebuilt menu then shows
        // remove_from_favorites before the queued update has run.
        val conversation = conversation ?: return
        val favorite = !conversation.favorite
        conversation.mHashMap[NormalConversation.FIELD_FAVORITE] = favorite
        invalidateOptionsMenu()
        execute {
            RoomConversationQueue.createUpdateFavorite(conversation.conversationId, favorite)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ }, { ErrorIgnorer(it) })
        }
    }

    private fun confirmClear() {
        alert(getString(R.string.are_you_sure_you_want_to_delete_all_messages_in_this_conversation), getString(R.string.clear_conversation)) {
            // The clear task is handed to execute only after the user confirms.
            ConfirmDialogBuilder { execute(ClearConversationTask(this@ConversationActivity)::invoke) }.configureAlert(this)
        }.show()
    }

    private fun confirmDelete() {
        alert(getString(R.string.do_you_want_to_delete_this_conversation), getString(R.string.delete)) {
            positiveButton(android.R.string.yes) { HideConfirmClickListener(this@ConversationActivity)(it) }
            negativeButton(android.R.string.cancel) { HideCancelClickListener()(it) }
        }.show()
    }

    private fun blockUser() {
        // The progress started here ends in the error branch below or, on success, in code not
        // shown in this file.
        showIndeterminateProgressBar()
        execute {
            rxMaybe(block = BlockUserCoroutine(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ BlockUserResultHandler(this).onBlockResult(it) }, {
                    hideIndeterminateProgressBar()
                    BlockErrorIgnorer(it)
                })
        }
    }

    private fun confirmUnblock() {
        // With no title the name is empty, so the placeholder is replaced with nothing.
        val name = conversation?.title ?: ""
        alert(getString(R.string.would_you_like_to_unlock_to_display_name).replace("{display_name}", name), getString(R.string.unlock)) {
            ConfirmDialogBuilder { unblockUser() }.configureAlert(this)
        }.show()
    }

    private fun unblockUser() {
        showIndeterminateProgressBar()
        execute {
            rxMaybe(block = UnblockUserCoroutine(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ UnblockUserResultHandler(this).onUnblockResult(it) }, {
                    hideIndeterminateProgressBar()
                    UnblockErrorIgnorer(it)
                })
        }
    }

    private fun chooseReportReason() {
        // The selector's index maps back into this list; for example, index 1 reports
        // ITS_PORNOGRAPHY. The order here is the order shown.
        val reasons = listOf(
            ConversationComplaintReportReason.ITS_ANNOYING_OR_BAD_TASTE to R.string.report_its_annoying_or_bad_taste,
            ConversationComplaintReportReason.ITS_PORNOGRAPHY to R.string.report_its_pornography,
            ConversationComplaintReportReason.PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL to R.string.report_promotes_violence,
            ConversationComplaintReportReason.ITS_FAKE_OR_FALSE_NEWS to R.string.report_its_fake_or_false_news,
            ConversationComplaintReportReason.OTHER_PROBLEM to R.string.other_problem
        )
        selector(getString(R.string.report), reasons.map { getString(it.second) }) { _, index ->
            report(reasons[index].first)
        }
    }

    private fun report(reason: ConversationComplaintReportReason) {
        // Reporting needs both a loaded conversation and its partner id; without either, nothing
        // is sent.
        val conversation = conversation ?: return
        val partnerUserInfoId = conversation.partnerUserInfoId ?: return
        execute {
            ReportController.createConversationComplaintReport(partnerUserInfoId, reason, conversation.conversationId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Observed on the main thread, because a toast is shown either way.
                    DialogHelper.showToast(activity, getString(R.string.thanks_for_your_report), false)
                }, {
                    DialogHelper.showToast(activity, getString(R.string.an_error_has_occurred), false)
                })
        }
    }

    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Before the picker has attached, mediaPicker is null and the result only reaches super.
        mediaPicker?.onActivityResult(requestCode, resultCode, data)
    }

    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mediaPicker?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
