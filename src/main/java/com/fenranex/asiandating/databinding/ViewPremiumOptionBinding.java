/*
 * Binds the view_premium_option layout, rooted in a RelativeLayout, to typed fields for a button,
 * its text view and the root itself. inflate builds the layout and passes its root to bind. bind
 * finds the two children by ID and throws with the missing ID's name if either is absent.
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

public final class ViewPremiumOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout premiumOptionButton;

  @NonNull
  public final TextView premiumOptionTextView;

  /**
   * Same object as rootView, exposed as a public field under its own name.
   */
  @NonNull
  public final RelativeLayout premiumOptionView;

  private ViewPremiumOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout premiumOptionButton, @NonNull TextView premiumOptionTextView,
      @NonNull RelativeLayout premiumOptionView) {
    this.rootView = rootView;
    this.premiumOptionButton = premiumOptionButton;
    this.premiumOptionTextView = premiumOptionTextView;
    this.premiumOptionView = premiumOptionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPremiumOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false; when attachToParent is true, the explicit addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_premium_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPremiumOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up before the text view, so if both are missing, the error names the
      // button.
      id = R.id.premiumOptionButton;
      RelativeLayout premiumOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumOptionButton == null) {
        break missingId;
      }

      id = R.id.premiumOptionTextView;
      TextView premiumOptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (premiumOptionTextView == null) {
        break missingId;
      }

      // The root serves as this view, so no lookup or null check is needed; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout premiumOptionView = (RelativeLayout) rootView;

      return new ViewPremiumOptionBinding((RelativeLayout) rootView, premiumOptionButton,
          premiumOptionTextView, premiumOptionView);
    }
    // id holds the ID whose lookup returned null, which gives the name used in the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
