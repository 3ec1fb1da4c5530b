/*
 * Applies a finished unblock request by clearing the blocked flag, updating the blocked UI,
 * showing a toast and reloading messages.
 */
package com.fenranex.asiandating.views.conversation.conversation

import com.fenranex.asiandating.R
import com.fenranex.asiandating.libs.DialogHelper

class UnblockUserResultHandler(private val activity: ConversationActivity) {
    fun onUnblockResult(result: Boolean?) {
        // These steps run the same way whatever result holds, including null.
        activity.isBlocked = false
        activity.updateBlockedState()
        DialogHelper.showToast(activity.activity, activity.getString(R.string.you_have_unlocked_to_this_user), false)
        // RefreshAfterUnblockAction, which calls refreshConversation, is handed to loadMessages.
        activity.loadMessages(activity.conversation!!.conversationId, true, RefreshAfterUnblockAction(activity))
    }
}
