/*
 * Holds the views of one conversation list row, taken from a generated view binding so every field
 * comes from the layout's own ids.
 */
package com.fenranex.asiandating.views.conversation.list.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.databinding.ContentConversationsListItemBinding;

public class ConversationListItemViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout mContainerLinearLayout;
    public ImageView mProfilePhotoImageView;
    public TextView mTitleTextView;
    public TextView mSubtitleTextView;
    public TextView mLastMessageAtTextView;
    public RelativeLayout mUnreadMessagesCountRelativeLayout;
    public TextView mUnreadMessagesCountTextView;
    /**
     * Filled from the binding field favoriteConversationContainer, whose name differs from this
     * field's.
     */
    public RelativeLayout mFavoriteContainer;

    /**
     * The binding's root becomes the item view passed to RecyclerView; the holder keeps the child
     * views but not the binding itself.
     */
    public ConversationListItemViewHolder(ContentConversationsListItemBinding binding) {
        super(binding.getRoot());

        mContainerLinearLayout = binding.containerLinearLayout;
        mProfilePhotoImageView = binding.profilePhotoImageView;
        mTitleTextView = binding.titleTextView;
        mSubtitleTextView = binding.subtitleTextView;
        mLastMessageAtTextView = binding.lastMessageAtTextView;
        mUnreadMessagesCountRelativeLayout = binding.unreadMessagesCountRelativeLayout;
        mUnreadMessagesCountTextView = binding.unreadMessagesCountTextView;
        mFavoriteContainer = binding.favoriteConversationContainer;
    }
}
