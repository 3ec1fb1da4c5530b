/*
 * Binds the content_profile_visited_list_item layout: a RelativeLayout root, also exposed as
 * containerLinearLayout, plus an ImageView and two TextViews. bind casts the root and then looks
 * up profile_photo_image_view, subtitle_text_view and title_text_view in that order. It throws a
 * NullPointerException with the first missing name. inflate builds the layout and delegates to
 * bind, and parent may be null only when attachToParent is false.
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

public final class ContentProfileVisitedListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself, typed RelativeLayout.
   */
  @NonNull
  public final RelativeLayout containerLinearLayout;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private ContentProfileVisitedListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLinearLayout, @NonNull ImageView profilePhotoImageView,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.containerLinearLayout = containerLinearLayout;
    this.profilePhotoImageView = profilePhotoImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProfileVisitedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container generates layout parameters for the root; the
    // three-argument overload lets a parent do that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProfileVisitedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the optional addView below is the only place the root joins parent.
    View root = inflater.inflate(R.layout.content_profile_visited_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProfileVisitedListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      RelativeLayout containerLinearLayout = (RelativeLayout) rootView;

      id = R.id.profile_photo_image_view;
      // If the photo view is present but subtitle_text_view is absent, the block is left with id
      // at R.id.subtitle_text_view, and title_text_view is never searched.
      ImageView profilePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Passes rootView twice, once as the root and once as containerLinearLayout, so both refer
      // to one view.
      return new ContentProfileVisitedListItemBinding((RelativeLayout) rootView,
          containerLinearLayout, profilePhotoImageView, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
