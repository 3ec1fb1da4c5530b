package com.fenranex.asiandating.views.user.profilevisited.viewholder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.databinding.ContentProfileVisitedListItemBinding;

/**
 * Holder for a row with a user's photo, name and a subtitle (profile visits, matches).
 */
public class ProfileVisitedItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public so binders set the views directly. The same holder serves several lists.
     */
    public RelativeLayout mContainerRelativeLayout;
    public ImageView mProfilePhotoImageView;
    public TextView mTitleTextView;
    public TextView mSubtitleTextView;

    public ProfileVisitedItemViewHolder(ContentProfileVisitedListItemBinding binding) {
        super(binding.getRoot());
        // The view bound as containerLinearLayout is typed RelativeLayout, so the layout's view
        // must be one.
        mContainerRelativeLayout = binding.containerLinearLayout;
        mProfilePhotoImageView = binding.profilePhotoImageView;
        mTitleTextView = binding.titleTextView;
        mSubtitleTextView = binding.subtitleTextView;
    }
}
