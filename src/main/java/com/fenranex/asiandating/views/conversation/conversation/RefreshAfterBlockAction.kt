/*
 * No-argument callback that refreshes the given activity's conversation after blocking.
 */
package com.fenranex.asiandating.views.conversation.conversation

class RefreshAfterBlockAction(private val activity: ConversationActivity) : () -> Unit {
    override fun invoke() {
        activity.refreshConversation()
    }
}
