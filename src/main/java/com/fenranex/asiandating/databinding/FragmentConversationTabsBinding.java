/*
 * Binds the fragment_conversation_tabs layout. Its root view also serves as the
 * fragmentContainerRelativeLayout field, and bind finds a RecyclerView and a welcome TextView
 * beneath it. inflate creates the tree and passes it to bind, which checks only the two child
 * lookups and throws NullPointerException naming the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class FragmentConversationTabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, so getRoot and this field return the same view.
   */
  @NonNull
  public final RelativeLayout fragmentContainerRelativeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView welcomeTextView;

  private FragmentConversationTabsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentContainerRelativeLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.fragmentContainerRelativeLayout = fragmentContainerRelativeLayout;
    this.recyclerView = recyclerView;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back for bind to cast; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_conversation_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationTabsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is used directly for this field instead of being looked up, because
      // findChildViewById searches only below rootView; this step cannot trigger the missing-view
      // error, though a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout fragmentContainerRelativeLayout = (RelativeLayout) rootView;

      // recyclerView is checked before welcomeTextView, so when both are absent the message names
      // recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as fragmentContainerRelativeLayout.
      return new FragmentConversationTabsBinding((RelativeLayout) rootView,
          fragmentContainerRelativeLayout, recyclerView, welcomeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
