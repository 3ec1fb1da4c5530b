/*
 * Fills one discovery list row from a DiscoveryItem: it loads the profile photo, sets the name,
 * wires the row click, and shows the online dot and the distance when the data has them. Each
 * visibility is reset before it is set by a condition, so a recycled holder does not keep the
 * previous user's photo frame, dot or distance.
 */
package com.fenranex.asiandating.views.discovery.bind;

import android.view.View;

import androidx.annotation.Nullable;

import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser;
import com.fenranex.asiandating.libs.Image;
import com.fenranex.asiandating.views.discovery.DiscoveryAdapter;
import com.fenranex.asiandating.views.discovery.DiscoveryItem;
import com.fenranex.asiandating.views.discovery.viewholder.DiscoveryUserViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DiscoveryUserBind {

    /**
     * Throws whatever the image loader or the view calls throw. The caller must pass a holder
     * whose views were all found, because every view is used without a null check.
     */
    public static void onBind(BaseActivity context, final DiscoveryUserViewHolder holder, int position, final DiscoveryItem item, @Nullable final DiscoveryAdapter.OnItemClickListener listener) throws Exception {

        final DiscoveryUser discoveryUser = item.getDiscoveryUser();

        // Both photo views start hidden. The photo view is shown again right after the load
        // starts, but the surrounding frame appears only when the loader's completion callback
        // runs.
        holder.mUserProfilePhoto.setVisibility(View.INVISIBLE);
        holder.mUserProfilePhotoRelativeLayout.setVisibility(View.INVISIBLE);

        // Small screens get the thumbnail URL and all others get the original, so larger screens
        // download the full-size image.
        String userProfilePhotoUrl = context.isSmallScreen() ? item.getDiscoveryUser().getProfilePhotoThumbnailUrl() : item.getDiscoveryUser().getProfilePhotoOriginalUrl();

        Image.INSTANCE.load(context, userProfilePhotoUrl, holder.mUserProfilePhoto, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                holder.mUserProfilePhotoRelativeLayout.setVisibility(View.VISIBLE);
                // Returning null satisfies the Kotlin Function0<Unit> signature from Java.
                return null;
            }
        });

        holder.mUserProfilePhoto.setVisibility(View.VISIBLE);

        holder.mUserDisplayName.setText(discoveryUser.getDisplayName());

        holder.mContainerRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is nullable, so a click with no listener does nothing. The user is
                // read from the item at click time, not from the local variable.
                if (listener!=null)
                    listener.onClick(item.getDiscoveryUser());
            }
        });

        // The dot is reset to GONE first, so a row reused from an online user shows no dot for an
        // offline one.
        holder.mOnlineStatusView.setVisibility(View.GONE);
        if (discoveryUser.isStatusOnline()) holder.mOnlineStatusView.setVisibility(View.VISIBLE);

        bindPlaceholder(holder, position);

        // The distance block is hidden unless a distance exists.
        holder.mLocationContainer.setVisibility(View.GONE);
        if (item.getDiscoveryUser()!=null && item.getDiscoveryUser().getDistance()!=null) {
            // The {number} token in the number_km string is replaced with the distance's string
            // form. For example, a distance of 12 puts "12" where the token was.
            String kmString = context.getString(R.string.number_km).replace("{number}",""+item.getDiscoveryUser().getDistance());
            holder.mDistanceTextView.setText(kmString);
            holder.mLocationContainer.setVisibility(View.VISIBLE);
        }
    }

    private static void bindPlaceholder(DiscoveryUserViewHolder holder, int position) {
    }

}
