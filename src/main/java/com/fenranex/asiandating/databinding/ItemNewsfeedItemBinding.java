/*
 * Wraps one inflated news-feed item layout and exposes its child views as typed final fields, so
 * callers reach them without doing their own lookups. Both inflate overloads end in bind. bind
 * checks every required id under the root, stops at the first one that is absent and throws with
 * that id's resource name; otherwise it builds the object through the private constructor. The
 * root itself must be a RelativeLayout and backs both getRoot and containerRelativeLayout, while
 * the action-button area is wrapped in its own nested binding.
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

/**
 * Instances come only from bind, so every public field is non-null once an object exists, and none
 * is ever reassigned.
 */
public final class ItemNewsfeedItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the view found under R.id.actionButtons, so those buttons are
   * reached through this object rather than as direct fields here.
   */
  @NonNull
  public final ViewNewsFeedItemActionButtonsBinding actionButtons;

  @NonNull
  public final RelativeLayout bodyContainer;

  @NonNull
  public final TextView bodyTextView;

  /**
   * Not a separate child: bind assigns the root view itself to this field, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final RelativeLayout createdAtRelativeLayout;

  @NonNull
  public final TextView createdAtTextView;

  @NonNull
  public final RelativeLayout displayNameRelativeLayout;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final RelativeLayout moreOptionsContainer;

  @NonNull
  public final RelativeLayout optionsButtonRelativeLayout;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final RelativeLayout previewRelativeLayout;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final LinearLayout subContainer;

  @NonNull
  public final RelativeLayout subUserInfoContainer;

  @NonNull
  public final LinearLayout userInfoContainer;

  @NonNull
  public final TextView viewsCountTextView;

  private ItemNewsfeedItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewNewsFeedItemActionButtonsBinding actionButtons,
      @NonNull RelativeLayout bodyContainer, @NonNull TextView bodyTextView,
      @NonNull RelativeLayout containerRelativeLayout,
      @NonNull RelativeLayout createdAtRelativeLayout, @NonNull TextView createdAtTextView,
      @NonNull RelativeLayout displayNameRelativeLayout, @NonNull TextView displayNameTextView,
      @NonNull RelativeLayout infoContainer, @NonNull RelativeLayout moreOptionsContainer,
      @NonNull RelativeLayout optionsButtonRelativeLayout, @NonNull ImageView previewImageView,
      @NonNull RelativeLayout previewRelativeLayout, @NonNull ImageView profilePhotoImageView,
      @NonNull LinearLayout subContainer, @NonNull RelativeLayout subUserInfoContainer,
      @NonNull LinearLayout userInfoContainer, @NonNull TextView viewsCountTextView) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.bodyContainer = bodyContainer;
    this.bodyTextView = bodyTextView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.createdAtRelativeLayout = createdAtRelativeLayout;
    this.createdAtTextView = createdAtTextView;
    this.displayNameRelativeLayout = displayNameRelativeLayout;
    this.displayNameTextView = displayNameTextView;
    this.infoContainer = infoContainer;
    this.moreOptionsContainer = moreOptionsContainer;
    this.optionsButtonRelativeLayout = optionsButtonRelativeLayout;
    this.previewImageView = previewImageView;
    this.previewRelativeLayout = previewRelativeLayout;
    this.profilePhotoImageView = profilePhotoImageView;
    this.subContainer = subContainer;
    this.subUserInfoContainer = subUserInfoContainer;
    this.userInfoContainer = userInfoContainer;
    this.viewsCountTextView = viewsCountTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, cast when the object was built.
    return rootView;
  }

  @NonNull
  public static ItemNewsfeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from any parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsfeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true, so the inflater never attaches; a
    // non-null parent is still used to build layout params for the root.
    View root = inflater.inflate(R.layout.item_newsfeed_item, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent fails here with a NullPointerException,
      // because the @Nullable parent is dereferenced.
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemNewsfeedItemBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported if that view is missing.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and reaching the return
    // means every required view was found. Lookups run in field order, so only the first absent id
    // is reported. For example, if both bodyTextView and previewImageView are missing, the message
    // names bodyTextView.
    missingId: {
      id = R.id.actionButtons;
      // findChildViewById returns null when no view with this id is under rootView. The result is
      // assigned to the declared type, so a view of another class carrying this id throws
      // ClassCastException.
      View actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }
      // The found container is handed to the nested binding's own bind, and its result is what the
      // actionButtons field will hold.
      ViewNewsFeedItemActionButtonsBinding binding_actionButtons = ViewNewsFeedItemActionButtonsBinding.bind(actionButtons);

      id = R.id.bodyContainer;
      RelativeLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = R.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so a root that is not a RelativeLayout throws
      // ClassCastException at this point, after the first three lookups and before
      // createdAtRelativeLayout is checked.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      id = R.id.createdAtRelativeLayout;
      RelativeLayout createdAtRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (createdAtRelativeLayout == null) {
        break missingId;
      }

      id = R.id.createdAtTextView;
      TextView createdAtTextView = ViewBindings.findChildViewById(rootView, id);
      if (createdAtTextView == null) {
        break missingId;
      }

      id = R.id.displayNameRelativeLayout;
      RelativeLayout displayNameRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (displayNameRelativeLayout == null) {
        break missingId;
      }

      id = R.id.displayNameTextView;
      TextView displayNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (displayNameTextView == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.moreOptionsContainer;
      RelativeLayout moreOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsContainer == null) {
        break missingId;
      }

      id = R.id.optionsButtonRelativeLayout;
      RelativeLayout optionsButtonRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.previewImageView;
      ImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.previewRelativeLayout;
      RelativeLayout previewRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewRelativeLayout == null) {
        break missingId;
      }

      id = R.id.profilePhotoImageView;
      ImageView profilePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.subContainer;
      LinearLayout subContainer = ViewBindings.findChildViewById(rootView, id);
      if (subContainer == null) {
        break missingId;
      }

      id = R.id.subUserInfoContainer;
      RelativeLayout subUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (subUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.userInfoContainer;
      LinearLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      id = R.id.viewsCountTextView;
      TextView viewsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewsCountTextView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views. rootView is cast again for the
      // rootView parameter, so it is the same object as containerRelativeLayout.
      return new ItemNewsfeedItemBinding((RelativeLayout) rootView, binding_actionButtons,
          bodyContainer, bodyTextView, containerRelativeLayout, createdAtRelativeLayout,
          createdAtTextView, displayNameRelativeLayout, displayNameTextView, infoContainer,
          moreOptionsContainer, optionsButtonRelativeLayout, previewImageView, previewRelativeLayout,
          profilePhotoImageView, subContainer, subUserInfoContainer, userInfoContainer,
          viewsCountTextView);
    }
    // id still holds the failing lookup's value; getResourceName turns it into the full
    // package:type/entry name, and throws Resources.NotFoundException if the id is unknown to
    // those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view surfaces to callers as a NullPointerException whose message
    // carries that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
