/*
 * Wraps the view_progress_bar_enable layout, whose root is a ProgressBar, giving a typed handle to
 * it. inflate builds the layout and passes its root to bind. bind checks the root for null, casts
 * it and uses that one view both as the root and as the progressBar field.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.asiandating.R;

public final class ViewProgressBarEnableBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar progressBar;

  private ViewProgressBarEnableBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressBarEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressBarEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here; when attachToParent is true, the addView below attaches the view and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_progress_bar_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressBarEnableBinding bind(@NonNull View rootView) {
    // Nothing else in bind would reject a null root before the cast, so a null root is turned into
    // a NullPointerException named "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child is searched; the cast fails with ClassCastException if the root of the layout is
    // not a ProgressBar.
    ProgressBar progressBar = (ProgressBar) rootView;

    return new ViewProgressBarEnableBinding((ProgressBar) rootView, progressBar);
  }
}
