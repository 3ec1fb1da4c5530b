/*
 * Gives typed access to a section whose LinearLayout root holds a container RelativeLayout and a
 * RecyclerView. inflate builds the content_profile_item_latest_topics layout and passes its root
 * to bind. bind looks up the two children in order and calls the private constructor only after
 * both are found, so both public fields are set and non-null. If a child is absent, bind throws a
 * NullPointerException carrying that child's resource name.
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

public final class ContentProfileItemLatestTopicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout latestTopicsContainerRelativeLayout;

  @NonNull
  public final RecyclerView latestTopicsRecyclerView;

  private ContentProfileItemLatestTopicsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout latestTopicsContainerRelativeLayout,
      @NonNull RecyclerView latestTopicsRecyclerView) {
    this.rootView = rootView;
    this.latestTopicsContainerRelativeLayout = latestTopicsContainerRelativeLayout;
    this.latestTopicsRecyclerView = latestTopicsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProfileItemLatestTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProfileItemLatestTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation even when attachToParent is true; it is added by
    // hand below, which calls addView on parent and so needs it non-null in that case.
    View root = inflater.inflate(R.layout.content_profile_item_latest_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProfileItemLatestTopicsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.latest_topics_container_relative_layout;
      // findChildViewById searches below rootView, so a view with this id on the root itself would
      // not be found.
      RelativeLayout latestTopicsContainerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (latestTopicsContainerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.latest_topics_recycler_view;
      RecyclerView latestTopicsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (latestTopicsRecyclerView == null) {
        break missingId;
      }

      return new ContentProfileItemLatestTopicsBinding((LinearLayout) rootView,
          latestTopicsContainerRelativeLayout, latestTopicsRecyclerView);
    }
    // getResourceName turns the int id into its full package:type/entry name; for example, it ends
    // in id/latest_topics_recycler_view when the container was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
