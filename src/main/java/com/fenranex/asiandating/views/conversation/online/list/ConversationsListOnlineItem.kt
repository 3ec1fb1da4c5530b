/*
 * Wraps one row of the online conversations list: a type tag plus, depending on that type, a
 * conversation or the app-of-the-day badge flag.
 */
package com.fenranex.asiandating.views.conversation.online.list

import com.fenranex.asiandating.base.cloud.models.NormalConversation

class ConversationsListOnlineItem {

    var type: Int = 0
    var conversation: NormalConversation? = null
    var mustShowBadgeForAppOfTheDay: Boolean = false

    constructor(conversation: NormalConversation) {
        this.conversation = conversation
        this.type =
            Type.Conversation
    }
    constructor(type: Int) {
        this.type = type
    }

    constructor(
        type: Int,
        mustShowBadgeForAppOfTheDay: Boolean
    ) {
        this.type = type
        this.mustShowBadgeForAppOfTheDay = mustShowBadgeForAppOfTheDay
    }

    /**
     * Values start at 2000 and are passed directly to RecyclerView as view types.
     */
    object Type {
        const val Conversation: Int = 2000
        const val AppOfTheDay: Int = 2001
        const val RateUs: Int = 2002
    }
}
