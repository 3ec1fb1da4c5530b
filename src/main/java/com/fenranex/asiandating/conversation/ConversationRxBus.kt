/*
 * Carries conversation commands from callers to a background sync worker through one RxJava
 * subject. Callers push typed items onto bus, and the ConversationSync built with it subscribes
 * during construction, so it sees every item emitted later.
 */
package com.fenranex.asiandating.conversation

import androidx.lifecycle.LifecycleObserver
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.NetworkStatusReceiver
import io.reactivex.subjects.PublishSubject

class ConversationRxBus : NetworkStatusReceiver.NetworkStatusListener, LifecycleObserver {

    val bus: PublishSubject<Item> = PublishSubject.create<Item>()
    /**
     * Must stay below bus: ConversationSync subscribes to bus in its init block, and property
     * initializers run in order, so bus is already set when that happens.
     */
    val conversationSync = ConversationSync(this)

    enum class Type {
        TYPE_CREATE_NEW_MESSAGE_TEXT,
        TYPE_CONVERSATION_CLEAR,
        TYPE_CONVERSATION_HIDE,
        TYPE_CONVERSATION_UPDATE_LAST_MESSAGE_READ_AT
    }

    open class Item(val type: Type) {
        /**
         * Only the secondary constructor fills this; the four subclasses call the primary one, so
         * for them it stays null and their data sits in their own fields.
         */
        var item: Any? = null

        constructor(type: Type, item: Any) : this(type) {
            this.item = item
        }
    }

    fun sendMessageText(conversationId: String, body: String) {
        bus.onNext(ItemMessageText(conversationId, body))
    }

    class ItemMessageText(val conversationId: String, val body: String) : Item(Type.TYPE_CREATE_NEW_MESSAGE_TEXT)
    class ItemConversationClear(val conversationId: String) : Item(Type.TYPE_CONVERSATION_CLEAR)
    class ItemConversationHide(val conversationId: String) : Item(Type.TYPE_CONVERSATION_HIDE)
    class ItemConversationUpdateLastMessageReadAt(val conversationId: String) : Item(Type.TYPE_CONVERSATION_UPDATE_LAST_MESSAGE_READ_AT)

    override fun onNetworkConnected() {}

    override fun onNetworkDisconnected() {}


    companion object {
        val instance = Application.instance.conversationRxBus
    }
}
