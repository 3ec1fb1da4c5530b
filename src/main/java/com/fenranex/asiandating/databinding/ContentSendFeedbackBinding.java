/*
 * Binds the content_send_feedback layout: a RelativeLayout root holding a body EditText, five
 * CheckBoxes, a subtitle TextView and a RelativeLayout with ID sendButtonRelativeLayout. bind
 * looks up all eight children in a fixed order. It either returns a binding that holds each of
 * them or throws on the first one missing. The inflate overloads create the view tree and then
 * delegate to bind. All fields are final and set once in the private constructor, so a binding
 * keeps referring to the views it was built from.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

/**
 * A view binding for the {@code R.layout.content_send_feedback} layout resource file.
 */
public final class ContentSendFeedbackBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same instance each time.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText bodyEditText;

  @NonNull
  public final CheckBox hardToUseCheckBox;

  @NonNull
  public final CheckBox iCanNotMakeFriendsCheckBox;

  @NonNull
  public final CheckBox likeAppCheckBox;

  @NonNull
  public final CheckBox notificationsAreAnnoying;

  /**
   * Typed as RelativeLayout, so a view with this ID of another type fails in bind with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final RelativeLayout sendButtonRelativeLayout;

  @NonNull
  public final CheckBox slowAndCrashCheckBox;

  @NonNull
  public final TextView subtitleTextView;

  private ContentSendFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText bodyEditText, @NonNull CheckBox hardToUseCheckBox,
      @NonNull CheckBox iCanNotMakeFriendsCheckBox, @NonNull CheckBox likeAppCheckBox,
      @NonNull CheckBox notificationsAreAnnoying,
      @NonNull RelativeLayout sendButtonRelativeLayout,
      @NonNull CheckBox slowAndCrashCheckBox, @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.bodyEditText = bodyEditText;
    this.hardToUseCheckBox = hardToUseCheckBox;
    this.iCanNotMakeFriendsCheckBox = iCanNotMakeFriendsCheckBox;
    this.likeAppCheckBox = likeAppCheckBox;
    this.notificationsAreAnnoying = notificationsAreAnnoying;
    this.sendButtonRelativeLayout = sendButtonRelativeLayout;
    this.slowAndCrashCheckBox = slowAndCrashCheckBox;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSendFeedbackBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently being looked up, so after a break it names the one that
    // failed.
    int id;
    // Lookups run in this fixed order, and if several views are missing, only the first in this
    // order is reported. Each found view stays in a local until all eight are found, so no
    // partially filled binding is ever built.
    missingId: {
      id = R.id.bodyEditText;
      EditText bodyEditText = ViewBindings.findChildViewById(rootView, id);
      if (bodyEditText == null) {
        break missingId;
      }

      id = R.id.hardToUseCheckBox;
      CheckBox hardToUseCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hardToUseCheckBox == null) {
        break missingId;
      }

      id = R.id.iCanNotMakeFriendsCheckBox;
      CheckBox iCanNotMakeFriendsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (iCanNotMakeFriendsCheckBox == null) {
        break missingId;
      }

      id = R.id.likeAppCheckBox;
      CheckBox likeAppCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (likeAppCheckBox == null) {
        break missingId;
      }

      id = R.id.notificationsAreAnnoying;
      CheckBox notificationsAreAnnoying = ViewBindings.findChildViewById(rootView, id);
      if (notificationsAreAnnoying == null) {
        break missingId;
      }

      id = R.id.sendButtonRelativeLayout;
      RelativeLayout sendButtonRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.slowAndCrashCheckBox;
      CheckBox slowAndCrashCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (slowAndCrashCheckBox == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. If all eight children are
      // found but the root is not a RelativeLayout, it fails with ClassCastException, not a
      // missing-ID error.
      return new ContentSendFeedbackBinding((RelativeLayout) rootView, bodyEditText,
          hardToUseCheckBox, iCanNotMakeFriendsCheckBox, likeAppCheckBox, notificationsAreAnnoying,
          sendButtonRelativeLayout, slowAndCrashCheckBox, subtitleTextView);
    }
    // Example: with notificationsAreAnnoying absent but the four views before it present, id
    // equals R.id.notificationsAreAnnoying and the message ends in id/notificationsAreAnnoying.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContentSendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The view is not attached here, so inflate returns
    // the new root rather than parent.
    View root = inflater.inflate(R.layout.content_send_feedback, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
