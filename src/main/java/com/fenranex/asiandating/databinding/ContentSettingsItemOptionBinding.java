/*
 * Binds the content_settings_item_option layout: a RelativeLayout root, also exposed as
 * containerRelativeLayout, holding a SwitchCompat, an inner RelativeLayout, a LinearLayout spacer
 * and title and subtitle TextViews. bind resolves these five children by ID in a fixed order. It
 * either returns a binding over all of them or throws a NullPointerException naming the first ID
 * it could not find. Both inflate overloads build the view tree and end in bind, so every path to
 * a binding passes the same checks.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

/**
 * A view binding for the {@code R.layout.content_settings_item_option} layout resource file.
 */
public final class ContentSettingsItemOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerRelativeLayout;

  /**
   * The declared type matters: a view with ID option_switch_compat that is not a SwitchCompat
   * fails in bind with ClassCastException.
   */
  @NonNull
  public final SwitchCompat optionSwitchCompat;

  @NonNull
  public final RelativeLayout optionsContainerRelativeLayout;

  @NonNull
  public final LinearLayout spaceLinearLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private ContentSettingsItemOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerRelativeLayout, @NonNull SwitchCompat optionSwitchCompat,
      @NonNull RelativeLayout optionsContainerRelativeLayout,
      @NonNull LinearLayout spaceLinearLayout, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.optionSwitchCompat = optionSwitchCompat;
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
  public static ContentSettingsItemOptionBinding bind(@NonNull View rootView) {
    // containerRelativeLayout aliases the root. It is cast before any lookup, so a root that is
    // not a RelativeLayout fails here before any missing child is reported.
    RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

    // Set before each lookup, so after a break it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.option_switch_compat;
      SwitchCompat optionSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitchCompat == null) {
        break missingId;
      }

      id = R.id.options_container_relative_layout;
      RelativeLayout optionsContainerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainerRelativeLayout == null) {
        break missingId;
      }

      // Lookups run in this fixed order. With several views missing, only the first one reached is
      // named in the exception.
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

      // Reached only when all five lookups have succeeded. The root is passed twice, as rootView
      // and as containerRelativeLayout.
      return new ContentSettingsItemOptionBinding((RelativeLayout) rootView,
          containerRelativeLayout, optionSwitchCompat, optionsContainerRelativeLayout,
          spaceLinearLayout, subtitleTextView, titleTextView);
    }
    // Example: if only the subtitle view is absent, id was last set to R.id.subtitle_text_view and
    // the message ends in id/subtitle_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContentSettingsItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingsItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching, so root is the inflated RelativeLayout
    // itself.
    View root = inflater.inflate(R.layout.content_settings_item_option, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }
}
