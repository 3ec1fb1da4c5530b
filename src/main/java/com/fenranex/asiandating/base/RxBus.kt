/*
 * Publishes app-wide events through one PublishSubject of Item values, each an enum Type tag with
 * an optional payload. Producers call send with an Item, or with a push payload JSON that becomes
 * an Item only for new-message notifications. Consumers subscribe through bus or toObservable, and
 * both return the same subject. On construction the bus registers as a network status listener and
 * forwards connect and disconnect changes as events.
 */
package com.fenranex.asiandating.base

import com.fenranex.asiandating.notification.PayloadNotification
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject

class RxBus : NetworkStatusReceiver.NetworkStatusListener {

    init {
        NetworkStatusReceiver.addListener(this)
    }

    enum class Type {
        //Connection status
        TYPE_NETWORK_CONNECTED,
        TYPE_NETWORK_DISCONNECTED,

        //Settings events
        TYPE_DISCOVERY_SETTINGS_UPDATED,
        TYPE_RATE_US_VOTED,
        TYPE_LOCATION_PERMISSION_ACCEPTED,

        //Lifecycle status
        TYPE_GO_TO_BACKGROUND,
        TYPE_GO_TO_FOREGROUND,

        //Notifications
        TYPE_NOTIFICATION_SEEN,

        //Matches
        TYPE_MATCHES_SEEN,
        TYPE_LIKED_ME_SEEN,
        TYPE_NEW_MATCH,

        //Profile
        TYPE_PROFILE_UPDATED,
        TYPE_CONVERSATION_UPDATED,
        TYPE_CONVERSATION_LIST_UPDATED,
        TYPE_CONVERSATION_NEW_MESSAGE,
        TYPE_CONVERSATION_SELECTED_CHANGE,
        TYPE_PROFILE_VISITED_COUNT_CHANGE
    }

    /**
     * Payload is null when the type-only constructor is used; consumers must cast item themselves
     * according to type.
     */
    class Item {
        val type : Type
        var item: Any? = null

        constructor(type: Type, item: Any) {
            this.type = type
            this.item = item
        }

        constructor(type: Type) {
            this.type = type
        }
    }

    companion object {
        val instance: RxBus = Application.instance.rxBus
    }

    fun hasObservers(): Boolean {
        return subject.hasObservers()
    }

    /**
     * A PublishSubject replays nothing, so subscribers see only events sent after they subscribe.
     */
    private val subject: PublishSubject<Item> = PublishSubject.create()

    /**
     * Allows consumers to consume to the bus
     * @return Observable
     */
    val bus: PublishSubject<Item>
        get() = subject

    override fun onNetworkConnected() {
        // Forwarded through the shared instance rather than through this object's own subject.
        instance.send(Item(Type.TYPE_NETWORK_CONNECTED))
    }

    override fun onNetworkDisconnected() {
        instance.send(Item(Type.TYPE_NETWORK_DISCONNECTED))
    }

    fun send(event: Item) {
        subject.onNext(event)
    }

    fun toObservable(): Observable<Item> {
        return subject
    }

    fun send(data: JSONObject) {
        try {
            val notification = PayloadNotification(data)

            // Every notification type other than NEW_MESSAGE is ignored and emits nothing.
            when (notification.type) {
                PayloadNotification.Type.NEW_MESSAGE -> {
                    // The !! throws when the payload has no conversation id, and the catch below
                    // then drops the event silently.
                    val item = Item(Type.TYPE_CONVERSATION_NEW_MESSAGE, notification.conversationId!!)
                    subject.onNext(item)
                }
                else -> {
                }
            }
        } catch (exception: Exception) {
        }
    }
}
