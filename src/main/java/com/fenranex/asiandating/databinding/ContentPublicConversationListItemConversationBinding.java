/*
 * Binds the views of a conversation list row: a title, a last-message time, a photo, and a nested
 * RecyclerView with its container, all under a RelativeLayout root. inflate builds the row and
 * passes it to bind, which looks up each child by id once into final fields, so callers reach
 * these views without repeated searching. If a child is absent, bind throws with that child's
 * resource name.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentPublicConversationListItemConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root; bind assigns it by a cast, so it needs no separate lookup.
   */
  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final RelativeLayout lastEnrolledMembersContainer;

  /**
   * A RecyclerView nested inside each row, found by id like the other children.
   */
  @NonNull
  public final RecyclerView lastEnrolledMembersRecyclerView;

  @NonNull
  public final TextView lastMessageAtTextView;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final TextView titleTextView;

  private ContentPublicConversationListItemConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerRelativeLayout,
      @NonNull RelativeLayout lastEnrolledMembersContainer,
      @NonNull RecyclerView lastEnrolledMembersRecyclerView,
      @NonNull TextView lastMessageAtTextView, @NonNull ImageView photoImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.lastEnrolledMembersContainer = lastEnrolledMembersContainer;
    this.lastEnrolledMembersRecyclerView = lastEnrolledMembersRecyclerView;
    this.lastMessageAtTextView = lastMessageAtTextView;
    this.photoImageView = photoImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPublicConversationListItemConversationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params unless attachToParent is true; in that case it must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static ContentPublicConversationListItemConversationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_public_conversation_list_item_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPublicConversationListItemConversationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The root cast comes first and sets no id, so every break in the block comes after a lookup
    // has assigned id.
    missingId: {
      // Throws ClassCastException, not the missing-view exception, if the inflated root is not a
      // RelativeLayout.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      // Checks run in order, and the first absent view is the one named in the message; for
      // example, last_message_at_text_view when both member views exist.
      id = R.id.last_enrolled_members_container;
      RelativeLayout lastEnrolledMembersContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastEnrolledMembersContainer == null) {
        break missingId;
      }

      id = R.id.last_enrolled_members_recycler_view;
      RecyclerView lastEnrolledMembersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lastEnrolledMembersRecyclerView == null) {
        break missingId;
      }

      id = R.id.last_message_at_text_view;
      TextView lastMessageAtTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageAtTextView == null) {
        break missingId;
      }

      id = R.id.photo_image_view;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ContentPublicConversationListItemConversationBinding((RelativeLayout) rootView,
          containerRelativeLayout, lastEnrolledMembersContainer, lastEnrolledMembersRecyclerView,
          lastMessageAtTextView, photoImageView, titleTextView);
    }
    // id here belongs to the lookup that failed; the exception type is NullPointerException even
    // though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
