/*
 * Holds the nineteen views of a full topic row, looked up by id once when the holder is built so
 * that binds can reuse them. Besides the author, views count, date and title fields that the
 * simple row also has, it holds the body text, favorite and reply counts, favorite, reply, share
 * and options buttons, and a preview image. Every lookup is cast to its widget type.
 */
package com.fenranex.asiandating.views.topic.list.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;

public class TopicsListTopicViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout mContainerRelativeLayout;
    public ImageView mProfilePhotoImageView;
    public TextView mDisplayNameTextView;
    public TextView mViewsCountTextView;
    public TextView mCreatedAtTextView;
    public TextView mTitleTextView;
    public TextView mBodyTextView;
    /**
     * Each count has a RelativeLayout wrapper and a TextView that holds the number.
     */
    public RelativeLayout mFavoritesCountRelativeLayout;
    public TextView mFavoritesCountTextView;
    public RelativeLayout mRepliesCountRelativeLayout;
    public TextView mRepliesCountTextView;
    /**
     * The favorite button has a layout, an icon and a label, so its icon and text can be set apart
     * from its layout.
     */
    public RelativeLayout mFavoriteButtonRelativeLayout;
    public ImageView mFavoriteButtonImageView;
    public TextView mFavoriteButtonTextView;
    public RelativeLayout mReplyButtonRelativeLayout;
    public RelativeLayout mShareButtonRelativeLayout;
    /**
     * The preview image sits inside its own RelativeLayout.
     */
    public RelativeLayout mPreviewRelativeLayout;
    public ImageView mPreviewImageView;
    public RelativeLayout mOptionsButtonRelativeLayout;

    public TopicsListTopicViewHolder(View itemView) {
        super(itemView);

        // Initialize the views.
        mContainerRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.container_relative_layout);
        mProfilePhotoImageView = (ImageView) itemView.findViewById(R.id.profile_photo_image_view);
        mDisplayNameTextView = (TextView) itemView.findViewById(R.id.display_name_text_view);
        mViewsCountTextView = (TextView) itemView.findViewById(R.id.views_count_text_view);
        mCreatedAtTextView = (TextView) itemView.findViewById(R.id.created_at_text_view);
        mTitleTextView = (TextView) itemView.findViewById(R.id.title_text_view);
        mBodyTextView = (TextView) itemView.findViewById(R.id.body_text_view);
        mFavoritesCountRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.favorites_count_relative_layout);
        mFavoritesCountTextView = (TextView) itemView.findViewById(R.id.favorites_count_text_view);
        mRepliesCountRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.replies_count_relative_layout);
        mRepliesCountTextView = (TextView) itemView.findViewById(R.id.replies_count_text_view);
        mFavoriteButtonRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.favorite_button_relative_layout);
        mFavoriteButtonImageView = (ImageView) itemView.findViewById(R.id.favorite_button_image_view);
        mFavoriteButtonTextView = (TextView) itemView.findViewById(R.id.favorite_button_text_view);
        mReplyButtonRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.reply_button_relative_layout);
        mShareButtonRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.share_button_relative_layout);
        mPreviewRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.preview_relative_layout);
        mPreviewImageView = (ImageView) itemView.findViewById(R.id.preview_image_view);
        mOptionsButtonRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.options_button_relative_layout);
    }
}
