/*
 * Gives typed access to the discovery user-item layout. Either inflate method creates the view
 * tree and hands its root to bind. bind looks up eight child views by id in a fixed order and
 * passes them, with the root, to the private constructor. The root must be a RelativeLayout and
 * also fills containerRelativeLayout, so that field and getRoot() return the same object. Every
 * field is final and set once, and bind either returns a fully populated instance or throws.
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

public final class ContentDiscoveryItemUserBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the same object that containerRelativeLayout holds.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDividerLine;

  /**
   * Not a separate child: bind fills it with the root view cast to RelativeLayout, so it can never
   * be the missing view that bind reports.
   */
  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final View onlineStatusView;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final RelativeLayout profilePhotoRelativeLayout;

  @NonNull
  public final View rightDividerLine;

  private ContentDiscoveryItemUserBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDividerLine, @NonNull RelativeLayout containerRelativeLayout,
      @NonNull TextView displayNameTextView, @NonNull TextView distanceTextView,
      @NonNull LinearLayout locationContainer, @NonNull View onlineStatusView,
      @NonNull ImageView profilePhotoImageView, @NonNull RelativeLayout profilePhotoRelativeLayout,
      @NonNull View rightDividerLine) {
    this.rootView = rootView;
    this.bottomDividerLine = bottomDividerLine;
    this.containerRelativeLayout = containerRelativeLayout;
    this.displayNameTextView = displayNameTextView;
    this.distanceTextView = distanceTextView;
    this.locationContainer = locationContainer;
    this.onlineStatusView = onlineStatusView;
    this.profilePhotoImageView = profilePhotoImageView;
    this.profilePhotoRelativeLayout = profilePhotoRelativeLayout;
    this.rightDividerLine = rightDividerLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDiscoveryItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but never lets the inflater attach. The parent's layout params
   * still apply to the root, and attaching stays a separate addView step. If attachToParent is
   * true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ContentDiscoveryItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_discovery_item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDiscoveryItemUserBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each step stores the id before its lookup, so after a break out of this block, id names the
    // view that was not found. For example, if distanceTextView is absent, the two earlier lookups
    // succeed, id is left at R.id.distanceTextView, and that name goes into the exception.
    missingId: {
      id = R.id.bottomDividerLine;
      View bottomDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerLine == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up. A root that is not a RelativeLayout fails
      // here with ClassCastException, not with a missing-id report.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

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

      id = R.id.locationContainer;
      LinearLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.online_status_view;
      View onlineStatusView = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusView == null) {
        break missingId;
      }

      id = R.id.profile_photo_image_view;
      ImageView profilePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.profile_photo_relative_layout;
      RelativeLayout profilePhotoRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoRelativeLayout == null) {
        break missingId;
      }

      id = R.id.rightDividerLine;
      View rightDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (rightDividerLine == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ContentDiscoveryItemUserBinding((RelativeLayout) rootView, bottomDividerLine,
          containerRelativeLayout, displayNameTextView, distanceTextView, locationContainer,
          onlineStatusView, profilePhotoImageView, profilePhotoRelativeLayout, rightDividerLine);
    }
    // getResourceName returns the full package:type/name form, so the message names the id instead
    // of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
