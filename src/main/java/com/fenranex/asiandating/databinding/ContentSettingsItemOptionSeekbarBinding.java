/*
 * Binds the content_settings_item_option_seekbar layout: a RelativeLayout root, also exposed as
 * containerRelativeLayout, holding a SeekBar, an inner RelativeLayout, a LinearLayout spacer and
 * title and subtitle TextViews. bind resolves the five children by ID in a fixed order. It either
 * returns a binding over all of them or throws a NullPointerException naming the first ID it could
 * not find. The inflate overloads create the tree and delegate to bind, so every binding has
 * passed the same checks.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

/**
 * A view binding for the {@code R.layout.content_settings_item_option_seekbar} layout resource
 * file.
 */
public final class ContentSettingsItemOptionSeekbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerRelativeLayout;

  /**
   * Declared as SeekBar, so a view with ID option_seek_bar of another type fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final SeekBar optionSeekBar;

  @NonNull
  public final RelativeLayout optionsContainerRelativeLayout;

  @NonNull
  public final LinearLayout spaceLinearLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private ContentSettingsItemOptionSeekbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerRelativeLayout, @NonNull SeekBar optionSeekBar,
      @NonNull RelativeLayout optionsContainerRelativeLayout,
      @NonNull LinearLayout spaceLinearLayout, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.optionSeekBar = optionSeekBar;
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
  public static ContentSettingsItemOptionSeekbarBinding bind(@NonNull View rootView) {
    // containerRelativeLayout is the root itself. The cast runs before any lookup, so a root of
    // the wrong type fails here first.
    RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

    // Set before each lookup, so after a break it still holds the ID that failed.
    int id;
    missingId: {
      // Lookups run in this order, and only the first missing view is reported.
      id = R.id.option_seek_bar;
      SeekBar optionSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (optionSeekBar == null) {
        break missingId;
      }

      id = R.id.options_container_relative_layout;
      RelativeLayout optionsContainerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainerRelativeLayout == null) {
        break missingId;
      }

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

      // Reached only after all five lookups have succeeded. The root is passed twice, as rootView
      // and as containerRelativeLayout.
      return new ContentSettingsItemOptionSeekbarBinding((RelativeLayout) rootView,
          containerRelativeLayout, optionSeekBar, optionsContainerRelativeLayout,
          spaceLinearLayout, subtitleTextView, titleTextView);
    }
    // Example: with option_seek_bar missing, the first lookup breaks at once, and the message ends
    // in id/option_seek_bar even if other views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContentSettingsItemOptionSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingsItemOptionSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. Not attaching here keeps root as the inflated view that
    // bind expects.
    View root = inflater.inflate(R.layout.content_settings_item_option_seekbar, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
