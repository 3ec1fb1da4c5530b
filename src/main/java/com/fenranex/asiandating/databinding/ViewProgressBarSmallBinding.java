/*
 * Wraps the view_progress_bar_small layout, whose root is a ProgressBar, so callers get a typed
 * handle to it. inflate builds the layout and passes its root to bind. bind rejects a null root,
 * casts the root and stores it both as the root and as the progressBar field.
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

public final class ViewProgressBarSmallBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar progressBar;

  private ViewProgressBarSmallBinding(@NonNull ProgressBar rootView,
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
  public static ViewProgressBarSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressBarSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false; when attachToParent is true, the following addView attaches the view, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.view_progress_bar_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressBarSmallBinding bind(@NonNull View rootView) {
    // Fails early with a named NullPointerException, since no lookup would otherwise catch a null
    // root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and progressBar are one object; a root of another type throws ClassCastException.
    ProgressBar progressBar = (ProgressBar) rootView;

    return new ViewProgressBarSmallBinding((ProgressBar) rootView, progressBar);
  }
}
