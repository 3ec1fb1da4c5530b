/*
 * Binds one row of the conversations list: a LinearLayout root holding a profile photo inside its
 * own container, a favoriteConversationContainer layout, title, subtitle, last-message time, a
 * right-hand container and an unread-count badge with its text view. inflate creates the row and
 * passes it to bind, which resolves nine children in a fixed order. The binding is built only if
 * every child is found; the first absent one is reported by resource name in a
 * NullPointerException. The root is exposed both through getRoot and as containerLinearLayout.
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

public final class ContentConversationsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, set from the single cast in bind.
   */
  @NonNull
  public final LinearLayout containerLinearLayout;

  @NonNull
  public final RelativeLayout favoriteConversationContainer;

  @NonNull
  public final TextView lastMessageAtTextView;

  /**
   * The photo's container and the photo image view are looked up separately, so each must carry
   * its own ID in the layout.
   */
  @NonNull
  public final RelativeLayout profilePhotoContainer;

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

  private ContentConversationsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLinearLayout,
      @NonNull RelativeLayout favoriteConversationContainer,
      @NonNull TextView lastMessageAtTextView, @NonNull RelativeLayout profilePhotoContainer,
      @NonNull ImageView profilePhotoImageView, @NonNull LinearLayout rightContainer,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView,
      @NonNull RelativeLayout unreadMessagesCountRelativeLayout,
      @NonNull TextView unreadMessagesCountTextView) {
    this.rootView = rootView;
    this.containerLinearLayout = containerLinearLayout;
    this.favoriteConversationContainer = favoriteConversationContainer;
    this.lastMessageAtTextView = lastMessageAtTextView;
    this.profilePhotoContainer = profilePhotoContainer;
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
  public static ContentConversationsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; the addView below attaches the row when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.content_conversations_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationsListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so the error path reports exactly the view that broke
    // out of the block.
    int id;
    missingId: {
      // Cast, not searched, since the child lookup starts below the root; a root that is not a
      // LinearLayout fails here before any ID is checked.
      LinearLayout containerLinearLayout = (LinearLayout) rootView;

      // The lookups run in this fixed order and stop at the first null, so when several views are
      // missing only the earliest is reported.
      id = R.id.favorite_conversation_container;
      RelativeLayout favoriteConversationContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteConversationContainer == null) {
        break missingId;
      }

      id = R.id.last_message_at_text_view;
      TextView lastMessageAtTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageAtTextView == null) {
        break missingId;
      }

      id = R.id.profile_photo_container;
      RelativeLayout profilePhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoContainer == null) {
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
      // A view with this ID that is not a RelativeLayout throws a ClassCastException at this
      // assignment rather than taking the missing-ID path.
      RelativeLayout unreadMessagesCountRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessagesCountRelativeLayout == null) {
        break missingId;
      }

      id = R.id.unread_messages_count_text_view;
      TextView unreadMessagesCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessagesCountTextView == null) {
        break missingId;
      }

      return new ContentConversationsListItemBinding((LinearLayout) rootView, containerLinearLayout,
          favoriteConversationContainer, lastMessageAtTextView, profilePhotoContainer,
          profilePhotoImageView, rightContainer, subtitleTextView, titleTextView,
          unreadMessagesCountRelativeLayout, unreadMessagesCountTextView);
    }
    // Example: if profile_photo_container and title_text_view are both missing, the favorite
    // container and time text are found, the third lookup breaks, and the message names only
    // profile_photo_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
