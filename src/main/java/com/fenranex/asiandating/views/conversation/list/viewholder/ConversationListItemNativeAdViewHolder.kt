/*
 * Holds the inflated native-ad row of the conversation list and exposes its container view, so
 * callers can place an ad into it.
 */
package com.fenranex.asiandating.views.conversation.list.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.databinding.ContentConversationsListItemNativeAdBinding

class ConversationListItemNativeAdViewHolder(binding: ContentConversationsListItemNativeAdBinding) :
  RecyclerView.ViewHolder(binding.root) {
  val nativeAdContainer = binding.nativeAdContainer
}
