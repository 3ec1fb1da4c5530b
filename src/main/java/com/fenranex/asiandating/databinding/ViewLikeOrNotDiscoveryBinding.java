/*
 * Holds typed references to the views of the view_like_or_not_discovery layout, so callers can
 * reach them without repeated ID lookups. An instance comes either from inflate, which builds the
 * layout and passes its root to bind, or from bind on a root that is already inflated. bind looks
 * up six required children by ID in a fixed order and throws, naming the first one it cannot find;
 * otherwise it hands all of them to the private constructor. The layout root must be a
 * FrameLayout, because bind casts it to one.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ViewLikeOrNotDiscoveryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final LinearLayout nameAndDistanceContainer;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout userInformationActionView;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ViewLikeOrNotDiscoveryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView displayNameTextView, @NonNull TextView distanceTextView,
      @NonNull LinearLayout nameAndDistanceContainer, @NonNull ImageView profilePhotoImageView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout userInformationActionView) {
    this.rootView = rootView;
    this.displayNameTextView = displayNameTextView;
    this.distanceTextView = distanceTextView;
    this.nameAndDistanceContainer = nameAndDistanceContainer;
    this.profilePhotoImageView = profilePhotoImageView;
    this.progressBar = progressBar;
    this.userInformationActionView = userInformationActionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLikeOrNotDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLikeOrNotDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always attach=false lets the inflater build matching layout params
    // without adding the view yet; attaching, when asked for, happens on the next line. If
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.view_like_or_not_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLikeOrNotDiscoveryBinding bind(@NonNull View rootView) {
    // Holds the ID being tried, so after a break it still names the view that was missing.
    int id;
    // Any break leaves this labeled block, skips the return and drops into the error path after
    // it.
    missingId: {
      id = R.id.displayNameTextView;
      TextView displayNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (displayNameTextView == null) {
        break missingId;
      }

      id = R.id.distanceTextView;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.nameAndDistanceContainer;
      LinearLayout nameAndDistanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameAndDistanceContainer == null) {
        break missingId;
      }

      id = R.id.profilePhotoImageView;
      ImageView profilePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.userInformationActionView;
      RelativeLayout userInformationActionView = ViewBindings.findChildViewById(rootView, id);
      if (userInformationActionView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a FrameLayout.
      return new ViewLikeOrNotDiscoveryBinding((FrameLayout) rootView, displayNameTextView,
          distanceTextView, nameAndDistanceContainer, profilePhotoImageView, progressBar,
          userInformationActionView);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the message shows
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
