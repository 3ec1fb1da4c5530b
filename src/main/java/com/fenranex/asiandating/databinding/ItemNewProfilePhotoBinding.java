package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

/**
 * Binding for one photo of the new-profile grid: the photo, its included view_progress_bar (nested
 * ViewProgressBarBinding) and the divider shown right of even cells.
 */
public final class ItemNewProfilePhotoBinding implements ViewBinding {
  /**
   * The root RelativeLayout of item_new_profile_photo.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView profilePhotoImageView;

  /**
   * A ViewProgressBarBinding, not a ProgressBar; the view with id progressBar is the root of the
   * included layout.
   */
  @NonNull
  public final ViewProgressBarBinding progressBar;

  /**
   * Typed as a plain View, so any view type carrying this id is accepted.
   */
  @NonNull
  public final View rightDividerLine;

  private ItemNewProfilePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView profilePhotoImageView, @NonNull ViewProgressBarBinding progressBar,
      @NonNull View rightDividerLine) {
    this.rootView = rootView;
    this.profilePhotoImageView = profilePhotoImageView;
    this.progressBar = progressBar;
    this.rightDividerLine = rightDividerLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; the parent only supplies layout
    // params until it is attached below.
    View root = inflater.inflate(R.layout.item_new_profile_photo, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of item_new_profile_photo, a RelativeLayout. Lookups run in this
   * order, and the first view found missing is the one reported.
   */
  @NonNull
  public static ItemNewProfilePhotoBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported if that view is missing.
    int id;
    // The first missing view breaks out, leaving its id in id for the error message.
    missingId: {
      id = R.id.profilePhotoImageView;
      ImageView profilePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Looked up as a plain View because it is an included layout, bound below through its own
      // binding class.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // A view missing inside the included layout throws from ViewProgressBarBinding.bind, not from
      // here.
      ViewProgressBarBinding binding_progressBar = ViewProgressBarBinding.bind(progressBar);

      id = R.id.rightDividerLine;
      View rightDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (rightDividerLine == null) {
        break missingId;
      }

      // The cast comes after all lookups, so when a view is missing the missing-view error is
      // thrown instead of ClassCastException.
      return new ItemNewProfilePhotoBinding((RelativeLayout) rootView, profilePhotoImageView,
          binding_progressBar, rightDividerLine);
    }
    // Only reached by a break; the message carries the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
