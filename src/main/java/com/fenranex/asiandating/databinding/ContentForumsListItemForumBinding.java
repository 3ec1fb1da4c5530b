/*
 * Binds one row of the forums list: a RelativeLayout root with three TextViews. bind treats the
 * root as containerRelativeLayout and then looks up the last-message, title and total-messages
 * text views in that order. The first absent one is named in the exception. getRoot and
 * containerRelativeLayout return the same object.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentForumsListItemForumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the root by a cast, never by a lookup, so it cannot be the missing view.
   */
  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final TextView lastMessageTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView totalMessagesTextView;

  private ContentForumsListItemForumBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerRelativeLayout, @NonNull TextView lastMessageTextView,
      @NonNull TextView titleTextView, @NonNull TextView totalMessagesTextView) {
    this.rootView = rootView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.lastMessageTextView = lastMessageTextView;
    this.titleTextView = titleTextView;
    this.totalMessagesTextView = totalMessagesTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentForumsListItemForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for its layout params but attaches only through addView.
   * attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static ContentForumsListItemForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_forums_list_item_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentForumsListItemForumBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // If title_text_view is missing, last_message_text_view resolves first, id is left at
    // R.id.title_text_view, and total_messages_text_view is never searched. A root of the wrong
    // type fails before any of this, with ClassCastException.
    missingId: {
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      id = R.id.last_message_text_view;
      TextView lastMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.total_messages_text_view;
      TextView totalMessagesTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalMessagesTextView == null) {
        break missingId;
      }

      // Reached only when all three text views were found.
      return new ContentForumsListItemForumBinding((RelativeLayout) rootView,
          containerRelativeLayout, lastMessageTextView, titleTextView, totalMessagesTextView);
    }
    // id still holds the first id that failed, converted to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
