/*
 * Stores a loaded partner profile on the activity and then refreshes the conversation screen.
 */
package com.fenranex.asiandating.views.conversation.conversation

import com.fenranex.asiandating.base.cloud.models.DiscoveryUser

class PartnerUserHandler(private val activity: ConversationActivity) {
    fun onPartnerLoaded(result: DiscoveryUser) {
        activity.partnerUser = result
        activity.refreshConversation()
    }
}
