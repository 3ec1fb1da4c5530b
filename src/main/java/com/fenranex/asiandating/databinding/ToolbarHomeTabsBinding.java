/*
 * Binds the toolbar_home_tabs layout, whose root is a SystemToolbar holding two RelativeLayout
 * children for conversations and notifications. The inflate overloads build the tree and call
 * bind, which casts the root and looks up both children by ID, throwing if either is missing.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;
import com.fenranex.asiandating.customviews.SystemToolbar;

public final class ToolbarHomeTabsBinding implements ViewBinding {
  @NonNull
  private final SystemToolbar rootView;

  /**
   * Same object as rootView, exposed under its own field name.
   */
  @NonNull
  public final SystemToolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarConversationsRelativeLayout;

  @NonNull
  public final RelativeLayout toolbarNotificationsRelativeLayout;

  private ToolbarHomeTabsBinding(@NonNull SystemToolbar rootView, @NonNull SystemToolbar toolbar,
      @NonNull RelativeLayout toolbarConversationsRelativeLayout,
      @NonNull RelativeLayout toolbarNotificationsRelativeLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarConversationsRelativeLayout = toolbarConversationsRelativeLayout;
    this.toolbarNotificationsRelativeLayout = toolbarNotificationsRelativeLayout;
  }

  @Override
  @NonNull
  public SystemToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHomeTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHomeTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here; attachToParent then adds
    // the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_home_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHomeTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casts the root itself, which throws ClassCastException unless the inflated root is a
      // SystemToolbar; no ID lookup is involved.
      SystemToolbar toolbar = (SystemToolbar) rootView;

      // The conversations container is checked first, so when both children are absent the error
      // names toolbar_conversations_relative_layout.
      id = R.id.toolbar_conversations_relative_layout;
      RelativeLayout toolbarConversationsRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConversationsRelativeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_notifications_relative_layout;
      RelativeLayout toolbarNotificationsRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNotificationsRelativeLayout == null) {
        break missingId;
      }

      return new ToolbarHomeTabsBinding((SystemToolbar) rootView, toolbar,
          toolbarConversationsRelativeLayout, toolbarNotificationsRelativeLayout);
    }
    // Reached only via break; id still holds the ID of the lookup that returned null, and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
