/*
 * Binds the friends content: a RelativeLayout root with a ProgressBar, a RecyclerView and an
 * included welcome section. bind resolves the three in order and wraps the welcome view in its own
 * ViewWelcomeTextViewBinding. Callers reach the welcome section's children through that nested
 * binding rather than through raw views.
 */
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

public final class ContentFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the nested binding for the welcome section, not the bare view found under the welcome
   * id.
   */
  @NonNull
  public final ViewWelcomeTextViewBinding welcome;

  private ContentFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ViewWelcomeTextViewBinding welcome) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params during inflation. The root is added by addView
   * when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static ContentFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFriendsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // This layout's bar is looked up under progressBar, not the progress_bar id used by the
      // find-conversation binding.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The welcome view is found first as a plain View, so a missing section is reported here
      // under the welcome id before the nested bind runs.
      id = R.id.welcome;
      View welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }
      // Only runs after all three lookups have succeeded; the nested binding maps the section's
      // own children.
      ViewWelcomeTextViewBinding binding_welcome = ViewWelcomeTextViewBinding.bind(welcome);

      // The root cast comes after every lookup and the nested bind have succeeded.
      return new ContentFriendsBinding((RelativeLayout) rootView, progressBar, recyclerView,
          binding_welcome);
    }
    // id names whichever of progressBar, recyclerView or welcome was the first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
