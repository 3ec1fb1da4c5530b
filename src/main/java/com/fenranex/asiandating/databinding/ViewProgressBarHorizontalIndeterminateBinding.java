/*
 * Binds the view_progress_bar_horizontal_indeterminate layout, rooted in a RelativeLayout, to
 * typed fields for a progress bar and the LinearLayout container. inflate builds the layout and
 * passes its root to bind. bind finds both children by ID, throwing with the name of the first
 * missing one, and casts the root.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ViewProgressBarHorizontalIndeterminateBinding implements ViewBinding {
  /**
   * Private root, typed as RelativeLayout through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressBarContainer;

  private ViewProgressBarHorizontalIndeterminateBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressBarContainer) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressBarHorizontalIndeterminateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are built for the root until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressBarHorizontalIndeterminateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; if attachToParent is true, the explicit
    // addView does the attaching and parent must be non-null.
    View root = inflater.inflate(R.layout.view_progress_bar_horizontal_indeterminate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressBarHorizontalIndeterminateBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the ID that was not found.
    int id;
    missingId: {
      // The bar is searched before its container; if both are missing, the error names
      // progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      LinearLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a RelativeLayout.
      return new ViewProgressBarHorizontalIndeterminateBinding((RelativeLayout) rootView,
          progressBar, progressBarContainer);
    }
    // The resource name of the failed ID makes the message readable rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
