/*
 * Gives typed access to the views of the content_liked_me_list_item layout, so callers reach them
 * without repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds seven required children by id in a fixed order. It either builds an instance
 * holding every reference or throws a NullPointerException that names the first id it could not
 * find. The root must be a RelativeLayout, and containerLinearLayout is that same root object, not
 * a child of it.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentLikedMeListItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it points at the same object as containerLinearLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerLinearLayout;

  @NonNull
  public final RelativeLayout friendshipRequestButton;

  @NonNull
  public final ProgressBar friendshipRequestButtonProgressBar;

  @NonNull
  public final TextView friendshipRequestButtonTextView;

  @NonNull
  public final RelativeLayout friendshipRequestContainer;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so an instance comes only from bind, and only after every lookup has returned a
   * non-null view; the references are stored as given, without further checks.
   */
  private ContentLikedMeListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLinearLayout,
      @NonNull RelativeLayout friendshipRequestButton,
      @NonNull ProgressBar friendshipRequestButtonProgressBar,
      @NonNull TextView friendshipRequestButtonTextView,
      @NonNull RelativeLayout friendshipRequestContainer,
      @NonNull ImageView profilePhotoImageView, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.containerLinearLayout = containerLinearLayout;
    this.friendshipRequestButton = friendshipRequestButton;
    this.friendshipRequestButtonProgressBar = friendshipRequestButtonProgressBar;
    this.friendshipRequestButtonTextView = friendshipRequestButtonTextView;
    this.friendshipRequestContainer = friendshipRequestContainer;
    this.profilePhotoImageView = profilePhotoImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the RelativeLayout passed to bind, which meets the ViewBinding contract.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the item is left detached, and with no parent its root
   * layout parameters are not resolved against one.
   */
  @NonNull
  public static ContentLikedMeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLikedMeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout parameters can be built for it, but the inflater is
    // told not to attach; with attach set to true it would return parent instead of this layout's
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.content_liked_me_list_item, parent, false);
    // Attaching is done by hand here, so a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException at the first cast if rootView is not a RelativeLayout, and
   * NullPointerException if any required id is absent below it.
   */
  @NonNull
  public static ContentLikedMeListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The root itself serves as this field, so no lookup is made for it.
      RelativeLayout containerLinearLayout = (RelativeLayout) rootView;

      // Each step stores the id before its lookup, so a break leaves id naming the view that
      // failed. For example, if the progress bar is absent, id still holds
      // R.id.friendshipRequestButtonProgressBar and the four lookups after it never run.
      id = R.id.friendshipRequestButton;
      RelativeLayout friendshipRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (friendshipRequestButton == null) {
        break missingId;
      }

      id = R.id.friendshipRequestButtonProgressBar;
      ProgressBar friendshipRequestButtonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (friendshipRequestButtonProgressBar == null) {
        break missingId;
      }

      id = R.id.friendshipRequestButtonTextView;
      TextView friendshipRequestButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (friendshipRequestButtonTextView == null) {
        break missingId;
      }

      id = R.id.friendshipRequestContainer;
      RelativeLayout friendshipRequestContainer = ViewBindings.findChildViewById(rootView, id);
      if (friendshipRequestContainer == null) {
        break missingId;
      }

      id = R.id.profile_photo_image_view;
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

      // Reached only when all seven lookups have succeeded.
      return new ContentLikedMeListItemBinding((RelativeLayout) rootView, containerLinearLayout,
          friendshipRequestButton, friendshipRequestButtonProgressBar,
          friendshipRequestButtonTextView, friendshipRequestContainer, profilePhotoImageView,
          subtitleTextView, titleTextView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
