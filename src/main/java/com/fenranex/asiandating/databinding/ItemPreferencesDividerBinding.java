/*
 * Binds a layout consisting only of a RelativeLayout root, with no child views looked up, so bind
 * needs no ids and has no missing-view path. inflate creates the layout, optionally adds it to a
 * parent, and wraps the root.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.asiandating.R;

public final class ItemPreferencesDividerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemPreferencesDividerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferencesDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferencesDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preferences_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferencesDividerBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message "rootView" for a null
    // argument, one of the two ways bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null View passes the check, but it must be a RelativeLayout or this cast throws
    // ClassCastException.
    return new ItemPreferencesDividerBinding((RelativeLayout) rootView);
  }
}
