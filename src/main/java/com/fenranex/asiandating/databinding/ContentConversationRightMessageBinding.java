/*
 * Wraps an inflated right-message layout with a RelativeLayout root and no child fields; inflate
 * and bind yield a binding whose getRoot returns that root.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.asiandating.R;

public final class ContentConversationRightMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ContentConversationRightMessageBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConversationRightMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationRightMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps layout parameters from the parent and defers attachment
    // to addView. That call runs only for true and then needs a parent.
    View root = inflater.inflate(R.layout.content_conversation_right_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationRightMessageBinding bind(@NonNull View rootView) {
    // A null view triggers this explicit exception; a non-null view that is not a RelativeLayout
    // fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentConversationRightMessageBinding((RelativeLayout) rootView);
  }
}
