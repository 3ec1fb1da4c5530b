/*
 * Fills the profile header row: shows the display name and photo count, loads the profile photo
 * asynchronously, and wires taps on the row and on the add-photos button to open the profile and
 * photo screens. The photo subscription is handed to activity.addDisposable rather than kept by
 * the holder.
 */
package com.fenranex.asiandating.views.home.tabs.fragments.userinfo.bind;

import android.view.View;

import com.parse.ParseUser;
import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.base.cloud.PhotoController;
import com.fenranex.asiandating.libs.Image;
import com.fenranex.asiandating.libs.SpotlightHelper;
import com.fenranex.asiandating.models.User;
import com.fenranex.asiandating.models.UserInfo;
import com.fenranex.asiandating.views.home.tabs.fragments.userinfo.viewholder.UserInfoInfoViewHolder;
import com.fenranex.asiandating.views.myphotos.MyPhotosActivity;
import com.fenranex.asiandating.views.user.newprofile.NewProfileActivity;
import com.fenranex.dating.backend.models.Photo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

public class UserInfoInfoBind {

    /**
     * Holders are recycled, so each call resets the texts and replaces both click listeners;
     * anything thrown here is caught by the adapter.
     */
    public static void onBind(BaseActivity activity, UserInfoInfoViewHolder holder, User user, UserInfo userInfo) throws Exception {

        holder.mDisplayNameTextView.setText(user.getDisplayName());

        if (user.getProfilePhoto() != null) {
            // The photo is fetched by object id on an io thread and delivered on the main thread,
            // where the image view can be touched.
            activity.addDisposable(PhotoController.INSTANCE.getPhoto(user.getProfilePhoto().getObjectId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BiConsumer<Photo, Throwable>() {
                        @Override
                        public void accept(Photo photo, Throwable throwable) {
                            // On error the image view keeps whatever it showed before.
                            if (throwable != null)
                                return;

                            Image.INSTANCE.load(activity, photo.getOriginal().getUrl(), holder.mProfilePhotoImageView);
                        }
                    }));
        }

        holder.mContainerRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewProfileActivity.Companion.open(activity, userInfo);
            }
        });

        // Counts of zero or below show as 1: a count of 0 gives the text "1 / 1", while a count of
        // 4 gives "1 / 4".
        int photosCount = user.getProfilePhotosCount() > 0 ? user.getProfilePhotosCount() : 1;
        holder.mPhotosCountTextView.setText(String.valueOf("1 / " + photosCount));

        holder.mAddPhotosButtonRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user there is no current user id to open the photos screen
                // for, so the tap does nothing.
                if(!User.Companion.isLogged())
                    return;

                MyPhotosActivity.Companion.open(activity, ParseUser.getCurrentUser().getObjectId());
            }
        });


        // Called on every bind of this row, anchored to the add-photos button, unless the activity
        // is finishing.
        if(!activity.isFinishing())
            SpotlightHelper.INSTANCE.showUploadNewProfilePhotosToYourProfileSpotlight(
                    activity,
                    holder.mAddPhotosButtonRelativeLayout
            );
    }
}
