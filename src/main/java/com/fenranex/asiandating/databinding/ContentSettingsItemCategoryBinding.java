/*
 * Binds the content_settings_item_category layout: a LinearLayout root with a LinearLayout at
 * space_linear_layout and a TextView at title_text_view. bind finds both children and returns a
 * binding holding them with the root. Otherwise it throws a NullPointerException naming the first
 * missing ID. inflate builds the tree and delegates to bind.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

/**
 * A view binding for the {@code R.layout.content_settings_item_category} layout resource file.
 */
public final class ContentSettingsItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout spaceLinearLayout;

  @NonNull
  public final TextView titleTextView;

  private ContentSettingsItemCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout spaceLinearLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.spaceLinearLayout = spaceLinearLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSettingsItemCategoryBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the error path knows which lookup failed.
    int id;
    missingId: {
      id = R.id.space_linear_layout;
      LinearLayout spaceLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaceLinearLayout == null) {
        break missingId;
      }

      // Reached only once spaceLinearLayout has been found. If both children are missing, the
      // message names space_linear_layout, not title_text_view.
      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast is applied only after both lookups succeed, so a
      // missing child is reported before a wrong root type.
      return new ContentSettingsItemCategoryBinding((LinearLayout) rootView, spaceLinearLayout,
          titleTextView);
    }
    // getResourceName maps the failing numeric ID to its name, for example one ending in
    // id/title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContentSettingsItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingsItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.content_settings_item_category, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
