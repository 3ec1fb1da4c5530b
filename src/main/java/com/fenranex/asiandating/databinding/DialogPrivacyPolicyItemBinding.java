/*
 * Binds the two text views of the dialog_privacy_policy_item layout, inflating the layout when
 * asked. Before any binding is returned, bind checks that bodyTextView and numberTextView both
 * exist under the root. Instances are immutable and come only through bind.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class DialogPrivacyPolicyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final TextView numberTextView;

  private DialogPrivacyPolicyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bodyTextView, @NonNull TextView numberTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.numberTextView = numberTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the item's own root, which bind later
    // casts to RelativeLayout; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_privacy_policy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // bodyTextView is checked before numberTextView, so when both are absent the message names
    // bodyTextView.
    missingId: {
      id = R.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      // The cast happens only after both lookups pass, so a root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view error.
      return new DialogPrivacyPolicyItemBinding((RelativeLayout) rootView, bodyTextView,
          numberTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
