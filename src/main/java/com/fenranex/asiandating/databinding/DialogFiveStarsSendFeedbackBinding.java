/*
 * Binds the dialog_five_stars_send_feedback layout, a LinearLayout root with one edit text, into a
 * typed holder. Both inflate overloads end in bind, which can also wrap a tree inflated elsewhere.
 * bind throws unless that edit text is found.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class DialogFiveStarsSendFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialogFiveStarsSendFeedbackBodyEditText;

  private DialogFiveStarsSendFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogFiveStarsSendFeedbackBodyEditText) {
    this.rootView = rootView;
    this.dialogFiveStarsSendFeedbackBodyEditText = dialogFiveStarsSendFeedbackBodyEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFiveStarsSendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is detached and its root layout parameters are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFiveStarsSendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root reaches bind. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_five_stars_send_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFiveStarsSendFeedbackBinding bind(@NonNull View rootView) {
    // With only one required view, the check is a plain if with no labeled block. The id is
    // written out again in the error path below.
    EditText dialogFiveStarsSendFeedbackBodyEditText = ViewBindings.findChildViewById(rootView, R.id.dialog_five_stars_send_feedback_body_edit_text);
    if (dialogFiveStarsSendFeedbackBodyEditText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.dialog_five_stars_send_feedback_body_edit_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new DialogFiveStarsSendFeedbackBinding((LinearLayout) rootView,
        dialogFiveStarsSendFeedbackBodyEditText);
  }
}
