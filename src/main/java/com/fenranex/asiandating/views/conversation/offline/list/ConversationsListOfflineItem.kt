/*
 * Models one row of the offline conversations list, where type holds a Type code that decides
 * which other fields the row uses. Each constructor sets type and fills only the fields for that
 * kind of row.
 */
package com.fenranex.asiandating.views.conversation.offline.list

import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.base.cloud.models.NormalConversation
import org.joda.time.DateTime

class ConversationsListOfflineItem {

    /**
     * Codes for type; only two constructors pick theirs, the Int constructors accept any value.
     */
    object Type {
        const val Conversation = 2000
        const val AppOfTheDay = 2001
        const val RateUs = 2002
        const val LatestOnlineUsers = 2003
        const val SearchBar = 2004
    }

    var type: Int = 0
    var conversation: NormalConversation? = null
    var mustShowBadgeForAppOfTheDay: Boolean = false

    var latestOnlineUsers = arrayListOf<DiscoveryUser>()
    var latestOnlineUsersUpdatedAt: DateTime? = null

    constructor(
        conversation: NormalConversation
    ) {
        this.conversation = conversation
        this.type = Type.Conversation
    }

    constructor(type: Int) {
        this.type = type
    }

    constructor(type: Int, mustShowBadgeForAppOfTheDay: Boolean) {
        this.type = type
        this.mustShowBadgeForAppOfTheDay = mustShowBadgeForAppOfTheDay
    }

    constructor(
        list: List<DiscoveryUser>,
        latestOnlineUsersUpdatedAt: DateTime?
    ) {
        this.type = Type.LatestOnlineUsers
        this.latestOnlineUsersUpdatedAt = latestOnlineUsersUpdatedAt
        // Copied into this row's own list, so later changes to the caller's list do not reach it.
        this.latestOnlineUsers.addAll(list)
    }
}
