/*
 * Holds typed references to a row of controls from the view_feed_post_action_buttons layout: the
 * favorite button, favorites count, replies count, reply and share containers, all under a
 * LinearLayout root. inflate builds the layout and passes its root to bind, which finds ten child
 * views by ID in a fixed order and stops with a NullPointerException at the first one missing. A
 * binding is therefore all-or-nothing: once returned, every public field is non-null and final,
 * tied to that one view tree.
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

public final class ViewFeedPostActionButtonsBinding implements ViewBinding {
  /**
   * This private root is kept for getRoot; unlike the other fields it is not looked up by ID but
   * is the view handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView favoriteButtonImageView;

  @NonNull
  public final RelativeLayout favoriteButtonRelativeLayout;

  @NonNull
  public final TextView favoriteButtonTextView;

  @NonNull
  public final RelativeLayout favoritesCountIconRelativeLayout;

  @NonNull
  public final RelativeLayout favoritesCountRelativeLayout;

  @NonNull
  public final TextView favoritesCountTextView;

  @NonNull
  public final RelativeLayout repliesCountRelativeLayout;

  @NonNull
  public final TextView repliesCountTextView;

  @NonNull
  public final RelativeLayout replyButtonRelativeLayout;

  @NonNull
  public final RelativeLayout shareButtonRelativeLayout;

  /**
   * Private, so instances come only from bind, which makes sure every argument was found in the
   * tree.
   */
  private ViewFeedPostActionButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView favoriteButtonImageView,
      @NonNull RelativeLayout favoriteButtonRelativeLayout,
      @NonNull TextView favoriteButtonTextView,
      @NonNull RelativeLayout favoritesCountIconRelativeLayout,
      @NonNull RelativeLayout favoritesCountRelativeLayout,
      @NonNull TextView favoritesCountTextView,
      @NonNull RelativeLayout repliesCountRelativeLayout,
      @NonNull TextView repliesCountTextView,
      @NonNull RelativeLayout replyButtonRelativeLayout,
      @NonNull RelativeLayout shareButtonRelativeLayout) {
    this.rootView = rootView;
    this.favoriteButtonImageView = favoriteButtonImageView;
    this.favoriteButtonRelativeLayout = favoriteButtonRelativeLayout;
    this.favoriteButtonTextView = favoriteButtonTextView;
    this.favoritesCountIconRelativeLayout = favoritesCountIconRelativeLayout;
    this.favoritesCountRelativeLayout = favoritesCountRelativeLayout;
    this.favoritesCountTextView = favoritesCountTextView;
    this.repliesCountRelativeLayout = repliesCountRelativeLayout;
    this.repliesCountTextView = repliesCountTextView;
    this.replyButtonRelativeLayout = replyButtonRelativeLayout;
    this.shareButtonRelativeLayout = shareButtonRelativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedPostActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedPostActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done explicitly below so the
    // flag, not the inflater, decides. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_feed_post_action_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedPostActionButtonsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can read the last ID tried.
    int id;
    missingId: {
      // Lookups follow the order of the fields, and the first null ends the search: if
      // favorite_button_image_view is absent, none of the nine later IDs are checked and the error
      // names that one.
      id = R.id.favorite_button_image_view;
      ImageView favoriteButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButtonImageView == null) {
        break missingId;
      }

      id = R.id.favorite_button_relative_layout;
      RelativeLayout favoriteButtonRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.favorite_button_text_view;
      TextView favoriteButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButtonTextView == null) {
        break missingId;
      }

      id = R.id.favorites_count_icon_relative_layout;
      RelativeLayout favoritesCountIconRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoritesCountIconRelativeLayout == null) {
        break missingId;
      }

      id = R.id.favorites_count_relative_layout;
      RelativeLayout favoritesCountRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoritesCountRelativeLayout == null) {
        break missingId;
      }

      id = R.id.favorites_count_text_view;
      TextView favoritesCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesCountTextView == null) {
        break missingId;
      }

      id = R.id.replies_count_relative_layout;
      RelativeLayout repliesCountRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (repliesCountRelativeLayout == null) {
        break missingId;
      }

      id = R.id.replies_count_text_view;
      TextView repliesCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (repliesCountTextView == null) {
        break missingId;
      }

      id = R.id.reply_button_relative_layout;
      RelativeLayout replyButtonRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.share_button_relative_layout;
      RelativeLayout shareButtonRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonRelativeLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout, and because it runs after the lookups, missing children are
      // reported first.
      return new ViewFeedPostActionButtonsBinding((LinearLayout) rootView, favoriteButtonImageView,
          favoriteButtonRelativeLayout, favoriteButtonTextView, favoritesCountIconRelativeLayout,
          favoritesCountRelativeLayout, favoritesCountTextView, repliesCountRelativeLayout,
          repliesCountTextView, replyButtonRelativeLayout, shareButtonRelativeLayout);
    }
    // Resolves the numeric ID to its full resource name so the message says which view the layout
    // lacks, for example share_button_relative_layout if only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
