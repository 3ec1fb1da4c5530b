/*
 * Binds a send-message row: the RelativeLayout root doubles as sendMessageViewContainer and holds
 * an icon, a LinearLayout and a text view. inflate inflates the layout, attaches it to a parent
 * only on request, and calls bind. bind looks up the three required children in order and throws a
 * NullPointerException naming the first missing id; otherwise it builds the binding with the root
 * passed twice.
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

public final class ItemProfileSendMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView sendMessageIconImageView;

  @NonNull
  public final LinearLayout sendMessageLinearLayout;

  @NonNull
  public final TextView sendMessageTextView;

  /**
   * Not a looked-up child: bind sets this to the root view itself, so it and getRoot return the
   * same object.
   */
  @NonNull
  public final RelativeLayout sendMessageViewContainer;

  private ItemProfileSendMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView sendMessageIconImageView,
      @NonNull LinearLayout sendMessageLinearLayout, @NonNull TextView sendMessageTextView,
      @NonNull RelativeLayout sendMessageViewContainer) {
    this.rootView = rootView;
    this.sendMessageIconImageView = sendMessageIconImageView;
    this.sendMessageLinearLayout = sendMessageLinearLayout;
    this.sendMessageTextView = sendMessageTextView;
    this.sendMessageViewContainer = sendMessageViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout params, while the
    // manual addView decides whether the root is attached.
    View root = inflater.inflate(R.layout.item_profile_send_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileSendMessageBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported if that view is missing.
    int id;
    // Lookup order is icon, linear layout, then text. If only the icon is present, the message
    // names sendMessageLinearLayout.
    missingId: {
      id = R.id.sendMessageIconImageView;
      ImageView sendMessageIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageIconImageView == null) {
        break missingId;
      }

      id = R.id.sendMessageLinearLayout;
      LinearLayout sendMessageLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageLinearLayout == null) {
        break missingId;
      }

      id = R.id.sendMessageTextView;
      TextView sendMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageTextView == null) {
        break missingId;
      }

      // The root is cast instead of looked up, since the container is the layout's root; a root
      // that is not a RelativeLayout throws ClassCastException here, after the three lookups pass.
      RelativeLayout sendMessageViewContainer = (RelativeLayout) rootView;

      // The second cast of the same root fills rootView, so it matches sendMessageViewContainer.
      return new ItemProfileSendMessageBinding((RelativeLayout) rootView, sendMessageIconImageView,
          sendMessageLinearLayout, sendMessageTextView, sendMessageViewContainer);
    }
    // Reached only after a break, with id holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
