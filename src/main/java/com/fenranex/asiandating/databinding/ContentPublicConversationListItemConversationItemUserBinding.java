/*
 * Binds a one-child layout: a RelativeLayout root holding a profile photo ImageView. inflate
 * builds the tree and passes it to bind, which looks up that image once and throws with its
 * resource name if it is absent.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentPublicConversationListItemConversationItemUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child field; bind resolves it by id, and it is final from then on.
   */
  @NonNull
  public final ImageView profilePhotoImageView;

  private ContentPublicConversationListItemConversationItemUserBinding(
      @NonNull RelativeLayout rootView, @NonNull ImageView profilePhotoImageView) {
    this.rootView = rootView;
    this.profilePhotoImageView = profilePhotoImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The form with no parent: no parent layout params are applied to the root.
   */
  @NonNull
  public static ContentPublicConversationListItemConversationItemUserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPublicConversationListItemConversationItemUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root comes back; if attachToParent is true, a non-null
    // parent is needed for addView.
    View root = inflater.inflate(R.layout.content_public_conversation_list_item_conversation_item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPublicConversationListItemConversationItemUserBinding bind(
      @NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // There is only one lookup, so a break here always names profile_photo_image_view.
    missingId: {
      id = R.id.profile_photo_image_view;
      ImageView profilePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ContentPublicConversationListItemConversationItemUserBinding((RelativeLayout) rootView,
          profilePhotoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
