/*
 * Feeds a user's profile screen to a RecyclerView through a base adapter that also handles native
 * ads, which is why it overrides the child-item hooks. Each ProfileItem's type picks a view type
 * code. That code picks the layout and holder to create. Binding hands user-info and photo items
 * to their bind singletons. The view type chosen for an item and the holder class the bind step
 * casts to must stay in step, or the cast fails.
 */
package com.fenranex.asiandating.views.user.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.libs.Logger;
import com.fenranex.asiandating.libs.ads.recylerview.NativeAdLinearRecyclerViewAdapter;
import com.fenranex.asiandating.views.user.profile.bind.ProfileUserInfoBind;
import com.fenranex.asiandating.views.user.profile.bind.ProfileUserPhotosBind;
import com.fenranex.asiandating.views.user.profile.viewholder.ProfileUserInfoViewHolder;
import com.fenranex.asiandating.views.user.profile.viewholder.ProfileUserLatestTopicsViewHolder;
import com.fenranex.asiandating.views.user.profile.viewholder.ProfileUserPhotosViewHolder;

public class ProfileAdapter extends NativeAdLinearRecyclerViewAdapter {

    public ProfileAdapter(BaseActivity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
    }

    @Override
    public int getChildItemViewType(int position) {
        // Positions here index the adapter's item list directly, and each entry is expected to be
        // a ProfileItem.
        ProfileItem child = (ProfileItem) getItems().get(position);

        // USER_INFO gives 1000 and USER_PROFILE_PHOTOS gives 1002. Any other type, which today
        // means USER_LATEST_TOPICS, falls through to 1001.
        if (child.getType() == ProfileItem.Type.USER_INFO) {
            return 1000;
        } else {
            if (child.getType() == ProfileItem.Type.USER_PROFILE_PHOTOS) {
                return 1002;
            }
            return 1001;
        }
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding, such as a ClassCastException from a holder of the wrong
        // kind, is logged and swallowed, so that row keeps whatever it showed before instead of
        // crashing the list.
        try {
            ProfileItem item = (ProfileItem) getItems().get(position);

            if (item.getType() == ProfileItem.Type.USER_INFO) {
                ProfileUserInfoBind.INSTANCE.onBind(
                        getActivity(),
                        getRecyclerView(),
                        this,
                        item,
                        item.getUser(),
                        (ProfileUserInfoViewHolder) holder);
            } else {
                // Items of type USER_LATEST_TOPICS match neither branch, so their holder stays as
                // inflated.
                if (item.getType() == ProfileItem.Type.USER_PROFILE_PHOTOS) {
                    ProfileUserPhotosBind.INSTANCE.onBind(
                            getActivity(),
                            this,
                            (ProfileUserPhotosViewHolder) holder,
                            item.getUser()
                    );
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Only 1001 and 1002 are tested here. 1000, or any unknown code, gets the user-info
        // layout, which matches getChildItemViewType returning 1000 for USER_INFO.
        if (viewType == 1001) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.content_profile_item_latest_topics, parent, false);
            return new ProfileUserLatestTopicsViewHolder(view);
        } else if (viewType == 1002) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.content_profile_item_photos, parent, false);
            return new ProfileUserPhotosViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.content_profile_item_user_info, parent, false);
        return new ProfileUserInfoViewHolder(view);
    }
}
