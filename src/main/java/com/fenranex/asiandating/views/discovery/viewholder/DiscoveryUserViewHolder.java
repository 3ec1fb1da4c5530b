/*
 * Caches the child views of a discovery user row, looking each one up by id once in the
 * constructor so binding code can reuse them on every bind. Every field is @Nullable because
 * findViewById returns null when the inflated layout has no view with that id. Code that
 * dereferences these fields therefore depends on the row layout defining each id.
 */
package com.fenranex.asiandating.views.discovery.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;

public class DiscoveryUserViewHolder extends RecyclerView.ViewHolder {

    public @Nullable RelativeLayout mContainerRelativeLayout;
    public @Nullable RelativeLayout mUserProfilePhotoRelativeLayout;
    public @Nullable ImageView mUserProfilePhoto;
    public @Nullable TextView mUserDisplayName;
    public @Nullable View mRightDividerLine;
    public @Nullable View mOnlineStatusView;

    public @Nullable ProgressBar mProgressBar;


    public @Nullable LinearLayout mLocationContainer;
    public @Nullable TextView mDistanceTextView;

    /**
     * itemView must be the inflated row. Each cast throws ClassCastException if an id resolves to
     * a different widget type than the field expects.
     */
    public DiscoveryUserViewHolder(View itemView) {
        super(itemView);

        mContainerRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.container_relative_layout);
        mUserProfilePhoto = (ImageView) itemView.findViewById(R.id.profile_photo_image_view);
        mUserProfilePhotoRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.profile_photo_relative_layout);
        mUserDisplayName = (TextView) itemView.findViewById(R.id.display_name_text_view);
        // The online status and divider views are stored as plain View, so any widget type in the
        // layout fits them.
        mOnlineStatusView = itemView.findViewById(R.id.online_status_view);
        mProgressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
        mRightDividerLine = itemView.findViewById(R.id.rightDividerLine);
        mLocationContainer = (LinearLayout) itemView.findViewById(R.id.locationContainer);
        mDistanceTextView = (TextView) itemView.findViewById(R.id.distanceTextView);
    }
}
