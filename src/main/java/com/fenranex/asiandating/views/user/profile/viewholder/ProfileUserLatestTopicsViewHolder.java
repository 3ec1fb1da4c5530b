/*
 * Caches the views of the profile's latest-topics row: an outer container and a nested
 * RecyclerView for the topic entries, created by the profile adapter for view type 1001.
 */
package com.fenranex.asiandating.views.user.profile.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;

public class ProfileUserLatestTopicsViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout mLatestTopicsContainerRelativeLayout;
    public RecyclerView mLatestTopicsRecyclerView;

    public ProfileUserLatestTopicsViewHolder(View itemView) {
        super(itemView);
        mLatestTopicsContainerRelativeLayout = itemView.findViewById(R.id.latest_topics_container_relative_layout);
        mLatestTopicsRecyclerView = itemView.findViewById(R.id.latest_topics_recycler_view);
    }
}
