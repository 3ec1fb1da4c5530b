/*
 * Binds one row of the notifications list. inflate creates the view tree from
 * R.layout.content_notifications_list_item_notification, and bind resolves seven child views by id
 * into final public fields. If any child is missing, bind throws a NullPointerException naming the
 * first id it cannot find. The root RelativeLayout is kept twice, privately for getRoot and
 * publicly as containerRelativeLayout. Lookups happen once in bind, so callers can reuse the
 * fields instead of searching the tree each time.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentNotificationsListItemNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final RelativeLayout createdAtRelativeLayout;

  @NonNull
  public final TextView createdAtTextView;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final RelativeLayout titleRelativeLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView viewsCountTextView;

  /**
   * The constructor is private, so instances come only from bind, which passes only views it has
   * actually found.
   */
  private ContentNotificationsListItemNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerRelativeLayout,
      @NonNull RelativeLayout createdAtRelativeLayout, @NonNull TextView createdAtTextView,
      @NonNull TextView displayNameTextView, @NonNull ImageView profilePhotoImageView,
      @NonNull RelativeLayout titleRelativeLayout, @NonNull TextView titleTextView,
      @NonNull TextView viewsCountTextView) {
    this.rootView = rootView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.createdAtRelativeLayout = createdAtRelativeLayout;
    this.createdAtTextView = createdAtTextView;
    this.displayNameTextView = displayNameTextView;
    this.profilePhotoImageView = profilePhotoImageView;
    this.titleRelativeLayout = titleRelativeLayout;
    this.titleTextView = titleTextView;
    this.viewsCountTextView = viewsCountTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNotificationsListItemNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNotificationsListItemNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately so the inflated
    // row root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.content_notifications_list_item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNotificationsListItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, from the created-at layout to the views count. If both the
    // title text and the views count are missing, id is left at R.id.title_text_view when the
    // block exits, so only that one is reported.
    missingId: {
      // The root is the container itself rather than a looked-up child. This cast throws
      // ClassCastException for any other root type.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      id = R.id.created_at_relative_layout;
      // findChildViewById searches below rootView and returns null, rather than throwing, when the
      // id is absent; each null check that follows depends on this.
      RelativeLayout createdAtRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (createdAtRelativeLayout == null) {
        break missingId;
      }

      id = R.id.created_at_text_view;
      TextView createdAtTextView = ViewBindings.findChildViewById(rootView, id);
      if (createdAtTextView == null) {
        break missingId;
      }

      id = R.id.display_name_text_view;
      TextView displayNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (displayNameTextView == null) {
        break missingId;
      }

      id = R.id.profile_photo_image_view;
      ImageView profilePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.title_relative_layout;
      RelativeLayout titleRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleRelativeLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.views_count_text_view;
      TextView viewsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewsCountTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root is cast again for the private
      // rootView field.
      return new ContentNotificationsListItemNotificationBinding((RelativeLayout) rootView,
          containerRelativeLayout, createdAtRelativeLayout, createdAtTextView, displayNameTextView,
          profilePhotoImageView, titleRelativeLayout, titleTextView, viewsCountTextView);
    }
    // The resource name of the last id assigned becomes the exception message, so the report
    // points at the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
