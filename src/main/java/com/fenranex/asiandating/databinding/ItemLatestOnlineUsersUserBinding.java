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
 * Binding for one user in the latest-online-users strip; container is the root itself.
 */
public final class ItemLatestOnlineUsersUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View onlineBadge;

  @NonNull
  public final ImageView profilePhotoImageView;

  /**
   * getRoot() and container return the same RelativeLayout object, passed in twice.
   */
  private ItemLatestOnlineUsersUserBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull View onlineBadge,
      @NonNull ImageView profilePhotoImageView) {
    this.rootView = rootView;
    this.container = container;
    this.onlineBadge = onlineBadge;
    this.profilePhotoImageView = profilePhotoImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLatestOnlineUsersUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout size attributes produce no layout params; the adapter's
    // parent supplies them when the item is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLatestOnlineUsersUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; the parent only supplies layout
    // params until it is attached below.
    View root = inflater.inflate(R.layout.item_latest_online_users_user, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLatestOnlineUsersUserBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported if that view is missing.
    int id;
    // The first missing view breaks out, leaving its id in id for the error message.
    missingId: {
      // container is the root itself, so it needs no lookup; the cast throws if the root is not a
      // RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      // onlineBadge is typed as a plain View, so any view type carrying this id is accepted.
      id = R.id.onlineBadge;
      View onlineBadge = ViewBindings.findChildViewById(rootView, id);
      if (onlineBadge == null) {
        break missingId;
      }

      id = R.id.profilePhotoImageView;
      ImageView profilePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      // The root was already cast above, so this cast cannot fail here. A root that is not a
      // RelativeLayout throws ClassCastException before any lookup runs.
      return new ItemLatestOnlineUsersUserBinding((RelativeLayout) rootView, container, onlineBadge,
          profilePhotoImageView);
    }
    // Only reached by a break; the message carries the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
