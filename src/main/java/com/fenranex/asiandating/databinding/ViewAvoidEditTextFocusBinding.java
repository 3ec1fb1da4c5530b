/*
 * Binds the view_avoid_edit_text_focus layout, whose root is a LinearLayout with no child views
 * exposed, so the binding only gives access to that root.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.asiandating.R;

public final class ViewAvoidEditTextFocusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewAvoidEditTextFocusBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvoidEditTextFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvoidEditTextFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is left to the flag, so the same path serves
    // both detached and attached inflation.
    View root = inflater.inflate(R.layout.view_avoid_edit_text_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvoidEditTextFocusBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException naming the argument, before the cast below, which
    // throws ClassCastException for any root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewAvoidEditTextFocusBinding((LinearLayout) rootView);
  }
}
