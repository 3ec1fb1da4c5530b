/*
 * Binds a section rooted at a LinearLayout to four typed fields: two RelativeLayout containers, a
 * RecyclerView and a LinearLayout. Every instance comes from bind, called either directly on an
 * existing view or through inflate on the content_profile_item_photos layout. bind checks the four
 * ids in field order before it builds the object. The first id that yields no view is the one
 * named in the thrown NullPointerException, and the ids after it are not looked up.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentProfileItemPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout profilePhotosContainerRelativeLayout;

  @NonNull
  public final RecyclerView profilePhotosRecyclerView;

  @NonNull
  public final LinearLayout topPhotosContainer;

  @NonNull
  public final RelativeLayout viewAllPhotosContainerRelativeLayout;

  private ContentProfileItemPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout profilePhotosContainerRelativeLayout,
      @NonNull RecyclerView profilePhotosRecyclerView, @NonNull LinearLayout topPhotosContainer,
      @NonNull RelativeLayout viewAllPhotosContainerRelativeLayout) {
    this.rootView = rootView;
    this.profilePhotosContainerRelativeLayout = profilePhotosContainerRelativeLayout;
    this.profilePhotosRecyclerView = profilePhotosRecyclerView;
    this.topPhotosContainer = topPhotosContainer;
    this.viewAllPhotosContainerRelativeLayout = viewAllPhotosContainerRelativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProfileItemPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProfileItemPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps attaching in this method, so the root is added at
    // most once and only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.content_profile_item_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProfileItemPhotosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.profile_photos_container_relative_layout;
      RelativeLayout profilePhotosContainerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotosContainerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.profile_photos_recycler_view;
      RecyclerView profilePhotosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotosRecyclerView == null) {
        break missingId;
      }

      // Example: if the container and the recycler view are found but top_photos_container is
      // absent, id still holds R.id.top_photos_container when the block is left, and
      // view_all_photos_container_relative_layout is never searched.
      id = R.id.top_photos_container;
      LinearLayout topPhotosContainer = ViewBindings.findChildViewById(rootView, id);
      if (topPhotosContainer == null) {
        break missingId;
      }

      id = R.id.view_all_photos_container_relative_layout;
      RelativeLayout viewAllPhotosContainerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewAllPhotosContainerRelativeLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; otherwise a
      // ClassCastException is thrown here even though all four children were found.
      return new ContentProfileItemPhotosBinding((LinearLayout) rootView,
          profilePhotosContainerRelativeLayout, profilePhotosRecyclerView, topPhotosContainer,
          viewAllPhotosContainerRelativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
