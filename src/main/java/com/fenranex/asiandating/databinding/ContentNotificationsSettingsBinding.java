/*
 * Wraps the notification-settings layout, whose only required child is a RecyclerView. inflate
 * builds R.layout.content_notifications_settings and passes its root to bind. bind stores the root
 * both as the private rootView and as contentNotificationsSettings, then looks up the recycler
 * view. If the recycler view is absent, bind throws a NullPointerException carrying the missing
 * id's resource name.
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

public final class ContentNotificationsSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentNotificationsSettings;

  @NonNull
  public final RecyclerView contentNotificationsSettingsRecyclerView;

  private ContentNotificationsSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentNotificationsSettings,
      @NonNull RecyclerView contentNotificationsSettingsRecyclerView) {
    this.rootView = rootView;
    this.contentNotificationsSettings = contentNotificationsSettings;
    this.contentNotificationsSettingsRecyclerView = contentNotificationsSettingsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attachment; adding is done by hand afterwards so
    // bind gets the inflated root itself.
    View root = inflater.inflate(R.layout.content_notifications_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNotificationsSettingsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, this block has only one exit to the error path, and id there always
    // equals the recycler view's id.
    missingId: {
      // Casting the root first means a non-RelativeLayout root fails with ClassCastException
      // before any lookup.
      RelativeLayout contentNotificationsSettings = (RelativeLayout) rootView;

      id = R.id.content_notifications_settings_recycler_view;
      RecyclerView contentNotificationsSettingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentNotificationsSettingsRecyclerView == null) {
        break missingId;
      }

      return new ContentNotificationsSettingsBinding((RelativeLayout) rootView,
          contentNotificationsSettings, contentNotificationsSettingsRecyclerView);
    }
    // The id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
