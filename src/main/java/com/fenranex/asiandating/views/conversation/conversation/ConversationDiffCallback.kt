/*
 * Tells DiffUtil how two conversation lists differ by comparing the messages wrapped in their
 * items. Old entries are cast to ConversationItem, so any other type in the old list throws.
 */
package com.fenranex.asiandating.views.conversation.conversation

import androidx.recyclerview.widget.DiffUtil

class ConversationDiffCallback (oldMessages: List<Any>, newMessages: List<ConversationItem>) : DiffUtil.Callback() {
    private val oldDataList = oldMessages
    private val newDataList = newMessages

    /**
     * Rows whose message is null are never equal. Otherwise the only content compared is the
     * message body.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = (oldDataList[oldItemPosition] as ConversationItem).message
        val newItem = newDataList[newItemPosition].message

        return (oldItem != null && newItem != null)
            && oldItem.body == newItem.body
    }

    /**
     * Rows also match when the ids differ but the position and body agree. For example, old row 3
     * with id A and new row 3 with id B, both reading "hi", count as the same item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = (oldDataList[oldItemPosition] as ConversationItem).message
        val newItem = newDataList[newItemPosition].message

        return (oldItem != null && newItem != null)
            && (oldItem.messageId == newItem.messageId
                || (oldItemPosition == newItemPosition && oldItem.body == newItem.body))
    }

    override fun getOldListSize(): Int {
        return oldDataList.size
    }

    override fun getNewListSize(): Int {
        return newDataList.size
    }

}
