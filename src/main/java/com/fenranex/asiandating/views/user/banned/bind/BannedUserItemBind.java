/*
 * Fills one banned-user row from a UserInfo. It sets the display name, and it either loads the
 * profile photo thumbnail as a circle or clears the image when there is no photo. Tapping the row
 * then opens that user's profile.
 */
package com.fenranex.asiandating.views.user.banned.bind;

import android.view.View;

import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.libs.Image;
import com.fenranex.asiandating.models.UserInfo;
import com.fenranex.asiandating.views.user.banned.BannedUsersListAdapter;
import com.fenranex.asiandating.views.user.banned.viewholder.BannedUserItemViewHolder;
import com.fenranex.asiandating.views.user.newprofile.NewProfileActivity;

public class BannedUserItemBind {
    public static void onBind(final BaseActivity activity, final BannedUsersListAdapter adapter, final BannedUserItemViewHolder viewHolder, final UserInfo userInfo, int position) throws Exception {
        // A null user or name throws here; the adapter catches and logs it.
        String displayName = userInfo.getUser().getDisplayName();
        viewHolder.mDisplayNameTextView.setText(displayName);
        if (userInfo.getUser().getProfilePhoto() != null) {
            Image.INSTANCE.loadCircle(activity, userInfo.getUser().getProfilePhoto().getThumbnailUrl(), viewHolder.mProfilePhotoImageView);
        } else {
            // Holders are recycled, so without this a row for a user with no photo would keep the
            // previous user's picture.
            viewHolder.mProfilePhotoImageView.setImageDrawable(null);
        }
        // The listener is replaced on every bind, so a recycled row opens the user it currently
        // shows.
        viewHolder.mContainerRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewHolder) {
                NewProfileActivity.Companion.open(activity, userInfo);
            }
        });
    }
}
