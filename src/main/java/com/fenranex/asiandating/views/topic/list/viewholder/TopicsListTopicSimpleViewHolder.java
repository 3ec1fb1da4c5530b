/*
 * Holds the views of a compact topic row, looked up by id once when the holder is built. Each
 * lookup is cast to its widget type, so a layout that lacks an id leaves that field null. A layout
 * that uses another widget type under one of these ids makes the cast fail when the holder is
 * built.
 */
package com.fenranex.asiandating.views.topic.list.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;

public class TopicsListTopicSimpleViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout mContainerRelativeLayout;
    public ImageView mProfilePhotoImageView;
    public TextView mDisplayNameTextView;
    public TextView mViewsCountTextView;
    public TextView mCreatedAtTextView;
    public TextView mTitleTextView;

    public TopicsListTopicSimpleViewHolder(View itemView) {
        super(itemView);

        // Initialize the views.
        mContainerRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.container_relative_layout);
        mProfilePhotoImageView = (ImageView) itemView.findViewById(R.id.profile_photo_image_view);
        mDisplayNameTextView = (TextView) itemView.findViewById(R.id.display_name_text_view);
        mViewsCountTextView = (TextView) itemView.findViewById(R.id.views_count_text_view);
        mCreatedAtTextView = (TextView) itemView.findViewById(R.id.created_at_text_view);
        mTitleTextView = (TextView) itemView.findViewById(R.id.title_text_view);
    }
}
