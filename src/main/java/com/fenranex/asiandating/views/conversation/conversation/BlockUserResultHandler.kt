/*
 * Applies a finished block request to the conversation screen by marking it blocked, updating the
 * blocked UI, showing a toast and reloading messages.
 */
package com.fenranex.asiandating.views.conversation.conversation

import com.fenranex.asiandating.R
import com.fenranex.asiandating.libs.DialogHelper

class BlockUserResultHandler(private val activity: ConversationActivity) {
    fun onBlockResult(result: Boolean?) {
        // These steps run the same way whatever result holds, including null.
        activity.isBlocked = true
        activity.updateBlockedState()
        DialogHelper.showToast(activity.activity, activity.getString(R.string.you_have_blocked_to_this_user), false)
        // RefreshAfterBlockAction, which calls refreshConversation, is handed to loadMessages.
        activity.loadMessages(activity.conversation!!.conversationId, true, RefreshAfterBlockAction(activity))
    }
}
