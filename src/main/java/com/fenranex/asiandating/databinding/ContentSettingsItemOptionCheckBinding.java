/*
 * Binds the content_settings_item_option_check layout: a RelativeLayout root, also exposed as
 * containerRelativeLayout, with an ImageView at check_image_view, an inner RelativeLayout, a
 * LinearLayout spacer and title and subtitle TextViews. bind looks up the five children by ID in a
 * fixed order. It either returns a binding over all of them or throws a NullPointerException that
 * names the first missing ID. Both inflate overloads build the tree and finish in bind, so every
 * binding has passed the same checks.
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

/**
 * A view binding for the {@code R.layout.content_settings_item_option_check} layout resource file.
 */
public final class ContentSettingsItemOptionCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkImageView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final RelativeLayout optionsContainerRelativeLayout;

  @NonNull
  public final LinearLayout spaceLinearLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private ContentSettingsItemOptionCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkImageView, @NonNull RelativeLayout containerRelativeLayout,
      @NonNull RelativeLayout optionsContainerRelativeLayout,
      @NonNull LinearLayout spaceLinearLayout, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.optionsContainerRelativeLayout = optionsContainerRelativeLayout;
    this.spaceLinearLayout = spaceLinearLayout;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSettingsItemOptionCheckBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the error path can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.check_image_view;
      ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      // Here the root is cast after the first lookup rather than before it. So with
      // check_image_view missing, the missing ID is reported even when the root is of the wrong
      // type.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      id = R.id.options_container_relative_layout;
      RelativeLayout optionsContainerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainerRelativeLayout == null) {
        break missingId;
      }

      // The remaining lookups run in this order. With several views missing, only the first one
      // reached is reported.
      id = R.id.space_linear_layout;
      LinearLayout spaceLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaceLinearLayout == null) {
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

      // Reached only when every lookup has succeeded. The root is passed twice, as rootView and as
      // containerRelativeLayout.
      return new ContentSettingsItemOptionCheckBinding((RelativeLayout) rootView, checkImageView,
          containerRelativeLayout, optionsContainerRelativeLayout, spaceLinearLayout,
          subtitleTextView, titleTextView);
    }
    // Example: with check_image_view missing, the break happens before any other lookup, and the
    // message ends in id/check_image_view whatever else is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContentSettingsItemOptionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingsItemOptionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only, so inflate returns the new root rather than parent.
    View root = inflater.inflate(R.layout.content_settings_item_option_check, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }
}
