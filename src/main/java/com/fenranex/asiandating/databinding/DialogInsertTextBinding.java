/*
 * Binds the dialog_insert_text layout, a LinearLayout root with one edit text, into a typed
 * holder. Inflation goes through either inflate overload into bind, or a caller passes a ready
 * tree straight to bind.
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

public final class DialogInsertTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bodyEditText;

  private DialogInsertTextBinding(@NonNull LinearLayout rootView, @NonNull EditText bodyEditText) {
    this.rootView = rootView;
    this.bodyEditText = bodyEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInsertTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInsertTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_insert_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInsertTextBinding bind(@NonNull View rootView) {
    // When body_edit_text is absent, no binding is built; the message gives its name as
    // package:id/body_edit_text.
    EditText bodyEditText = ViewBindings.findChildViewById(rootView, R.id.body_edit_text);
    if (bodyEditText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.body_edit_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException if the root is not a LinearLayout.
    return new DialogInsertTextBinding((LinearLayout) rootView, bodyEditText);
  }
}
