/*
 * Binds one row of the app conversations list: a LinearLayout root with a profile photo, title,
 * subtitle, last-message time, a right-hand container and an unread-count badge made of a
 * RelativeLayout and its text view. inflate builds the row and bind resolves the seven children in
 * a fixed order. The binding is built only when each child is present; otherwise bind throws a
 * NullPointerException naming the first missing ID. The row root is exposed twice, through getRoot
 * and as containerLinearLayout.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentConversationsListItemAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView; bind sets both from one cast.
   */
  @NonNull
  public final LinearLayout containerLinearLayout;

  @NonNull
  public final TextView lastMessageAtTextView;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RelativeLayout unreadMessagesCountRelativeLayout;

  @NonNull
  public final TextView unreadMessagesCountTextView;

  private ContentConversationsListItemAppBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLinearLayout, @NonNull TextView lastMessageAtTextView,
      @NonNull ImageView profilePhotoImageView, @NonNull LinearLayout rightContainer,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView,
      @NonNull RelativeLayout unreadMessagesCountRelativeLayout,
      @NonNull TextView unreadMessagesCountTextView) {
    this.rootView = rootView;
    this.containerLinearLayout = containerLinearLayout;
    this.lastMessageAtTextView = lastMessageAtTextView;
    this.profilePhotoImageView = profilePhotoImageView;
    this.rightContainer = rightContainer;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.unreadMessagesCountRelativeLayout = unreadMessagesCountRelativeLayout;
    this.unreadMessagesCountTextView = unreadMessagesCountTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConversationsListItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationsListItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout parameters; attaching is done separately below
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_conversations_list_item_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationsListItemAppBinding bind(@NonNull View rootView) {
    // Written before every lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      // The root stands in for containerLinearLayout directly; a root that is not a LinearLayout
      // throws a ClassCastException here before any child is searched.
      LinearLayout containerLinearLayout = (LinearLayout) rootView;

      id = R.id.last_message_at_text_view;
      TextView lastMessageAtTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageAtTextView == null) {
        break missingId;
      }

      id = R.id.profile_photo_image_view;
      ImageView profilePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.unread_messages_count_relative_layout;
      // Each lookup's type comes from its target variable, so a view found under this ID that is
      // not a RelativeLayout would throw a ClassCastException at this assignment rather than
      // return null.
      RelativeLayout unreadMessagesCountRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessagesCountRelativeLayout == null) {
        break missingId;
      }

      id = R.id.unread_messages_count_text_view;
      TextView unreadMessagesCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessagesCountTextView == null) {
        break missingId;
      }

      return new ContentConversationsListItemAppBinding((LinearLayout) rootView,
          containerLinearLayout, lastMessageAtTextView, profilePhotoImageView, rightContainer,
          subtitleTextView, titleTextView, unreadMessagesCountRelativeLayout,
          unreadMessagesCountTextView);
    }
    // Example: the time text, photo, right container, subtitle and title are found but the badge
    // layout is absent. Then id holds unread_messages_count_relative_layout, the message ends with
    // its full resource name, and the badge text lookup is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
