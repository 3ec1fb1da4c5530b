/*
 * Binds the fragment_discovery layout. The root RelativeLayout serves both as the binding root and
 * as contentMakeFriends, and bind looks up the welcome TextView, a RecyclerView and a
 * SwipeRefreshLayout beneath it. The inflate overloads build the tree and forward it to bind,
 * which throws NullPointerException naming the first of those three ids that is absent.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class FragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same view that getRoot returns; it is taken from the root, not found by id.
   */
  @NonNull
  public final RelativeLayout contentMakeFriends;

  @NonNull
  public final TextView fragmentDiscoveryWelcomeTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentDiscoveryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentMakeFriends,
      @NonNull TextView fragmentDiscoveryWelcomeTextView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.contentMakeFriends = contentMakeFriends;
    this.fragmentDiscoveryWelcomeTextView = fragmentDiscoveryWelcomeTextView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root reaches bind; a true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing-view check is made.
      RelativeLayout contentMakeFriends = (RelativeLayout) rootView;

      // The order is welcome text, then recyclerView, then swipeRefreshLayout; if only
      // swipeRefreshLayout is missing, the first two lookups pass and the message names
      // swipeRefreshLayout.
      id = R.id.fragmentDiscoveryWelcomeTextView;
      TextView fragmentDiscoveryWelcomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDiscoveryWelcomeTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView fills both the root slot and contentMakeFriends, and the three children are known
      // to be non-null here.
      return new FragmentDiscoveryBinding((RelativeLayout) rootView, contentMakeFriends,
          fragmentDiscoveryWelcomeTextView, recyclerView, swipeRefreshLayout);
    }
    // The failing id is turned into its resource name, so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
