/*
 * No-argument callback that refreshes the given activity's conversation after unblocking.
 */
package com.fenranex.asiandating.views.conversation.conversation

class RefreshAfterUnblockAction(private val activity: ConversationActivity) : () -> Unit {
    override fun invoke() {
        activity.refreshConversation()
    }
}
