package com.fenranex.asiandating.base

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import androidx.work.Configuration
import com.fenranex.ads.sdk.Ads
import com.parse.GetCallback
import com.parse.Parse
import com.parse.ParseException
import com.parse.ParseObject
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.foreground.Foreground
import com.fenranex.asiandating.base.queue.QueueManager
import com.fenranex.asiandating.conversation.ConversationRxBus
import com.fenranex.asiandating.di.app
import com.fenranex.asiandating.libs.Logger
import com.fenranex.asiandating.models.App
import com.fenranex.asiandating.models.Blocked
import com.fenranex.asiandating.models.Installation
import com.fenranex.asiandating.models.Language
import com.fenranex.asiandating.models.Notification
import com.fenranex.asiandating.models.Photo
import com.fenranex.asiandating.models.Portal
import com.fenranex.asiandating.models.Report
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.models.room.BaseRoomDatabase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.startKoin
import org.ocpsoft.prettytime.PrettyTime

/**
 * Starts what the rest of the app expects to be running: Koin, Parse, the Room database, the
 * network and foreground listeners, the outgoing queues and the live socket.
 */
class Application : android.app.Application(), NetworkStatusReceiver.NetworkStatusListener, Configuration.Provider {

    companion object {
        /**
         * Set first in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: Application
            private set

        /**
         * Built in onCreate, so every component started after the Application can use it.
         */
        lateinit var database: BaseRoomDatabase
            private set
    }

    val rxBus: RxBus by lazy { RxBus() }
    val conversationRxBus: ConversationRxBus by lazy { ConversationRxBus() }

    var prettyTime: PrettyTime? = null
    var time: Time? = null
    /**
     * The current moment in server time, in milliseconds. It stays null until getTime answers, and
     * also after that call fails.
     */
    var serverTime: Long? = null

    val isConnectedToInternet: Boolean
        get() = NetworkStatusReceiver.getConnectivityStatus() != NetworkStatusReceiver.TYPE_NOT_CONNECTED

    val portalAsync: Single<Portal>
        get() = OldAppData.instance.getPortalAsync()

    val appAsync: Single<App>
        get() = OldAppData.instance.getAppAsync()

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so code reached from the calls below can read
        // Application.instance.
        instance = this
        startKoin(this, app)

        // Parse requires subclasses to be registered before Parse.initialize, so that queries
        // return these types rather than plain ParseObject.
        ParseObject.registerSubclass(User::class.java)
        ParseObject.registerSubclass(UserInfo::class.java)
        ParseObject.registerSubclass(Installation::class.java)
        ParseObject.registerSubclass(App::class.java)
        ParseObject.registerSubclass(Language::class.java)
        ParseObject.registerSubclass(Portal::class.java)
        ParseObject.registerSubclass(Photo::class.java)
        ParseObject.registerSubclass(Blocked::class.java)
        ParseObject.registerSubclass(Report::class.java)
        ParseObject.registerSubclass(Notification::class.java)
        Parse.initialize(
            Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .server(getString(R.string.parse_server_url))
                .enableLocalDataStore()
                .build()
        )

        // With fallbackToDestructiveMigration, a schema change that has no migration wipes the
        // local tables rather than crashing.
        database = Room.databaseBuilder(this, BaseRoomDatabase::class.java, "base_room_database")
            .fallbackToDestructiveMigration()
            .build()

        // Ads must be initialised here; the ads SDK's getDefaultUTM throws without it.
        Ads.initialize(this)
        prettyTime = PrettyTime()
        NetworkStatusReceiver.init()
        NetworkStatusReceiver.addListener(this)
        // The queues are told each time the app enters or leaves the foreground.
        Foreground.instance.init { isForeground -> QueueManager.instance.foregroundListener(isForeground) }
        // The socket follows the process lifecycle as an observer.
        ProcessLifecycleOwner.get().lifecycle.addObserver(SocketDataSource.instance)
        // The subscription is not kept, so it runs until it answers.
        OldAppData.instance.getTime().subscribe({
            time = it
            serverTime = it.timeToServerTime(java.util.Date()).time
        }, { Logger.error(it.message) })
    }

    /**
     * Answers from the cached portal when there is one, else looks it up; the callback runs once, on the main
     * thread as Parse's callbacks do.
     */
    fun getPortal(callback: GetCallback<Portal>) {
        // it as? ParseException keeps Parse's own error; any other throwable is wrapped in one.
        portalAsync.observeOn(AndroidSchedulers.mainThread()).subscribe({ callback.done(it, null) }, {
            callback.done(null, it as? ParseException ?: ParseException(it))
        })
    }

    /**
     * WorkManager (the push and token workers) starts on its first use with this configuration.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /**
     * Connectivity changes start or pause the outgoing queues.
     */
    override fun onNetworkConnected() = QueueManager.instance.internetConnectionListener(true)

    override fun onNetworkDisconnected() = QueueManager.instance.internetConnectionListener(false)
}
