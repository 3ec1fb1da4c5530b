package com.fenranex.asiandating.notification.external.firebase

import android.app.Notification
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.fenranex.asiandating.R
import com.fenranex.asiandating.ServerUsers
import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.models.sharepreferences.InstallationSharePreferences
import com.fenranex.asiandating.views.MainActivity
import com.fenranex.asiandating.views.conversation.conversation.ConversationActivity
import com.fenranex.asiandating.views.conversation.list.ConversationsListActivity
import com.fenranex.asiandating.views.home.sections.HomeSectionsActivity
import com.fenranex.asiandating.views.notification.tabs.NotificationsTabsActivity
import com.google.firebase.messaging.RemoteMessage
import com.parse.ParseUser
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/** Push messages and tokens handed to the messaging service as Firebase hands them, with the app in the background. */
@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    /**
     * Read on each use: Robolectric gives each test a new Application, so a value kept from an
     * earlier test would belong to that test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * WorkManager keeps its instance in statics, which outlive one test's Application in this JVM;
     * on a device each start of the app is a new process. The device is online: its network is
     * validated, which the workers' network constraint asks for.
     */
    @Before
    fun newProcessOnline() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities are set for the network that is active now, which is the network the
        // constraint check looks at.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // Both are cleared because the next getInstance returns whichever is still set, and it
        // would run work against a former test's Application.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /** The logged user outlives the test in this JVM: the tests after this one start logged out. */
    @After
    fun logOut() = ParseUser.logOut()

    /**
     * create() runs the service's onCreate as the system does before it delivers anything. Each
     * push gets a new service instance.
     */
    private fun service() = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    /**
     * The whole payload travels as one JSON string under the single data key "data".
     */
    private fun push(payload: JSONObject) =
        service().onMessageReceived(RemoteMessage.Builder("sender@gcm.googleapis.com").addData("data", payload.toString()).build())

    /**
     * Runs the main looper until done() holds or the time is up, and sleeps between runs so
     * background threads can post to it. It never fails itself, so callers assert afterwards. With
     * the default done, it always waits the full time.
     */
    private fun idleFor(millis: Long, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Read again on every call, so a wait can poll it.
     */
    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Ken writes to Mei; Mei is logged in. Returns the conversation's and the message's ids. */
    private fun kenWritesToMei(): Pair<String, String> {
        val mei = ServerUsers.signUp("female", "Mei")
        // Read right after Mei signs up, before Ken's sign-up makes him the logged user.
        val meiInfoId = ServerUsers.myUserInfoId()
        ServerUsers.signUp("male", "Ken")
        val ids = runBlocking {
            // Rebuilt so the client carries Ken's session and the conversation and message are
            // his.
            val backend = BackendManager().backend(rebuild = true)
            val conversation = backend.conversation.createConversation(meiInfoId)
            Pair(conversation.id, backend.message.createMessageText(conversation.id, "Hello Mei", DateTime()).id)
        }
        // Mei is logged in last, so the push arrives on her side.
        ServerUsers.logIn(mei)
        return ids
    }

    /**
     * A null messageId leaves the key out entirely, as in the drop test.
     */
    private fun newMessagePayload(conversationId: String, messageId: String?) = JSONObject()
        .put("type", "newMessage")
        .put("conversationId", conversationId)
        .apply { if (messageId != null) put("messageId", messageId) }
        .put("extras", JSONObject().put("displayName", "Ken").put("messageType", "text").put("body", "Hello Mei"))

    @Test
    fun newMessagePushShowsANotificationThatOpensTheConversation() {
        val (conversationId, messageId) = kenWritesToMei()
        push(newMessagePayload(conversationId, messageId))
        idleFor(20_000) { notifications().isNotEmpty() }
        // single() also checks that the push posted no second notification.
        val notification = notifications().single()
        assertEquals("Ken", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Hello Mei", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())

        // Tapping it: MainActivity, then the home, whose router opens the conversations and the conversation.
        val home = tap(notification)
        // Each call pops one started intent, and the sequence ends at null. The home may start
        // other screens before the list, so those are skipped; first() throws if the list is never
        // started.
        val listIntent = generateSequence { shadowOf(home).nextStartedActivity }
            .first { it.component?.className == ConversationsListActivity::class.java.name }
        assertEquals(conversationId, listIntent.getStringExtra("conversationId"))
        val list = Robolectric.buildActivity(ConversationsListActivity::class.java, listIntent).create().get()
        val conversationIntent = shadowOf(list).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, conversationIntent.component!!.className)
        assertEquals(conversationId, conversationIntent.getStringExtra("conversationId"))
    }

    /** Opens the notification's intent as the system does, and the home MainActivity hands it to. */
    private fun tap(notification: Notification): HomeSectionsActivity {
        // savedIntent is the intent the PendingIntent was built from, so the tap is replayed
        // without the system.
        val tapped = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tapped.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, tapped).setup().get()
        val homeIntent = shadowOf(main).nextStartedActivity
        assertEquals(HomeSectionsActivity::class.java.name, homeIntent.component!!.className)
        return Robolectric.buildActivity(HomeSectionsActivity::class.java, homeIntent).setup().get()
    }

    @Test
    fun likedMePushOpensTheLikesTab() {
        ServerUsers.signUp("female", "Mei")
        push(JSONObject().put("type", "newLikedMe").put("extras", JSONObject().put("profilePhotoUrl", "").put("unseenLikedMeCount", 2)))
        idleFor(20_000) { notifications().isNotEmpty() }
        val notification = notifications().single()
        assertEquals(app.getString(R.string.you_have_new_likes), notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        // Only the count is checked, since the rest of the text comes from resources.
        assertTrue(notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString().contains("2"))

        val home = tap(notification)
        val tabsIntent = generateSequence { shadowOf(home).nextStartedActivity }
            .first { it.component?.className == NotificationsTabsActivity::class.java.name }
        val tabs = Robolectric.buildActivity(NotificationsTabsActivity::class.java, tabsIntent).setup().get()
        // This compares the pager page with the enum ordinal, so it holds only while the pages
        // follow the enum's order.
        assertEquals(NotificationsTabsActivity.Companion.NotificationCurrentTab.LikedMe.ordinal, tabs.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun newMessagePushWithoutItsMessageIdIsDropped() {
        val (conversationId, _) = kenWritesToMei()
        push(newMessagePayload(conversationId, null))
        val work = WorkManager.getInstance(app)
        // An empty list is not handled, because the work may not be enqueued yet. Every tagged
        // worker must have succeeded.
        fun handled() = work.getWorkInfosByTag(FirebaseMessagingWorker::class.java.name).get().let { infos ->
            infos.isNotEmpty() && infos.all { it.state == WorkInfo.State.SUCCEEDED }
        }
        idleFor(20_000) { handled() }
        assertTrue("the worker handled the push", handled())
        // What the worker started (the logged user's settings, then the payload's checks) settles.
        idleFor(2_000)
        assertTrue(notifications().isEmpty())
    }

    /** The installation as the server holds it (read with the local stand-in server's master key). */
    private fun serverInstallation(id: String): JSONObject? {
        // trimEnd gives one slash whether or not the configured URL ends with one.
        val connection = URL("${app.getString(R.string.parse_server_url).trimEnd('/')}/classes/_Installation/$id")
            .openConnection() as HttpURLConnection
        connection.setRequestProperty("X-Parse-Application-Id", app.getString(R.string.parse_application_id))
        connection.setRequestProperty("X-Parse-Master-Key", "local-master-key")
        // Any other status, such as the row not existing yet, gives null so the wait keeps
        // polling.
        return if (connection.responseCode == 200) JSONObject(connection.inputStream.bufferedReader().readText()) else null
    }

    @Test
    fun newTokenIsSavedOnTheInstallation() {
        ServerUsers.signUp("female", "Mei")
        // Random per run, so a token saved by an earlier test can never match.
        val token = "token-${UUID.randomUUID()}"
        service().onNewToken(token)
        idleFor(20_000) {
            // id() is null until the installation is first saved. The wait then keeps polling.
            InstallationSharePreferences.currentInstallation.id()?.let { serverInstallation(it)?.optString("deviceToken") } == token
        }
        val installation = serverInstallation(InstallationSharePreferences.currentInstallation.id()!!)!!
        assertEquals(token, installation.optString("deviceToken"))
        // The row must also belong to this device's installation.
        assertEquals(InstallationSharePreferences.currentInstallation.installationId, installation.optString("installationId"))
    }
}
