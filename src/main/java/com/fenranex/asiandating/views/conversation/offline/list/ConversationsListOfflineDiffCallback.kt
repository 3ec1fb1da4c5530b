/*
 * Tells the list's diff which offline items are the same row and whether a row needs rebinding.
 * Conversation items (type 2000) are matched by conversation id and compared on timestamps, unread
 * count and last message type. Items of every other type are matched by type alone, so two items
 * of the same non-conversation type count as the same row.
 */
package com.fenranex.asiandating.views.conversation.offline.list

import androidx.recyclerview.widget.DiffUtil

class ConversationsListOfflineDiffCallback :
  DiffUtil.ItemCallback<ConversationsListOfflineItem>() {
  override fun areItemsTheSame(
    oldItem: ConversationsListOfflineItem,
    newItem: ConversationsListOfflineItem
  ): Boolean {
    // 2000: conversation items
    return if (oldItem.type == 2000 || newItem.type == 2000) {
      oldItem.conversation?.conversationId == newItem.conversation?.conversationId

    } else {
      oldItem.type == newItem.type
    }
  }

  override fun areContentsTheSame(
    oldItem: ConversationsListOfflineItem,
    newItem: ConversationsListOfflineItem
  ): Boolean {
    // 2000: conversation, 2001: app of the day, 2003: latest online users
    return if (oldItem.type == 2000 || newItem.type == 2000) {
      // Only these four fields cause a rebind; a change to any other conversation field keeps the
      // old row on screen.
      oldItem.conversation?.updatedAt?.time == newItem.conversation?.updatedAt?.time &&
          oldItem.conversation?.unreadMessagesCount == newItem.conversation?.unreadMessagesCount &&
          oldItem.conversation?.lastMessageReceivedAt?.time == newItem.conversation?.lastMessageReceivedAt?.time &&
          oldItem.conversation?.lastMessageType == newItem.conversation?.lastMessageType

    } else if (oldItem.type == 2001 && newItem.type == 2001) {
      oldItem.mustShowBadgeForAppOfTheDay == newItem.mustShowBadgeForAppOfTheDay
    } else if (oldItem.type == 2003 && newItem.type == 2003) {
      // Latest-users rows rebind only when the update timestamp's millis differ, not when only the
      // user list differs.
      oldItem.latestOnlineUsersUpdatedAt?.millis == newItem.latestOnlineUsersUpdatedAt?.millis
    } else {
      // Rate-us and search rows (2002, 2004) are treated as unchanged whenever the types match.
      oldItem.type == newItem.type
    }
  }
}
