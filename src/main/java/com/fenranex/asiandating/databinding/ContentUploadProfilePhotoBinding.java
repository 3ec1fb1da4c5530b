package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

/**
 * Binding for content_upload_profile_photo, included by activity_upload_profile_photo as content:
 * the tappable photo frame, the photo and its "choose" hint.
 */
public final class ContentUploadProfilePhotoBinding implements ViewBinding {
  /**
   * The root RelativeLayout is distinct from profilePhotoRelativeLayout, which is a view below it
   * with its own id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chooseProfilePhotoTextView;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final RelativeLayout profilePhotoRelativeLayout;

  /**
   * Private, so only bind constructs instances. Its argument order must match the call in bind.
   */
  private ContentUploadProfilePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chooseProfilePhotoTextView, @NonNull ImageView profilePhotoImageView,
      @NonNull RelativeLayout profilePhotoRelativeLayout) {
    this.rootView = rootView;
    this.chooseProfilePhotoTextView = chooseProfilePhotoTextView;
    this.profilePhotoImageView = profilePhotoImageView;
    this.profilePhotoRelativeLayout = profilePhotoRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params; the caller adds it to a container.
   */
  @NonNull
  public static ContentUploadProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentUploadProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; the parent only supplies layout
    // params until it is attached below.
    View root = inflater.inflate(R.layout.content_upload_profile_photo, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentUploadProfilePhotoBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported if that view is missing.
    int id;
    // The first missing view breaks out, leaving its id in id for the error message.
    missingId: {
      // Checked in field-name order. With profilePhotoImageView and profilePhotoRelativeLayout
      // both missing, the message names profilePhotoImageView.
      id = R.id.chooseProfilePhotoTextView;
      TextView chooseProfilePhotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (chooseProfilePhotoTextView == null) {
        break missingId;
      }

      // fragment_email_login_sign_up uses the same photo ids. Lookups are scoped to rootView, so
      // the two layouts do not interfere.
      id = R.id.profilePhotoImageView;
      ImageView profilePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.profilePhotoRelativeLayout;
      RelativeLayout profilePhotoRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoRelativeLayout == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, otherwise ClassCastException after all three
      // lookups succeed.
      return new ContentUploadProfilePhotoBinding((RelativeLayout) rootView,
          chooseProfilePhotoTextView, profilePhotoImageView, profilePhotoRelativeLayout);
    }
    // Only reached by a break; the message carries the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never sees a binding with a null photo
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
