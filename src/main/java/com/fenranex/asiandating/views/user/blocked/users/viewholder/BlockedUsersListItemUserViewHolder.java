/*
 * Holds the row views of one blocked-user list entry, looked up once when the holder is created so
 * binding code can reuse them without searching the view tree again.
 */
package com.fenranex.asiandating.views.user.blocked.users.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;

public class BlockedUsersListItemUserViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout mUnlockRelativeLayout;
    public ImageView mProfilePhotoImageView;
    public TextView mDisplayNameTextView;

    public BlockedUsersListItemUserViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the id is missing from the inflated row layout, so each
        // id must exist in that layout.
        mUnlockRelativeLayout = itemView.findViewById(R.id.unlock_relative_layout);
        mProfilePhotoImageView = itemView.findViewById(R.id.profile_photo_image_view);
        mDisplayNameTextView = itemView.findViewById(R.id.display_name_text_view);

    }
}
