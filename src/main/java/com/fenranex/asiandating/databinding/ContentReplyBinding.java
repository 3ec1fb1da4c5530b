/*
 * Binds the reply layout, whose RelativeLayout root holds the body EditText. bind finds that
 * EditText by id and stores the root again as contentReply, so a binding exists only when the text
 * field is present.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText bodyEditText;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentReply;

  private ContentReplyBinding(@NonNull RelativeLayout rootView, @NonNull EditText bodyEditText,
      @NonNull RelativeLayout contentReply) {
    this.rootView = rootView;
    this.bodyEditText = bodyEditText;
    this.contentReply = contentReply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not the parent, is returned; the addView call below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.content_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReplyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Only one lookup can fail, so a thrown message always names body_edit_text.
    missingId: {
      id = R.id.body_edit_text;
      EditText bodyEditText = ViewBindings.findChildViewById(rootView, id);
      if (bodyEditText == null) {
        break missingId;
      }

      // Taken from the root by a cast, because findChildViewById only searches below the root; a
      // root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout contentReply = (RelativeLayout) rootView;

      return new ContentReplyBinding((RelativeLayout) rootView, bodyEditText, contentReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
