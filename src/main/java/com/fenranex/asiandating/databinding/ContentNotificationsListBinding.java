/*
 * Maps the notifications-list layout to typed fields. inflate builds the view tree from
 * R.layout.content_notifications_list and passes its root to bind. bind looks up the recycler view
 * and the welcome text by id, and stops at the first one it cannot find. The root needs no lookup
 * and is stored twice: privately as rootView for getRoot, and publicly as
 * contentNotificationsList.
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

public final class ContentNotificationsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentNotificationsList;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  @NonNull
  public final TextView welcomeTextView;

  private ContentNotificationsListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentNotificationsList,
      @NonNull RecyclerView notificationsRecyclerView, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.contentNotificationsList = contentNotificationsList;
    this.notificationsRecyclerView = notificationsRecyclerView;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNotificationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent without adding the view. Attaching is then done by hand, so bind always receives the
    // inflated layout root and never the parent, which an attaching inflate call would return
    // instead.
    View root = inflater.inflate(R.layout.content_notifications_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNotificationsListBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps out of this labeled block to one shared error path. id always
    // holds the id tried last, so the message names the first missing view in lookup order.
    missingId: {
      // This cast is the only check on the root and throws ClassCastException if the given view is
      // not a RelativeLayout.
      RelativeLayout contentNotificationsList = (RelativeLayout) rootView;

      id = R.id.notifications_recycler_view;
      RecyclerView notificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.welcome_text_view;
      TextView welcomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextView == null) {
        break missingId;
      }

      return new ContentNotificationsListBinding((RelativeLayout) rootView,
          contentNotificationsList, notificationsRecyclerView, welcomeTextView);
    }
    // getResourceName gives a "package:type/entry" string, for example one ending in
    // id/welcome_text_view, which becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
