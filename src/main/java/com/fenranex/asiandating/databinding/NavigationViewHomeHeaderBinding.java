/*
 * Gives typed access to the navigation header layout: a LinearLayout root holding a profile image,
 * a settings RelativeLayout and a welcome TextView. Both inflate overloads end in bind. bind finds
 * each child by id under the root and throws if any is missing, so every field of a returned
 * binding is non-null.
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

public final class NavigationViewHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navProfilePhotoImageView;

  @NonNull
  public final RelativeLayout navSettingsRelativeLayout;

  @NonNull
  public final TextView navWelcomeDisplayNameTextView;

  private NavigationViewHomeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView navProfilePhotoImageView,
      @NonNull RelativeLayout navSettingsRelativeLayout,
      @NonNull TextView navWelcomeDisplayNameTextView) {
    this.rootView = rootView;
    this.navProfilePhotoImageView = navProfilePhotoImageView;
    this.navSettingsRelativeLayout = navSettingsRelativeLayout;
    this.navWelcomeDisplayNameTextView = navWelcomeDisplayNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so one call serves both callers that attach the root
    // later and callers that want it attached now; the latter must pass a parent.
    View root = inflater.inflate(R.layout.navigation_view_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewHomeHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id before its test, so on an early exit id names exactly the child
    // that failed. Children are checked in the order profile image, settings layout, welcome text,
    // and only the first missing one is reported.
    missingId: {
      id = R.id.nav_profile_photo_image_view;
      ImageView navProfilePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (navProfilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.nav_settings_relative_layout;
      RelativeLayout navSettingsRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (navSettingsRelativeLayout == null) {
        break missingId;
      }

      id = R.id.nav_welcome_display_name_text_view;
      TextView navWelcomeDisplayNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (navWelcomeDisplayNameTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view passed in is not a LinearLayout,
      // even if every child was found.
      return new NavigationViewHomeHeaderBinding((LinearLayout) rootView, navProfilePhotoImageView,
          navSettingsRelativeLayout, navWelcomeDisplayNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
