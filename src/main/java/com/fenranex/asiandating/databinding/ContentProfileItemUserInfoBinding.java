/*
 * Collects twelve child views behind one LinearLayout-rooted object: six TextViews, two
 * ImageViews, three RelativeLayouts and one LinearLayout. bind resolves each id in a fixed
 * sequence and stops at the first one that is missing, throwing a NullPointerException with that
 * resource's name. The private constructor stores the views only when all twelve are present.
 * inflate just creates the view tree from content_profile_item_user_info and delegates to bind, so
 * freshly inflated and existing views go through the same checks.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentProfileItemUserInfoBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityTextView;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final RelativeLayout lastActiveAtContainerRelativeLayout;

  @NonNull
  public final TextView lastActiveAtTextView;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final TextView locationDotDivider;

  @NonNull
  public final ImageView photosCountImageView;

  @NonNull
  public final RelativeLayout photosCountRelativeLayout;

  @NonNull
  public final TextView photosCountTextView;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final RelativeLayout sendMessageRelativeLayout;

  /**
   * Private, so each instance comes from bind after every argument has been checked non-null.
   */
  private ContentProfileItemUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cityTextView, @NonNull TextView displayNameTextView,
      @NonNull TextView distanceTextView,
      @NonNull RelativeLayout lastActiveAtContainerRelativeLayout,
      @NonNull TextView lastActiveAtTextView, @NonNull LinearLayout locationContainer,
      @NonNull TextView locationDotDivider, @NonNull ImageView photosCountImageView,
      @NonNull RelativeLayout photosCountRelativeLayout, @NonNull TextView photosCountTextView,
      @NonNull ImageView profilePhotoImageView,
      @NonNull RelativeLayout sendMessageRelativeLayout) {
    this.rootView = rootView;
    this.cityTextView = cityTextView;
    this.displayNameTextView = displayNameTextView;
    this.distanceTextView = distanceTextView;
    this.lastActiveAtContainerRelativeLayout = lastActiveAtContainerRelativeLayout;
    this.lastActiveAtTextView = lastActiveAtTextView;
    this.locationContainer = locationContainer;
    this.locationDotDivider = locationDotDivider;
    this.photosCountImageView = photosCountImageView;
    this.photosCountRelativeLayout = photosCountRelativeLayout;
    this.photosCountTextView = photosCountTextView;
    this.profilePhotoImageView = profilePhotoImageView;
    this.sendMessageRelativeLayout = sendMessageRelativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProfileItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until one
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProfileItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because the optional add happens below; that addView call needs parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_profile_item_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProfileItemUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cityTextView;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id but of another class fails with ClassCastException rather than the
      // missing-view exception.
      TextView cityTextView = ViewBindings.findChildViewById(rootView, id);
      if (cityTextView == null) {
        break missingId;
      }

      id = R.id.display_name_text_view;
      TextView displayNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (displayNameTextView == null) {
        break missingId;
      }

      id = R.id.distanceTextView;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.last_active_at_container_relative_layout;
      RelativeLayout lastActiveAtContainerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastActiveAtContainerRelativeLayout == null) {
        break missingId;
      }

      // This id must match the layout's spelling exactly, including the capital V; renaming it on
      // one side alone makes this lookup return null.
      id = R.id.last_active_at_text_View;
      TextView lastActiveAtTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastActiveAtTextView == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      LinearLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.locationDotDivider;
      TextView locationDotDivider = ViewBindings.findChildViewById(rootView, id);
      if (locationDotDivider == null) {
        break missingId;
      }

      id = R.id.photosCountImageView;
      ImageView photosCountImageView = ViewBindings.findChildViewById(rootView, id);
      if (photosCountImageView == null) {
        break missingId;
      }

      id = R.id.photosCountRelativeLayout;
      RelativeLayout photosCountRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (photosCountRelativeLayout == null) {
        break missingId;
      }

      id = R.id.photosCountTextView;
      TextView photosCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (photosCountTextView == null) {
        break missingId;
      }

      id = R.id.profile_photo_image_view;
      ImageView profilePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.send_message_relative_layout;
      RelativeLayout sendMessageRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageRelativeLayout == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameter list, which matches the lookup order
      // above; swapping two arguments of the same type, such as two TextViews, would still compile
      // but bind the wrong views.
      return new ContentProfileItemUserInfoBinding((LinearLayout) rootView, cityTextView,
          displayNameTextView, distanceTextView, lastActiveAtContainerRelativeLayout,
          lastActiveAtTextView, locationContainer, locationDotDivider, photosCountImageView,
          photosCountRelativeLayout, photosCountTextView, profilePhotoImageView,
          sendMessageRelativeLayout);
    }
    // Reached only when a lookup failed, and id names the failing view; for example, it is
    // R.id.photosCountTextView when the nine lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
