/*
 * Wraps the discovery settings content: a RelativeLayout root holding one RecyclerView. inflate
 * produces the tree and defers to bind. bind finds the RecyclerView by id and exposes the root
 * twice, as contentSettings and through getRoot().
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentDiscoverySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root view under a second name, filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout contentSettings;

  @NonNull
  public final RecyclerView discoverySettingsRecyclerView;

  private ContentDiscoverySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentSettings,
      @NonNull RecyclerView discoverySettingsRecyclerView) {
    this.rootView = rootView;
    this.contentSettings = contentSettings;
    this.discoverySettingsRecyclerView = discoverySettingsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDiscoverySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the root is added to it by addView,
   * and only when attachToParent is true. In that case parent must not be null.
   */
  @NonNull
  public static ContentDiscoverySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_discovery_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDiscoverySettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // With a single lookup, the only name that can be reported is
    // discovery_settings_recycler_view. The cast before it throws ClassCastException rather than
    // joining the missing-id path.
    missingId: {
      RelativeLayout contentSettings = (RelativeLayout) rootView;

      id = R.id.discovery_settings_recycler_view;
      RecyclerView discoverySettingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (discoverySettingsRecyclerView == null) {
        break missingId;
      }

      return new ContentDiscoverySettingsBinding((RelativeLayout) rootView, contentSettings,
          discoverySettingsRecyclerView);
    }
    // Reached only by the break above, so id still holds the RecyclerView's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
