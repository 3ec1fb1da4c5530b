/*
 * Lets the list differ match and compare the mixed rows of the online conversations list.
 */
package com.fenranex.asiandating.views.conversation.online.list

import androidx.recyclerview.widget.DiffUtil
import com.fenranex.asiandating.views.conversation.online.list.ConversationsListOnlineItem.Type

class ConversationsListOnlineDiffCallback : DiffUtil.ItemCallback<ConversationsListOnlineItem>() {

    override fun areItemsTheSame(
        oldItem: ConversationsListOnlineItem,
        newItem: ConversationsListOnlineItem
    ): Boolean {

        // If either side is a conversation, identity is the conversationId, so a conversation
        // compared with another row type checks an id against null. Rows of any other type are
        // identified by type alone.
        return if (oldItem.type == Type.Conversation || newItem.type == Type.Conversation) {
            oldItem.conversation?.conversationId == newItem.conversation?.conversationId
        } else {
            oldItem.type == newItem.type
        }
    }

    override fun areContentsTheSame(old: ConversationsListOnlineItem, item: ConversationsListOnlineItem): Boolean {

        // Dates are compared as epoch milliseconds, and a null date equals only another null.
        return if (old.type == Type.Conversation || item.type == Type.Conversation) {
            old.conversation?.updatedAt?.time == item.conversation?.updatedAt?.time && old.conversation?.unreadMessagesCount == item.conversation?.unreadMessagesCount && old.conversation?.lastMessageReceivedAt?.time == item.conversation?.lastMessageReceivedAt?.time && old.conversation?.lastMessageType == item.conversation?.lastMessageType
        } else if (old.type == Type.AppOfTheDay && item.type == Type.AppOfTheDay) {
            old.mustShowBadgeForAppOfTheDay == item.mustShowBadgeForAppOfTheDay
        } else {
            old.type == item.type
        }
    }
}
