/*
 * Process-wide singleton that passes foreground and connectivity changes to the message queue
 * manager first and then the conversation queue manager. Each manager is created lazily the first
 * time an event arrives.
 */
package com.fenranex.asiandating.base.queue

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class QueueManager {
    private val messageQueueManagerLazy = lazy { MessageQueueManager() }
    private val conversationQueueManagerLazy = lazy { ConversationQueueManager() }

    private fun getConversationQueueManager(): ConversationQueueManager {
        return conversationQueueManagerLazy.value
    }

    private fun getMessageQueueManager(): MessageQueueManager {
        return messageQueueManagerLazy.value
    }

    companion object {
        /**
         * Lazy delegate, so the first access creates one shared instance and later accesses reuse
         * it.
         */
        private val instanceLazy = lazy { QueueManager() }
        val instance
            get() = instanceLazy.value
    }

    fun foregroundListener(isForeground: Boolean) {
        getMessageQueueManager().foregroundListener(isForeground)
        getConversationQueueManager().foregroundListener(isForeground)
    }

    fun internetConnectionListener(isConnected: Boolean) {
        getMessageQueueManager().internetConnectionListener(isConnected)
        getConversationQueueManager().internetConnectionListener(isConnected)
    }

    /**
     * Callbacks each queue manager implements, so this class can notify both managers the same
     * way.
     */
    interface QueueManagerInterface {
        fun foregroundListener(isForeground: Boolean)
        fun internetConnectionListener(isConnected: Boolean)
    }
}
