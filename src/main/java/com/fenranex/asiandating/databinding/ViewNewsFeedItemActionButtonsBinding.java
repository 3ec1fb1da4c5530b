/*
 * Binds the action-button row of a news feed item (the view_news_feed_item_action_buttons layout,
 * rooted in a LinearLayout) to typed fields for the comment, like and share controls and their
 * count views. inflate builds the layout and passes its root to bind. bind looks up ten required
 * children one after another and stops at the first one missing, throwing with that ID's name;
 * only when all ten are found does it call the private constructor.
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

public final class ViewNewsFeedItemActionButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout commentButton;

  @NonNull
  public final RelativeLayout commentsCountContainer;

  @NonNull
  public final TextView commentsCountTextView;

  @NonNull
  public final RelativeLayout likesButton;

  @NonNull
  public final ImageView likesButtonImageView;

  @NonNull
  public final TextView likesButtonTextView;

  @NonNull
  public final RelativeLayout likesCountContainer;

  @NonNull
  public final RelativeLayout likesCountIconContainer;

  @NonNull
  public final TextView likesCountTextView;

  @NonNull
  public final RelativeLayout shareButton;

  /**
   * Private, so the only way in is bind, which has already made sure that every child passed here
   * is non-null.
   */
  private ViewNewsFeedItemActionButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout commentButton, @NonNull RelativeLayout commentsCountContainer,
      @NonNull TextView commentsCountTextView, @NonNull RelativeLayout likesButton,
      @NonNull ImageView likesButtonImageView, @NonNull TextView likesButtonTextView,
      @NonNull RelativeLayout likesCountContainer, @NonNull RelativeLayout likesCountIconContainer,
      @NonNull TextView likesCountTextView, @NonNull RelativeLayout shareButton) {
    this.rootView = rootView;
    this.commentButton = commentButton;
    this.commentsCountContainer = commentsCountContainer;
    this.commentsCountTextView = commentsCountTextView;
    this.likesButton = likesButton;
    this.likesButtonImageView = likesButtonImageView;
    this.likesButtonTextView = likesButtonTextView;
    this.likesCountContainer = likesCountContainer;
    this.likesCountIconContainer = likesCountIconContainer;
    this.likesCountTextView = likesCountTextView;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsFeedItemActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a row that is not yet placed in any container; the caller adds getRoot
    // to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsFeedItemActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches; attaching is done by the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_news_feed_item_action_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsFeedItemActionButtonsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break happens it holds exactly the ID that returned null.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if
      // likesButtonTextView and shareButton are both absent, id is R.id.likesButtonTextView at the
      // break, so only that name appears in the message.
      id = R.id.commentButton;
      RelativeLayout commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.commentsCountContainer;
      RelativeLayout commentsCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentsCountContainer == null) {
        break missingId;
      }

      id = R.id.commentsCountTextView;
      TextView commentsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentsCountTextView == null) {
        break missingId;
      }

      id = R.id.likesButton;
      RelativeLayout likesButton = ViewBindings.findChildViewById(rootView, id);
      if (likesButton == null) {
        break missingId;
      }

      id = R.id.likesButtonImageView;
      ImageView likesButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (likesButtonImageView == null) {
        break missingId;
      }

      id = R.id.likesButtonTextView;
      TextView likesButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (likesButtonTextView == null) {
        break missingId;
      }

      id = R.id.likesCountContainer;
      RelativeLayout likesCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (likesCountContainer == null) {
        break missingId;
      }

      id = R.id.likesCountIconContainer;
      RelativeLayout likesCountIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (likesCountIconContainer == null) {
        break missingId;
      }

      id = R.id.likesCountTextView;
      TextView likesCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likesCountTextView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      RelativeLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout, even when all
      // ten children were found.
      return new ViewNewsFeedItemActionButtonsBinding((LinearLayout) rootView, commentButton,
          commentsCountContainer, commentsCountTextView, likesButton, likesButtonImageView,
          likesButtonTextView, likesCountContainer, likesCountIconContainer, likesCountTextView,
          shareButton);
    }
    // Reached only through a break, so the lookup of id has just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
