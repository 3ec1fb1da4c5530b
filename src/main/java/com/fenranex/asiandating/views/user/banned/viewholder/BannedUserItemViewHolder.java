/*
 * Holds the three views of one banned-user row, looked up once when the row is inflated so binding
 * doesn't search the view tree again. The ids must exist in the inflated layout; otherwise the
 * fields are null and BannedUserItemBind fails on them.
 */
package com.fenranex.asiandating.views.user.banned.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;

public class BannedUserItemViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout mContainerRelativeLayout;
    public ImageView mProfilePhotoImageView;
    public TextView mDisplayNameTextView;

    public BannedUserItemViewHolder(View viewHolder){
        super(viewHolder);
        mContainerRelativeLayout = viewHolder.findViewById(R.id.container_relative_layout);
        mProfilePhotoImageView = viewHolder.findViewById(R.id.profile_photo_image_view);
        mDisplayNameTextView = viewHolder.findViewById(R.id.display_name_text_view);
    }
}
