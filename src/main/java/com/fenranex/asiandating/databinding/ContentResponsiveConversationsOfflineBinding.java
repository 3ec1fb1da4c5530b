/*
 * Wraps the content_responsive_conversations_offline layout, whose root must be a RelativeLayout,
 * and exposes it through getRoot. The layout has no child views bound by ID, so the binding holds
 * only the root. Both inflate overloads pass the root to bind, where the type check happens
 * through the cast.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.asiandating.R;

/**
 * A view binding for the {@code R.layout.content_responsive_conversations_offline} layout
 * resource file.
 */
public final class ContentResponsiveConversationsOfflineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ContentResponsiveConversationsOfflineBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentResponsiveConversationsOfflineBinding bind(@NonNull View rootView) {
    // A null root is the only input rejected explicitly here, and the exception message is the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new ContentResponsiveConversationsOfflineBinding((RelativeLayout) rootView);
  }

  @NonNull
  public static ContentResponsiveConversationsOfflineBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentResponsiveConversationsOfflineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater take layout params from parent without attaching.
    // This keeps root as the inflated view rather than parent, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.content_responsive_conversations_offline, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }
}
