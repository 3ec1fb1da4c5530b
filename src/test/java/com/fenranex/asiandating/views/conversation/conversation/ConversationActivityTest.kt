/*
 * Robolectric tests drive the conversation screen, the conversations list, the blocked users list
 * and the live socket channel against running servers, switching between signed-up users inside
 * one JVM. waitFor polls the main looper until a condition holds or 30 seconds pass, and started
 * and startedAfterOthers turn an activity's next started intent into a set-up activity. After each
 * session switch, signedIn and onThePhoneOf rebuild the backend clients held by the activity and
 * by the app's singletons. The offline test sends every connection through a local relay chosen by
 * a default proxy selector, and setOnline flips the relay together with the shadow connectivity
 * state. newProcess resets process-wide statics before a fresh login.
 */
package com.fenranex.asiandating.views.conversation.conversation

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.SocketDataSource
import com.fenranex.asiandating.base.cloud.ConversationController
import com.fenranex.asiandating.base.cloud.DiscoveryController
import com.fenranex.asiandating.base.cloud.MessageController
import com.fenranex.asiandating.base.cloud.ReportController
import com.fenranex.asiandating.base.queue.QueueManager
import com.fenranex.asiandating.conversation.normal.NormalConversationManager
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.room.RoomMessageQueue
import com.fenranex.asiandating.views.MainActivity
import com.fenranex.asiandating.views.conversation.list.ConversationsListActivity
import com.fenranex.asiandating.views.conversation.offline.list.ConversationsListOfflineItem
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.fenranex.asiandating.views.user.blocked.users.BlockedUsersListActivity
import com.fenranex.asiandating.views.user.login.email.EmailLoginActivity
import com.fenranex.asiandating.views.user.login.email.fragments.EmailSignInFragment
import com.fenranex.asiandating.views.videoplayer.VideoPlayerActivity
import com.fenranex.dating.backend.base.BackendApp
import com.google.android.material.tabs.TabLayout
import com.tangxiaolv.telegramgallery.GalleryActivity
import com.parse.ParseUser
import io.reactivex.schedulers.Schedulers
import io.socket.client.IO
import java.io.File
import java.io.IOException
import java.lang.reflect.Modifier
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** The conversation screen and the conversations list, against the servers of stubs/server. */
@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest {

    /**
     * Each round idles the main looper so posted UI work runs, then sleeps 50 ms, for at most 30
     * seconds. The final assertion checks the condition once more and puts shown() in the failure
     * message, so a timeout reports the screen's current state.
     */
    private fun waitFor(what: String, shown: () -> Any? = { null }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue("$what (shown: ${shown()})", condition())
    }

    /**
     * setup() takes the home through create, start, resume and visible, so its views and backend
     * manager are ready when it returns.
     */
    private fun home(): HomeSectionsActivity = Robolectric.buildActivity(HomeSectionsActivity::class.java).setup().get()

    /**
     * As the app's sign-in does, the backend client is rebuilt with the new session. One process has one
     * BackendManager; in this JVM the app's objects keep the one of the test that first used them, so theirs too.
     */
    private fun signedIn(activity: BaseActivity) {
        activity.backendManager.backend(true)
        // Depth 2 reaches a BackendManager held by a singleton's field, by a field of that field's
        // object, or one level further down. Nothing deeper is examined.
        listOf(ConversationController, MessageController, DiscoveryController, ReportController, NormalConversationManager,
            QueueManager.instance).forEach { rebuildBackends(it, 2) }
    }

    /**
     * Reads the declared fields of the owner's class and of every superclass up to Any. Static
     * fields are read with no receiver and instance fields from the owner; null fields are
     * skipped.
     */
    private fun rebuildBackends(owner: Any, depth: Int) {
        var type: Class<*>? = owner.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                field.isAccessible = true
                var value = field.get(if (Modifier.isStatic(field.modifiers)) null else owner) ?: continue
                // A Lazy is read only if it is already initialized, so the walk never creates an
                // object. An uninitialized one is skipped.
                if (value is Lazy<*>) value = (if (value.isInitialized()) value.value else null) ?: continue
                // Only objects whose class name starts with com.fenranex, and that are not the
                // owner itself, are descended into, which keeps the walk out of library and
                // platform objects. The decreasing depth bounds any cycle.
                if (value is BackendManager) value.backend(true)
                else if (depth > 0 && value !== owner && value.javaClass.name.startsWith("com.fenranex")) rebuildBackends(value, depth - 1)
            }
            type = type.superclass
        }
    }

    /** The other user's phone: an empty local store, their session, a backend client built for it. */
    private fun onThePhoneOf(email: String, activity: BaseActivity) {
        // Runs on a separate thread and is joined before the login, because Room does not allow
        // clearAllTables on the main thread.
        Thread { Application.database.clearAllTables() }.apply { start(); join() }
        ServerUsers.logIn(email)
        signedIn(activity)
    }

    /**
     * Takes the next intent the source activity started, asserts that it targets the expected
     * class, and builds that activity from the same intent so its extras reach onCreate. If no
     * intent is queued, the call fails.
     */
    private fun <T : Activity> started(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** As [started], past the other screens that [from] starts first. */
    private fun <T : Activity> startedAfterOthers(from: Activity, type: Class<T>): T =
        Robolectric.buildActivity(type, ServerUsers.nextStarted(from, type.name)).setup().get()

    /**
     * Depth-first, only TextViews that are shown are collected, so assertions see what a user
     * would see. EditText is a TextView, so an input field's content counts too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A one-line snapshot for waitFor failure messages. It gives the toolbar name, the
     * conversation id, the adapter's item count against the laid-out child count, the list height
     * and the visible texts.
     */
    private fun state(a: ConversationActivity) = "name=${a.findViewById<TextView>(R.id.toolbarDisplayNameTextView).text} conv=${a.conversation?.conversationId} " +
        "items=${messages(a).adapter?.itemCount} children=${messages(a).childCount} h=${messages(a).height} texts=${texts(messages(a))}"

    private fun messages(activity: ConversationActivity): RecyclerView = activity.findViewById(R.id.messagesRecyclerView)

    /**
     * Nothing waits here, so callers poll for the outcome.
     */
    private fun send(activity: ConversationActivity, text: String) {
        activity.findViewById<EditText>(R.id.newMessageEditText).setText(text)
        activity.findViewById<View>(R.id.sendRelativeLayout).performClick()
    }

    /**
     * Storage permissions are granted first, so the picker goes straight to its bottom sheet
     * instead of asking for them.
     */
    private fun pickPhoto(activity: ConversationActivity) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        activity.findViewById<View>(R.id.attachmentRelativeLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The attachment click shows a fragment tagged "MEDIA_PICKER", whose gallery button starts
        // GalleryActivity for a result.
        val sheet = activity.supportFragmentManager.findFragmentByTag("MEDIA_PICKER")!!
        sheet.requireView().findViewById<View>(R.id.gallery_button_linear_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val galleryIntent = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GalleryActivity::class.java.name, galleryIntent.intent.component!!.className)
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, galleryIntent.intent).setup().get()
        val photo = pngFile()
        // The gallery itself starts another activity for a result. That activity is answered here
        // with the PNG file's URI, as if the user had picked it.
        val system = shadowOf(gallery).nextStartedActivityForResult
        shadowOf(gallery).receiveResult(system.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor("the gallery returns") { gallery.isFinishing }
        // The gallery's own result code and intent are handed back to the conversation screen as
        // the answer to its gallery request.
        shadowOf(activity).receiveResult(galleryIntent.intent, shadowOf(gallery).resultCode, shadowOf(gallery).resultIntent)
    }

    /**
     * A 16×16 ARGB bitmap written as PNG to a temp file. PNG is lossless, so the quality value of
     * 100 has no effect.
     */
    private fun pngFile(): File = File.createTempFile("photo", ".png").apply {
        outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Asks the server directly, bypassing the screen, for up to 20 messages of the types text,
     * photo and video. runBlocking makes the suspend call synchronous on the calling thread.
     */
    private fun serverMessages(activity: BaseActivity, conversationId: String) = runBlocking {
        activity.backendManager.backend().message.messages(conversationId, false, listOf("text", "photo", "video"), null, 20)
    }

    /** The row of the list whose title is the given name. */
    private fun row(rows: RecyclerView, title: String): View? = (0 until rows.childCount).map { rows.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.title_text_view)?.text?.toString() == title }

    /** The rows that show the view [id]: by default, an attachment's preview. */
    private fun attachments(activity: ConversationActivity, id: Int = R.id.attachment_preview_image_view): Int = messages(activity).let { list ->
        (0 until list.childCount).count { list.getChildAt(it).findViewById<View>(id)?.isShown == true }
    }

    @Test
    fun twoUsersExchangeTextAndPhoto() {
        val her = ServerUsers.signUp("female", "Mei")
        // Read right after her sign-up, while Mei is the current user, before Ken's sign-up
        // replaces her.
        val herInfoId = ServerUsers.myUserInfoId()
        val him = ServerUsers.signUp("male", "Ken")

        // He writes to her from her profile's "send message": a text, then a photo from the media picker.
        val home = home()
        // The home's clients and the app's singletons may still hold an earlier session, so they
        // are rebuilt for Ken before he writes.
        signedIn(home)
        ConversationActivity.openByUserInfoId(home, herInfoId)
        val his = started(home, ConversationActivity::class.java)
        waitFor("the conversation is shown", { state(his) }) { his.findViewById<TextView>(R.id.toolbarDisplayNameTextView).text.toString() == "Mei" }
        // Kept for the server-side checks, which read this conversation no matter which screen is
        // open.
        val conversationId = his.conversation!!.conversationId
        send(his, "Hello Mei")
        waitFor("the text shows", { texts(messages(his)) }) { "Hello Mei" in texts(messages(his)) }
        pickPhoto(his)
        // The set must equal exactly {text, photo}, so a missing photo keeps the wait going. The
        // screen must also show exactly one attachment preview.
        waitFor("the photo is sent and shown", { serverMessages(his, conversationId).map { it.type } }) {
            serverMessages(his, conversationId).map { it.type }.toSet() == setOf("text", "photo") && attachments(his) == 1
        }
        // The latest dialog is the upload's progress dialog. Progress above 0 while no longer
        // showing means it reported progress and was dismissed after the upload.
        val upload = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue("the upload progress was shown", upload.progress > 0 && !upload.isShowing)
        // and a video message, as another of his devices would send it
        runBlocking { his.backendManager.backend().message.createMessageVideo(conversationId, pngFile(), pngFile(), org.joda.time.DateTime()) }
        // He leaves by the toolbar's back arrow.
        ServerUsers.tap(his.findViewById(R.id.backArrowContainer))
        // Checked right after the tap, with no looper idle in between.
        assertTrue(his.isFinishing)

        // She opens her conversations from the home's Chats: his, with 3 unread, opens on a tap.
        onThePhoneOf(her, home)
        // Built after the switch to her session, so the screens she opens read her conversations.
        val herHome = home()
        herHome.findViewById<View>(R.id.toolbar_conversations_relative_layout).performClick()
        val list = started(herHome, ConversationsListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // The 3 unread are Ken's text, photo and video. The adapter must also hold an item of the
        // LatestOnlineUsers type, whether or not it is laid out.
        waitFor("his conversation is listed with 3 unread, under the latest-online row", { texts(rows) }) {
            row(rows, "Ken")?.findViewById<TextView>(R.id.unread_messages_count_text_view)?.text?.toString() == "3" &&
                (0 until rows.adapter!!.itemCount).any { rows.adapter!!.getItemViewType(it) == ConversationsListOfflineItem.Type.LatestOnlineUsers }
        }
        row(rows, "Ken")!!.performClick()
        val hers = started(list, ConversationActivity::class.java)
        // 3 items are his text, photo and video. Two of them show a preview image and none still
        // shows its progress bar.
        waitFor("his photo and video show, their spinners gone once loaded", { state(hers) }) {
            messages(hers).adapter?.itemCount == 3 && attachments(hers) == 2 && attachments(hers, R.id.attachment_preview_progress_bar) == 0
        }
        // Checked against the adapter's items, which hold every message, not only the rows that
        // are laid out and visible.
        assertTrue("Hello Mei" in (messages(hers).adapter as ConversationAdapter).mItems.map { (it as ConversationItem).message.body })
        // opening it marked it read
        waitFor("the conversation is read") {
            // Polls the server's unread count for this conversation until opening it has brought
            // the count to 0.
            runBlocking { hers.backendManager.backend().conversation.conversation(conversationId) }.unreadMessagesCount == 0
        }
        // the video plays in the video player
        val video = (0 until messages(hers).childCount).map { messages(hers).getChildAt(it) }
            .first { it.findViewById<View>(R.id.attachment_play_icon_image_view)?.isShown == true }
        // The video is the row whose play icon is shown; tapping its preview starts the video
        // player.
        video.findViewById<View>(R.id.attachment_preview_image_view).performClick()
        val player = started(hers, VideoPlayerActivity::class.java)
        // The player's VideoView must have been given a URI starting with "http", a remote address
        // rather than a local file.
        waitFor("the video is playing") { shadowOf(player.findViewById<VideoView>(R.id.video_view)).videoURIString?.startsWith("http") == true }

        send(hers, "Hi Ken")
        waitFor("her answer is sent") { serverMessages(hers, conversationId).any { it.body == "Hi Ken" } }

        // He gets her answer in the conversation, opened as a new-message notification opens it.
        onThePhoneOf(him, herHome)
        val hisHome = home()
        // Opens the list with the conversation id, as the notification does. The list then starts
        // the conversation itself, and both intents are followed below.
        ConversationsListActivity.open(hisHome, conversationId)
        val hisList = started(hisHome, ConversationsListActivity::class.java)
        val again = started(hisList, ConversationActivity::class.java)
        waitFor("her answer shows", { texts(messages(again)) }) { "Hi Ken" in texts(messages(again)) }
    }

    /**
     * Read by the relay's accept loop: while it is true, each newly accepted connection is closed
     * at once.
     */
    private var offline = false

    /**
     * The app's connections go through this relay to the server; offline, it drops the open ones and refuses new
     * ones, as they fail with no network.
     */
    private val relay by lazy { ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")) }
    /**
     * Both ends of every relayed connection, so going offline can close them all. A copy-on-write
     * list lets setOnline iterate it while the accept thread appends.
     */
    private val relayed = java.util.concurrent.CopyOnWriteArrayList<Socket>()

    /**
     * Pairs each accepted client with a new connection to port 1337 on loopback. Two threads copy
     * bytes one way each, and when either direction ends or fails, both sockets close so the other
     * copier stops too. The loop ends when accept throws, which happens once the relay socket is
     * closed. The thread is a daemon, so it never keeps the JVM alive.
     */
    private fun startRelay() = Thread {
        while (!relay.isClosed) {
            val client = try { relay.accept() } catch (e: IOException) { break }
            if (offline) { client.close(); continue }
            val server = Socket("127.0.0.1", 1337)
            relayed += client
            relayed += server
            listOf(client to server, server to client).forEach { (from, to) ->
                Thread { try { from.getInputStream().copyTo(to.getOutputStream()) } catch (e: IOException) { } finally { from.close(); to.close() } }.start()
            }
        }
    }.apply { isDaemon = true; start() }

    /**
     * Every URI, whatever its host, goes to the relay as an HTTP proxy. relay.localPort is the
     * port the system assigned, since the relay was opened on port 0.
     */
    private val throughTheRelay = object : ProxySelector() {
        override fun select(uri: URI?): List<Proxy> =
            listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", relay.localPort)))

        // A no-op: failures are not recorded, and every later select still returns the relay.
        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
    }

    /** Drives the connectivity the app watches: the active network, its callback and the broadcast; offline, connections fail. */
    private fun setOnline(online: Boolean) {
        // The flag is set before the open connections are closed, so a connection accepted in
        // between is refused instead of relayed.
        offline = !online
        if (offline) relayed.forEach { it.close() }
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(ConnectivityManager::class.java)
        if (online) {
            // Online means a connected Wi-Fi NetworkInfo; offline means a disconnected one. Either
            // way the app sees an active network whose state it must check.
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        } else {
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED))
        }
        // Receivers of CONNECTIVITY_ACTION hear of both changes, but registered network callbacks
        // get onAvailable only when the network returns.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        if (online) shadowOf(manager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // Idles the main looper so the receivers and callbacks run before the caller continues.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The toolbar actions as the screen prepares them. */
    private fun menu(activity: ConversationActivity): Menu =
        MenuBuilder(activity).also { activity.onCreateOptionsMenu(it); activity.onPrepareOptionsMenu(it) }

    /**
     * Reads the pending queue rows on the io scheduler and blocks for the result, keeping database
     * access off the main thread.
     */
    private fun queued(): List<RoomMessageQueue> = RoomMessageQueue.findSingle().subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun textSentOfflineIsDeliveredWhenTheNetworkReturns() {
        // The default selector is JVM-wide. It is restored in the finally block, and the relay is
        // closed there too, ending its accept loop even when the test fails.
        val systemProxies = ProxySelector.getDefault()
        ProxySelector.setDefault(throughTheRelay)
        startRelay()
        try {
            sendOfflineThenOnline()
        } finally {
            ProxySelector.setDefault(systemProxies)
            relay.close()
        }
    }

    private fun sendOfflineThenOnline() {
        ServerUsers.signUp("female", "Mei")
        val herInfoId = ServerUsers.myUserInfoId()
        ServerUsers.signUp("male", "Ken")
        val home = home()
        signedIn(home)
        ConversationActivity.openByUserInfoId(home, herInfoId)
        val his = started(home, ConversationActivity::class.java)
        waitFor("the conversation is shown", { state(his) }) { his.findViewById<TextView>(R.id.toolbarDisplayNameTextView).text.toString() == "Mei" }
        val conversationId = his.conversation!!.conversationId

        // Blank text is not sent, and stays in the field.
        send(his, "   ")
        // Idles the main looper so any send work has run before the field and the queue are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("   ", his.findViewById<EditText>(R.id.newMessageEditText).text.toString())
        assertTrue(queued().isEmpty())

        try {
            // setOnline(true) in the finally block keeps the network from staying off for later
            // tests if an assertion fails.
            setOnline(false)
            send(his, "Sent offline")
            waitFor("the text shows", { texts(messages(his)) }) { "Sent offline" in texts(messages(his)) }
            // The 2-second pause gives a send attempt time to fail. The body must then be the only
            // row in the queue.
            Thread.sleep(2000)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("Sent offline"), queued().map { it.body })
        } finally {
            setOnline(true)
        }
        waitFor("the queued text is delivered") {
            // Delivered means the local queue is empty and the server holds the text.
            queued().isEmpty() && serverMessages(his, conversationId).any { it.body == "Sent offline" }
        }
        // once, though the network's return is told twice: by its broadcast and by its callback
        Thread.sleep(1000)
        // After one more second, the server holds exactly one copy of the text, although both the
        // broadcast and the callback reported the network's return.
        assertEquals(1, serverMessages(his, conversationId).count { it.body == "Sent offline" })

        // Deleting it leaves the screen and takes it off his conversations.
        his.onOptionsItemSelected(menu(his).findItem(R.id.action_delete))
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(his.isFinishing)
        waitFor("it is gone from his conversations") {
            // Polls the controller's conversation list until this conversation's id is absent from
            // it.
            ConversationController.find(true, null, 20).blockingGet().none { it.conversationId == conversationId }
        }
    }

    @Test
    fun blockShowsOnBothSidesAndTheBlockedListUnblocks() {
        val her = ServerUsers.signUp("female", "Mei")
        val herInfoId = ServerUsers.myUserInfoId()
        val home = home()
        signedIn(home)
        // The home was built after Mei's sign-up and rebuilt for her session, so the profile photo
        // is uploaded as Mei.
        runBlocking { home.backendManager.backend().photo.createProfilePhoto(pngFile()) }
        val him = ServerUsers.signUp("male", "Ken")
        // Rebuilt again after Ken's sign-up, so the conversation below is his.
        signedIn(home)

        ConversationActivity.openByUserInfoId(home, herInfoId)
        val his = started(home, ConversationActivity::class.java)
        // Waits both for the conversation to load and for the prepared menu to offer block.
        waitFor("the conversation is loaded") { his.conversation != null && menu(his).findItem(R.id.action_block).isVisible }
        val conversationId = his.conversation!!.conversationId

        // The toolbar's favorite (through the conversation queue) and report.
        his.onOptionsItemSelected(menu(his).findItem(R.id.action_favorite))
        waitFor("it is a favorite on the server") {
            // Polls the server's copy of the conversation until its favorite flag is set.
            runBlocking { his.backendManager.backend().conversation.conversation(conversationId) }.favorite
        }
        his.onOptionsItemSelected(menu(his).findItem(R.id.action_report))
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.performItemClick(null, 0, 0)
        waitFor("the report is thanked") { ShadowToast.getTextOfLatestToast() == his.getString(R.string.thanks_for_your_report) }

        his.onOptionsItemSelected(menu(his).findItem(R.id.action_block))
        // The failure message lists the toast, icon visibility, focusability and both blocked
        // flags, which are the state that decides each condition.
        waitFor("he sees her blocked", { "toast=${ShadowToast.getTextOfLatestToast()} icon=${his.findViewById<View>(R.id.toolbarBlockedIconImageView).visibility} focusable=${his.findViewById<EditText>(R.id.newMessageEditText).isFocusable} blocked=${his.conversation?.blocked} isBlocked=${his.isBlocked}" }) {
            ShadowToast.getTextOfLatestToast() == his.getString(R.string.you_have_blocked_to_this_user) &&
                his.findViewById<View>(R.id.toolbarBlockedIconImageView).visibility == View.VISIBLE &&
                !his.findViewById<EditText>(R.id.newMessageEditText).isFocusable
        }
        // Once blocked, the prepared menu offers unblock.
        assertTrue(menu(his).findItem(R.id.action_unblock).isVisible)

        // She sees the conversation blocked too.
        onThePhoneOf(her, home)
        val herHome = home()
        ConversationActivity.open(herHome, conversationId)
        val hers = started(herHome, ConversationActivity::class.java)
        // Her side must show the blocked icon too, and her input must also refuse focus.
        waitFor("she sees it blocked", { state(hers) + " icon=${hers.findViewById<View>(R.id.toolbarBlockedIconImageView).visibility}" }) {
            hers.conversation != null && hers.findViewById<View>(R.id.toolbarBlockedIconImageView).visibility == View.VISIBLE &&
                !hers.findViewById<EditText>(R.id.newMessageEditText).isFocusable
        }

        // He finds her in his blocked users and unblocks her there.
        onThePhoneOf(him, herHome)
        val hisHome = home()
        BlockedUsersListActivity.open(hisHome)
        val blocked = started(hisHome, BlockedUsersListActivity::class.java)
        val rows = blocked.findViewById<RecyclerView>(R.id.blocked_users_list_recycler_view)
        waitFor("she is listed", { texts(rows) }) { "Mei" in texts(rows) }
        // She is his only blocked user, so the first row is hers.
        ServerUsers.tap(rows.getChildAt(0).findViewById(R.id.unlock_relative_layout))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The list's empty-state text must show and her name must be gone.
        waitFor("the list is empty") { blocked.findViewById<TextView>(R.id.welcome_text_view).isShown && "Mei" !in texts(rows) }
        // The server confirms that she is no longer blocked.
        assertTrue(!runBlocking { blocked.backendManager.backend().block.isUserBlocked(herInfoId) })
    }

    /**
     * A new process, as the app's start is on a device: ProcessLifecycleOwner, the live socket and the user's cached
     * info are statics, which outlive one test's Application in this JVM, and the system creates the manifest's
     * providers, which Robolectric leaves to the test.
     */
    private fun newProcess() {
        // Sets ProcessLifecycleOwner's private counters and flags to the values they hold before
        // any activity has started, so the app's next start counts as a first start.
        val owner = ProcessLifecycleOwner.get()
        mapOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true).forEach { (name, value) ->
            owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        // Runs the initializer provider that a device would create at process start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        SocketDataSource.instance.forceDisconnect()
        // The socket is disconnected and then nulled, so the next login has to build a new one.
        socketField.set(SocketDataSource.instance, null)
        // Clears the static cached user info, which would otherwise outlive the previous test.
        User::class.java.getDeclaredField("userInfo").apply { isAccessible = true }.set(null, null)
    }

    /**
     * A reflective handle on SocketDataSource's private socket field, shared by newProcess and
     * liveSocket.
     */
    private val socketField = SocketDataSource::class.java.getDeclaredField("socket").apply { isAccessible = true }

    private fun liveSocket() = socketField.get(SocketDataSource.instance) as io.socket.client.Socket?

    /** Ken writes "Hi Mei" to Mei. Returns the conversation's id and Ken's backend client. */
    private fun kenWritesToMei(meiInfoId: String): Pair<String, BackendApp> {
        ServerUsers.signUp("male", "Ken")
        // A fresh BackendManager rebuilt right after Ken's sign-up carries his session. The
        // returned client is used later to send as Ken while another user is logged in.
        val ken = BackendManager().backend(rebuild = true)
        val conversationId = runBlocking {
            // also returns the new conversation's id after the first text has been sent in it.
            ken.conversation.createConversation(meiInfoId).id.also { ken.message.createMessageText(it, "Hi Mei", DateTime()) }
        }
        return Pair(conversationId, ken)
    }

    @Test
    fun messagesReachTheOpenConversationLive() {
        val her = ServerUsers.signUp("female", "Mei")
        val (conversationId, ken) = kenWritesToMei(ServerUsers.myUserInfoId())
        // Her phone, his session kept: logging her in replaces his user without ending it, and logging out ends hers.
        ParseUser.logIn(her, ServerUsers.PASSWORD)
        ParseUser.logOut()
        newProcess()

        // She launches the app as a guest, with no live channel, and logs in from the drawer's "Log in" on the email
        // screen's second page. The process never pauses.
        val login = ServerUsers.openLoginAsGuest()
        login.findViewById<View>(R.id.allOptionsEmailLoginButton).performClick()
        val email = started(login, EmailLoginActivity::class.java)
        email.findViewById<TabLayout>(R.id.emailLoginTabLayout).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val signIn = email.supportFragmentManager.fragments.first { it is EmailSignInFragment }.requireView()
        signIn.findViewById<EditText>(R.id.emailEditText).setText(her)
        signIn.findViewById<EditText>(R.id.passwordEditText).setText(ServerUsers.PASSWORD)
        // Before sign-in, no live socket exists.
        assertNull(liveSocket())
        signIn.findViewById<View>(R.id.signInButton).performClick()
        // Signing in starts MainActivity and then the home, each after other screens, and both
        // hops are followed.
        val herHome = startedAfterOthers(startedAfterOthers(email, MainActivity::class.java), HomeSectionsActivity::class.java)
        // Rebuilds the clients for the session the sign-in has just set.
        signedIn(herHome)

        // She opens her Chats and his conversation: the app is on her live channel.
        herHome.findViewById<View>(R.id.toolbar_conversations_relative_layout).performClick()
        val list = started(herHome, ConversationsListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("his conversation is listed", { texts(rows) }) { row(rows, "Ken") != null }
        row(rows, "Ken")!!.performClick()
        val hers = started(list, ConversationActivity::class.java)
        waitFor("his text shows", { state(hers) }) { "Hi Mei" in texts(messages(hers)) }
        // The failure message shows the process lifecycle state, on which the socket's connection
        // depends.
        waitFor("the app is connected", { ProcessLifecycleOwner.get().lifecycle.currentState }) { liveSocket()?.connected() == true }

        // He sends a photo and a text: both appear in the open conversation, and the list shows his latest text.
        runBlocking {
            // Sent from Ken's client, so the screen can only learn of these through the live
            // channel.
            ken.message.createMessagePhoto(conversationId, pngFile(), DateTime())
            ken.message.createMessageText(conversationId, "Are you there?", DateTime())
        }
        waitFor("his photo and text show without reopening", { state(hers) }) {
            "Are you there?" in texts(messages(hers)) && attachments(hers) == 1
        }
        waitFor("the list shows his latest text", { texts(rows) }) {
            row(rows, "Ken")?.findViewById<TextView>(R.id.subtitle_text_view)?.text?.toString() == "Are you there?"
        }
    }

    @Test
    fun theLiveChannelRefusesAWrongToken() {
        val mei = ServerUsers.signUp("female", "Mei")
        val meiInfoId = ServerUsers.myUserInfoId()
        val (conversationId, ken) = kenWritesToMei(meiInfoId)
        // kenWritesToMei left Ken as the logged-in user, so this is his session token.
        val kenToken = User.loggedUser!!.sessionToken
        // Logging in as Mei returns her token and makes her the current user.
        val meiToken = ParseUser.logIn(mei, ServerUsers.PASSWORD).sessionToken

        // Her channel with a token that is no session, with his session, and with hers, connected as the app connects.
        val received = mapOf("wrong" to "no-such-token", "his" to kenToken, "hers" to meiToken).mapValues { (_, token) ->
            val payloads = java.util.concurrent.CopyOnWriteArrayList<String>()
            // forceNew gives each token its own connection, and turning reconnection off keeps a
            // refused connection refused. The query carries the token and Mei's user info id.
            val options = IO.Options().apply { forceNew = true; reconnection = false; query = "authToken=$token&userInfoId=$meiInfoId" }
            val socket = IO.socket(RuntimeEnvironment.getApplication().getString(R.string.socket_server_url), options)
            // Records the first argument of each event on her user info channel.
            socket.on("user-info-channel-$meiInfoId") { payloads += it[0].toString() }
            socket.on(io.socket.client.Socket.EVENT_ERROR) { payloads += "refused" }
            socket.on(io.socket.client.Socket.EVENT_CONNECT) { payloads += "connected" }
            socket.connect()
            Pair(socket, payloads)
        }
        // Waits until every connection has been answered, by a connect or an error.
        waitFor("each is answered", { received.mapValues { it.value.second } }) { received.values.all { it.second.isNotEmpty() } }
        runBlocking { ken.message.createMessageText(conversationId, "Are you there?", DateTime()) }
        waitFor("her own connection gets his message", { received.mapValues { it.value.second } }) {
            // Only the connection with her own token must receive his new message.
            received.getValue("hers").second.any { it.contains("Are you there?") }
        }
        received.values.forEach { it.first.close() }
        // The wrong token and his token each got exactly one "refused", with no connect and no
        // message.
        assertEquals(listOf("refused"), received.getValue("wrong").second.toList())
        assertEquals(listOf("refused"), received.getValue("his").second.toList())
    }
}
