/*
 * Binds the native-ad row of the discovery users list: a RelativeLayout root that contains a
 * LinearLayout ad container. bind needs only that container. The inflate methods inflate the
 * layout and route the result through bind, so both entry points apply the same check.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentDiscoveryUsersListItemNativeAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved by id; unlike the user rows, no field here aliases the root.
   */
  @NonNull
  public final LinearLayout nativeAdContainer;

  private ContentDiscoveryUsersListItemNativeAdBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout nativeAdContainer) {
    this.rootView = rootView;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDiscoveryUsersListItemNativeAdBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for layout params. Attaching happens afterwards through addView, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ContentDiscoveryUsersListItemNativeAdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_discovery_users_list_item_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDiscoveryUsersListItemNativeAdBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.nativeAdContainer;
      LinearLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      // The root is cast only after the container is found, so a missing container is reported by
      // name even if the root type is also wrong.
      return new ContentDiscoveryUsersListItemNativeAdBinding((RelativeLayout) rootView,
          nativeAdContainer);
    }
    // Turns the integer id into its package:type/name resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
