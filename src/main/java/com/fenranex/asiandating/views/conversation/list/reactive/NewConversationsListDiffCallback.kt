/*
 * Tells DiffUtil which old and new list items are the same row and whether a row's content
 * changed. Conversation items are matched by conversationId. Ad, rate-us and app-of-the-day items
 * are matched by type alone, so at most one such row per type is tracked across updates. Content
 * is compared by updatedAt for conversations, by the badge flag for app of the day, and by type
 * for the rest.
 */
package com.fenranex.asiandating.views.conversation.list.reactive

import androidx.recyclerview.widget.DiffUtil
import com.fenranex.asiandating.views.conversation.list.normal.ConversationsNormalListItem

class NewConversationsListDiffCallback : DiffUtil.ItemCallback<ConversationsNormalListItem>() {

    override fun areItemsTheSame(
        oldConversation: ConversationsNormalListItem,
        newConversation: ConversationsNormalListItem
    ): Boolean {
        val oldIsConversationType = oldConversation.type == ConversationsNormalListItem.Type.CONVERSATION
        val newIsConversationType = newConversation.type == ConversationsNormalListItem.Type.CONVERSATION
        val sameTypes = oldConversation.type == newConversation.type
        // Example: two NATIVE_AD items give true; a CONVERSATION item and a RATE_US item give
        // false here.
        val compareTypes = !oldIsConversationType && !newIsConversationType && sameTypes
        // If either conversation is null, the id comparison is skipped and yields false instead of
        // throwing on !!.
        val conversationFieldNonNull = oldConversation.conversation != null && newConversation.conversation != null
        val sameConversationId = conversationFieldNonNull &&
                oldConversation.conversation!!.conversationId == newConversation.conversation!!.conversationId

        return sameConversationId || compareTypes
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted, so both items here are
     * taken as the same row.
     */
    override fun areContentsTheSame(
        oldConversation: ConversationsNormalListItem,
        newConversation: ConversationsNormalListItem
    ): Boolean {
        val bothConversationsAreAppOfTheDay = oldConversation.type == ConversationsNormalListItem.Type.APP_OF_THE_DAY &&
                newConversation.type == ConversationsNormalListItem.Type.APP_OF_THE_DAY

        // Example: old badge true and new badge false gives false, so the row is rebound and its
        // badge is hidden.
        val appOfTheDayBadgeMatches = bothConversationsAreAppOfTheDay &&
                oldConversation.mustShowAppOfTheDayBadge == newConversation.mustShowAppOfTheDayBadge


        val oldIsConversationType = oldConversation.type == ConversationsNormalListItem.Type.CONVERSATION
        val newIsConversationType = newConversation.type == ConversationsNormalListItem.Type.CONVERSATION
        val oldIsAppOfTheDayType = oldConversation.type == ConversationsNormalListItem.Type.APP_OF_THE_DAY
        val newIsAppOfTheDayType = newConversation.type == ConversationsNormalListItem.Type.APP_OF_THE_DAY
        val sameTypes = oldConversation.type == newConversation.type
        // App of the day items are compared by their badge state above, not by type alone
        val compareTypes = !oldIsConversationType && !oldIsAppOfTheDayType &&
                !newIsConversationType && !newIsAppOfTheDayType && sameTypes

        val conversationFieldNonNull = oldConversation.conversation != null && newConversation.conversation != null
        // Example: same conversationId but a newer updatedAt gives false, so the row is rebound
        // with the updated conversation.
        val updateAtMatch = conversationFieldNonNull &&
                oldConversation.conversation!!.conversationId == newConversation.conversation!!.conversationId &&
                oldConversation.conversation!!.updatedAt == newConversation.conversation!!.updatedAt

        // Any one match marks the content unchanged; a pair that none of the three checks accepts
        // is rebound.
        return updateAtMatch || appOfTheDayBadgeMatches || compareTypes
    }
}
