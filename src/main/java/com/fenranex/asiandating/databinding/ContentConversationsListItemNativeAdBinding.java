package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

/**
 * Binding for a native ad row in the conversation lists; the ad is shown into nativeAdContainer.
 */
public final class ContentConversationsListItemNativeAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Final and non-null once bind returns. The binding only locates this container and never adds
   * views to it.
   */
  @NonNull
  public final LinearLayout nativeAdContainer;

  private ContentConversationsListItemNativeAdBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout nativeAdContainer) {
    this.rootView = rootView;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params and is left for the caller to attach.
   */
  @NonNull
  public static ContentConversationsListItemNativeAdBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationsListItemNativeAdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; the parent only supplies layout
    // params until it is attached below.
    View root = inflater.inflate(R.layout.content_conversations_list_item_native_ad, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationsListItemNativeAdBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported if that view is missing.
    int id;
    // The first missing view breaks out, leaving its id in id for the error message.
    missingId: {
      id = R.id.nativeAdContainer;
      // The generic lookup casts to LinearLayout on assignment. A view of another class under this
      // id throws ClassCastException, not the missing-view exception.
      LinearLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new ContentConversationsListItemNativeAdBinding((RelativeLayout) rootView,
          nativeAdContainer);
    }
    // Only reached by a break; the message carries the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps a binding with a null container out of the list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
