/*
 * Holds typed references to the views of the toolbar_conversation layout: the inflate overloads
 * build the layout and hand the root to bind, which casts it to a Toolbar and looks up eight child
 * views by ID. Every field is final and set once, so a binding stays tied to the tree it was built
 * from. If any required child is absent, bind throws instead of returning a partial binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ToolbarConversationBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final RelativeLayout backArrowContainer;

  @NonNull
  public final ImageView backArrowImageView;

  /**
   * Refers to the same Toolbar object as rootView, because the layout root doubles as the toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBlockedIconImageView;

  @NonNull
  public final TextView toolbarDisplayNameTextView;

  @NonNull
  public final CircleImageView toolbarProfilePhotoImageView;

  @NonNull
  public final RelativeLayout toolbarProfilePhotoRelativeLayout;

  @NonNull
  public final RelativeLayout unreadConversationsCountRelativeLayout;

  @NonNull
  public final TextView unreadConversationsCountTextView;

  private ToolbarConversationBinding(@NonNull Toolbar rootView,
      @NonNull RelativeLayout backArrowContainer, @NonNull ImageView backArrowImageView,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarBlockedIconImageView,
      @NonNull TextView toolbarDisplayNameTextView,
      @NonNull CircleImageView toolbarProfilePhotoImageView,
      @NonNull RelativeLayout toolbarProfilePhotoRelativeLayout,
      @NonNull RelativeLayout unreadConversationsCountRelativeLayout,
      @NonNull TextView unreadConversationsCountTextView) {
    this.rootView = rootView;
    this.backArrowContainer = backArrowContainer;
    this.backArrowImageView = backArrowImageView;
    this.toolbar = toolbar;
    this.toolbarBlockedIconImageView = toolbarBlockedIconImageView;
    this.toolbarDisplayNameTextView = toolbarDisplayNameTextView;
    this.toolbarProfilePhotoImageView = toolbarProfilePhotoImageView;
    this.toolbarProfilePhotoRelativeLayout = toolbarProfilePhotoRelativeLayout;
    this.unreadConversationsCountRelativeLayout = unreadConversationsCountRelativeLayout;
    this.unreadConversationsCountTextView = unreadConversationsCountTextView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, and attaching is done below so callers decide. attachToParent must
    // only be true when parent is non-null.
    View root = inflater.inflate(R.layout.toolbar_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarConversationBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a failed lookup it names the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, and reaching
    // the return means all eight children were found. Lookups run in declaration order, so only
    // the first missing view is reported: if both back_arrow_image_view and
    // toolbarDisplayNameTextView are absent, the error names back_arrow_image_view.
    missingId: {
      id = R.id.backArrowContainer;
      RelativeLayout backArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (backArrowContainer == null) {
        break missingId;
      }

      id = R.id.back_arrow_image_view;
      ImageView backArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (backArrowImageView == null) {
        break missingId;
      }

      // The root is not searched by ID but cast directly, which throws ClassCastException if it is
      // not a Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbarBlockedIconImageView;
      ImageView toolbarBlockedIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBlockedIconImageView == null) {
        break missingId;
      }

      id = R.id.toolbarDisplayNameTextView;
      TextView toolbarDisplayNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDisplayNameTextView == null) {
        break missingId;
      }

      id = R.id.toolbarProfilePhotoImageView;
      CircleImageView toolbarProfilePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.toolbar_profile_photo_relative_layout;
      RelativeLayout toolbarProfilePhotoRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfilePhotoRelativeLayout == null) {
        break missingId;
      }

      id = R.id.unreadConversationsCountRelativeLayout;
      RelativeLayout unreadConversationsCountRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (unreadConversationsCountRelativeLayout == null) {
        break missingId;
      }

      id = R.id.unreadConversationsCountTextView;
      TextView unreadConversationsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (unreadConversationsCountTextView == null) {
        break missingId;
      }

      return new ToolbarConversationBinding((Toolbar) rootView, backArrowContainer,
          backArrowImageView, toolbar, toolbarBlockedIconImageView, toolbarDisplayNameTextView,
          toolbarProfilePhotoImageView, toolbarProfilePhotoRelativeLayout,
          unreadConversationsCountRelativeLayout, unreadConversationsCountTextView);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
