/*
 * Binds the content_search layout and exposes its RelativeLayout root both as rootView and as
 * contentSearch. It also looks up the RecyclerView with ID search_result_recycler_view beneath the
 * root. The inflate overloads create the views and hand the root to bind, which throws a
 * NullPointerException naming the ID if the RecyclerView is absent.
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
 * A view binding for the {@code R.layout.content_search} layout resource file.
 */
public final class ContentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentSearch;

  @NonNull
  public final RecyclerView searchResultRecyclerView;

  private ContentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentSearch,
      @NonNull RecyclerView searchResultRecyclerView) {
    this.rootView = rootView;
    this.contentSearch = contentSearch;
    this.searchResultRecyclerView = searchResultRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSearchBinding bind(@NonNull View rootView) {
    // contentSearch and rootView are the same object. The cast runs before any lookup, so a root
    // of the wrong type throws ClassCastException before a missing child can be reported.
    RelativeLayout contentSearch = (RelativeLayout) rootView;

    int id;
    // Through the labeled block, a failed lookup breaks to one shared error path. Because id is
    // set before the lookup, it still names the view that was not found.
    missingId: {
      id = R.id.search_result_recycler_view;
      RecyclerView searchResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultRecyclerView == null) {
        break missingId;
      }

      return new ContentSearchBinding((RelativeLayout) rootView, contentSearch,
          searchResultRecyclerView);
    }
    // For example, a layout without the RecyclerView yields a message ending in
    // id/search_result_recycler_view, the entry name that getResourceName returns for that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching inside inflate would make it return parent
    // instead of the new root that bind needs.
    View root = inflater.inflate(R.layout.content_search, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
