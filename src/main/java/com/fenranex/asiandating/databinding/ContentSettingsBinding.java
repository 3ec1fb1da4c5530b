/*
 * Binds the content_settings layout and exposes its RelativeLayout root both as rootView and as
 * contentSettings. It also binds the RecyclerView with ID settings_recycler_view inside it. The
 * inflate overloads create the tree and pass its root to bind, which throws a NullPointerException
 * naming the ID if the RecyclerView cannot be found.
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

/**
 * A view binding for the {@code R.layout.content_settings} layout resource file.
 */
public final class ContentSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentSettings;

  @NonNull
  public final RecyclerView settingsRecyclerView;

  private ContentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentSettings, @NonNull RecyclerView settingsRecyclerView) {
    this.rootView = rootView;
    this.contentSettings = contentSettings;
    this.settingsRecyclerView = settingsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSettingsBinding bind(@NonNull View rootView) {
    // Same object as the root. The cast runs first, so a wrong root type throws ClassCastException
    // before the lookup.
    RelativeLayout contentSettings = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.settings_recycler_view;
      // A view with this ID that is not a RecyclerView fails at this assignment with
      // ClassCastException rather than reaching the error path.
      RecyclerView settingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (settingsRecyclerView == null) {
        break missingId;
      }

      return new ContentSettingsBinding((RelativeLayout) rootView, contentSettings,
          settingsRecyclerView);
    }
    // Reached only through the break above. getResourceName turns the numeric ID into its
    // package:id/entry name for the message, for example one ending in id/settings_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params without attaching, so the call returns the inflated root itself.
    View root = inflater.inflate(R.layout.content_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
