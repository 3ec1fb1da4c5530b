/*
 * Caches the views of the profile header row: photo, display name, send-message button,
 * last-active line, a native ad container, photo count and location line. The profile adapter
 * creates it from the user-info layout, and the user-info bind fills it.
 */
package com.fenranex.asiandating.views.user.profile.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;

public class ProfileUserInfoViewHolder extends RecyclerView.ViewHolder {
    public ImageView mProfilePhotoImageView;
    public TextView mDisplayNameTextView;
    public RelativeLayout mSendMessageRelativeLayout;
    public RelativeLayout mLastActiveAtContainerRelativeLayout;
    public TextView mLastActiveAtTextView;
    /**
     * Parent container for a native ad placed inside the header row.
     */
    public LinearLayout mNativeAdParentLinearLayout;

    /**
     * The location line is split into city, a dot divider and distance so each part can be hidden
     * or shown on its own.
     */
    public TextView mPhotosCountTextView;
    public LinearLayout mLocationContainer;
    public TextView mCityTextView;
    public TextView mLocationDotDividerTextView;
    public TextView mDistanceTextView;

    /**
     * Lookups run once per holder, and RecyclerView reuses holders, so these fields stay valid for
     * every later bind.
     */
    public ProfileUserInfoViewHolder(View itemView) {
        super(itemView);
        mProfilePhotoImageView = itemView.findViewById(R.id.profile_photo_image_view);
        mDisplayNameTextView = itemView.findViewById(R.id.display_name_text_view);
        mSendMessageRelativeLayout = itemView.findViewById(R.id.send_message_relative_layout);
        mLastActiveAtContainerRelativeLayout = itemView.findViewById(R.id.last_active_at_container_relative_layout);
        // The id is matched exactly, casing included, against the layout. A mismatch leaves this
        // field null.
        mLastActiveAtTextView = itemView.findViewById(R.id.last_active_at_text_View);
        mNativeAdParentLinearLayout = itemView.findViewById(R.id.native_ad_parent_container_linear_layout);
        mPhotosCountTextView = itemView.findViewById(R.id.photosCountTextView);
        mLocationContainer = itemView.findViewById(R.id.locationContainer);
        mCityTextView = itemView.findViewById(R.id.cityTextView);
        mLocationDotDividerTextView = itemView.findViewById(R.id.locationDotDivider);
        mDistanceTextView =itemView.findViewById(R.id.distanceTextView);
    }
}
