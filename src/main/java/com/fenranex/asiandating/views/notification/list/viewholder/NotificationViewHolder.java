/*
 * Holds the views of one notification row, taken from a generated view binding rather than looked
 * up by id. Its fields match those of the simple topic row holder: container, profile photo,
 * display name, views count, created date and title. The binding's root becomes the row's item
 * view, so the binding has to be inflated before this holder is built.
 */
package com.fenranex.asiandating.views.notification.list.viewholder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.databinding.ContentNotificationsListItemNotificationBinding;

public class NotificationViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout mContainerRelativeLayout;
    public ImageView mProfilePhotoImageView;
    public TextView mDisplayNameTextView;
    public TextView mViewsCountTextView;
    public TextView mCreatedAtTextView;
    public TextView mTitleTextView;


    public NotificationViewHolder(ContentNotificationsListItemNotificationBinding notificationsListItemNotificationBinding) {
        super(notificationsListItemNotificationBinding.getRoot());
        mContainerRelativeLayout = notificationsListItemNotificationBinding.containerRelativeLayout;
        mProfilePhotoImageView = notificationsListItemNotificationBinding.profilePhotoImageView;
        mDisplayNameTextView = notificationsListItemNotificationBinding.displayNameTextView;
        mViewsCountTextView = notificationsListItemNotificationBinding.viewsCountTextView;
        mCreatedAtTextView = notificationsListItemNotificationBinding.createdAtTextView;
        mTitleTextView = notificationsListItemNotificationBinding.titleTextView;
    }
}
