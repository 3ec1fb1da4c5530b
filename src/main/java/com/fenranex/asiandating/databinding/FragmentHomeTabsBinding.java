package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

/**
 * Binding for fragment_home_tabs: the feed list and the progress_bar that BaseFragment looks up by
 * id.
 */
public final class FragmentHomeTabsBinding implements ViewBinding {
  /**
   * The root is held as a RelativeLayout so that getRoot can return that type instead of a plain
   * View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentHomeTabsRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so only bind creates instances, and only after both views are found; neither field is
   * ever null.
   */
  private FragmentHomeTabsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentHomeTabsRecyclerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.fragmentHomeTabsRecyclerView = fragmentHomeTabsRecyclerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_width and layout_height produce no layout params;
    // whoever adds the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; the parent only supplies layout
    // params until it is attached below.
    View root = inflater.inflate(R.layout.fragment_home_tabs, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTabsBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported if that view is missing.
    int id;
    // The first missing view breaks out, leaving its id in id for the error message.
    missingId: {
      id = R.id.fragmentHomeTabsRecyclerView;
      RecyclerView fragmentHomeTabsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeTabsRecyclerView == null) {
        break missingId;
      }

      // The field is progressBar but the id is progress_bar. Renaming the id in the layout breaks
      // this lookup, whatever the field is called.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if the layout
      // root is no longer a RelativeLayout.
      return new FragmentHomeTabsBinding((RelativeLayout) rootView, fragmentHomeTabsRecyclerView,
          progressBar);
    }
    // Only reached by a break; the message carries the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
