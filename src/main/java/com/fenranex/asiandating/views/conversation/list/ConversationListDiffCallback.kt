/*
 * Compares an old and a new conversation list so DiffUtil can work out which rows moved, appeared
 * or changed. Conversation rows are matched by conversationId and other rows by type alone. A
 * conversation counts as unchanged only when its updatedAt is equal, and the app-of-the-day row
 * only when its badge flag is equal. The old list is typed as Any, and each item is cast when
 * compared.
 */
package com.fenranex.asiandating.views.conversation.list

import androidx.recyclerview.widget.DiffUtil
import com.fenranex.asiandating.views.conversation.list.normal.ConversationsNormalListItem

class ConversationListDiffCallback(private val oldConversations: List<Any>,
                                   private val newConversations: List<ConversationsNormalListItem>): DiffUtil.Callback()
{
    override fun getOldListSize(): Int = oldConversations.size

    override fun getNewListSize(): Int = newConversations.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // This cast throws ClassCastException if the old list holds anything other than
        // ConversationsNormalListItem.
        val old = oldConversations[oldItemPosition] as ConversationsNormalListItem
        val new = newConversations[newItemPosition]

        // Conversation rows with a null conversation never match, while any two non-conversation
        // rows of the same type count as the same item.
        return (old.conversation != null && new.conversation != null && old.conversation!!.conversationId == new.conversation!!.conversationId) ||
                (old.type != ConversationsNormalListItem.Type.CONVERSATION && new.type != ConversationsNormalListItem.Type.CONVERSATION && old.type == new.type)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldConversations[oldItemPosition] as ConversationsNormalListItem
        val new = newConversations[newItemPosition]
        // For example, the same conversationId with a newer updatedAt gives false, so that row is
        // rebound.
        val equalConversations = (old.conversation != null && new.conversation != null) && old.conversation!!.conversationId == new.conversation!!.conversationId && old.conversation?.updatedAt == new.conversation?.updatedAt
        val sameAppOfTheDayItems = (old.type == ConversationsNormalListItem.Type.APP_OF_THE_DAY && new.type == ConversationsNormalListItem.Type.APP_OF_THE_DAY) && old.mustShowAppOfTheDayBadge == new.mustShowAppOfTheDayBadge
        // Other non-conversation row types have no compared fields, so an equal type alone means
        // unchanged.
        val sameItems = (old.type != ConversationsNormalListItem.Type.CONVERSATION && old.type != ConversationsNormalListItem.Type.APP_OF_THE_DAY && new.type != ConversationsNormalListItem.Type.CONVERSATION && new.type != ConversationsNormalListItem.Type.APP_OF_THE_DAY && old.type == new.type)

        return equalConversations || sameAppOfTheDayItems || sameItems
    }
}
