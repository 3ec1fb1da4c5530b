/*
 * Looks up the header row's child views once when the holder is created, so UserInfoInfoBind can
 * set them directly on every bind without searching again.
 */
package com.fenranex.asiandating.views.home.tabs.fragments.userinfo.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;

public class UserInfoInfoViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout mContainerRelativeLayout;
    public ImageView mProfilePhotoImageView;
    public TextView mDisplayNameTextView;
    public TextView mPhotosCountTextView;
    /**
     * Opens the current user's photos screen when tapped, as wired in UserInfoInfoBind, and
     * anchors the upload-photos spotlight.
     */
    public RelativeLayout mAddPhotosButtonRelativeLayout;

    public UserInfoInfoViewHolder(@NonNull View itemView) {
        super(itemView);
        // findViewById returns null when the layout lacks the id; the binder would then throw on
        // first use, and the adapter would swallow that exception.
        mContainerRelativeLayout = itemView.findViewById(R.id.user_info_container_relative_layout);
        mProfilePhotoImageView = itemView.findViewById(R.id.profile_photo_image_view);
        mDisplayNameTextView = itemView.findViewById(R.id.display_name_text_view);
        mPhotosCountTextView = itemView.findViewById(R.id.photosCountTextView);
        mAddPhotosButtonRelativeLayout = itemView.findViewById(R.id.addPhotosButtonRelativeLayout);
    }
}
