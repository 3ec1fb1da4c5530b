/*
 * Binds the content_profile_visited_list layout: a RelativeLayout root and one RecyclerView child,
 * profileVisitedListRecyclerView. Both inflate overloads end in bind. bind fails with a
 * NullPointerException naming the missing id; otherwise it returns a binding whose two fields
 * point into the same view tree.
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

public final class ContentProfileVisitedListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id beneath the root; nothing in this class sets its contents.
   */
  @NonNull
  public final RecyclerView profileVisitedListRecyclerView;

  private ContentProfileVisitedListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView profileVisitedListRecyclerView) {
    this.rootView = rootView;
    this.profileVisitedListRecyclerView = profileVisitedListRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProfileVisitedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProfileVisitedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached below only on request, so a null parent is accepted only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.content_profile_visited_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProfileVisitedListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.profile_visited_list_recycler_view;
      RecyclerView profileVisitedListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitedListRecyclerView == null) {
        break missingId;
      }

      return new ContentProfileVisitedListBinding((RelativeLayout) rootView,
          profileVisitedListRecyclerView);
    }
    // Only one id is checked, so id is always R.id.profile_visited_list_recycler_view when this
    // line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
