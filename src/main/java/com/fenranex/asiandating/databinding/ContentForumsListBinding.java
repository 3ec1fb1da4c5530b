/*
 * Wraps the forums-list content: a RelativeLayout root with one RecyclerView. inflate inflates the
 * layout and hands the root to bind. bind resolves the list by id and either builds the instance
 * or throws with that id's name.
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

public final class ContentForumsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only looked-up child; there is no alias field for the root.
   */
  @NonNull
  public final RecyclerView forumsListRecyclerView;

  private ContentForumsListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView forumsListRecyclerView) {
    this.rootView = rootView;
    this.forumsListRecyclerView = forumsListRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentForumsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent provides layout params during inflation; the root joins it only through addView
   * when attachToParent is true, which requires parent non-null.
   */
  @NonNull
  public static ContentForumsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_forums_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentForumsListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // With a single lookup, a break can only mean forums_list_recycler_view is missing.
    missingId: {
      id = R.id.forums_list_recycler_view;
      RecyclerView forumsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (forumsListRecyclerView == null) {
        break missingId;
      }

      // Cast after the lookup, so a missing list is reported even if the root is not a
      // RelativeLayout.
      return new ContentForumsListBinding((RelativeLayout) rootView, forumsListRecyclerView);
    }
    // Resolves the failing id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
