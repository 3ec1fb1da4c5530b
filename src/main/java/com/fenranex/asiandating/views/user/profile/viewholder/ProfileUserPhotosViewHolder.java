/*
 * Caches the views of the profile photos row, created for view type 1002: a container, a nested
 * RecyclerView showing the photos and a view-all entry. The photos bind fills them.
 */
package com.fenranex.asiandating.views.user.profile.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;

public class ProfileUserPhotosViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout mProfilePhotosContainerRelativeLayout;
    public RecyclerView mProfilePhotosRecyclerView;
    /**
     * Container for the control that leads to the full photo list.
     */
    public RelativeLayout mViewAllPhotosContainerRelativeLayout;

    public ProfileUserPhotosViewHolder(View itemView) {
        super(itemView);
        mProfilePhotosContainerRelativeLayout = itemView.findViewById(R.id.profile_photos_container_relative_layout);
        mProfilePhotosRecyclerView = itemView.findViewById(R.id.profile_photos_recycler_view);
        mViewAllPhotosContainerRelativeLayout = itemView.findViewById(R.id.view_all_photos_container_relative_layout);
    }
}
