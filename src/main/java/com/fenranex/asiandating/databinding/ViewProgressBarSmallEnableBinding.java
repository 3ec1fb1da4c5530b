/*
 * Wraps the view_progress_bar_small_enable layout, whose root is a ProgressBar, so callers get a
 * typed handle to it. inflate builds the layout and passes its root to bind. bind checks the root
 * for null, casts it and hands the same view to the constructor both as the root and as the
 * progressBar field.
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

public final class ViewProgressBarSmallEnableBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar progressBar;

  private ViewProgressBarSmallEnableBinding(@NonNull ProgressBar rootView,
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
  public static ViewProgressBarSmallEnableBinding inflate(@NonNull LayoutInflater inflater) {
    // For a view not yet placed in a container; without a parent, the root's layout_ attributes do
    // not apply until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressBarSmallEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false; if attachToParent is true, addView below attaches the view and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_progress_bar_small_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressBarSmallEnableBinding bind(@NonNull View rootView) {
    // An explicit guard, because this bind does no child lookup that would fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the progress bar; a root of another type throws ClassCastException here.
    ProgressBar progressBar = (ProgressBar) rootView;

    return new ViewProgressBarSmallEnableBinding((ProgressBar) rootView, progressBar);
  }
}
