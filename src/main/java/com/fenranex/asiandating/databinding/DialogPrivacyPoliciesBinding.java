/*
 * Holds typed references to the views of the dialog_privacy_policies layout, so callers need no
 * findViewById of their own. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up nine required descendants in a fixed order and either returns a binding
 * holding all of them or throws, naming the first one that is absent. Once built, the binding does
 * not change: every field is final and is set only by the private constructor, which only bind
 * calls.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class DialogPrivacyPoliciesBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind casts the view it was given to
   * RelativeLayout, so a root of any other type fails with ClassCastException instead of producing
   * a binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout acceptButton;

  @NonNull
  public final TextView acceptTextView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final RelativeLayout cancelButton;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView policiesRecyclerView;

  @NonNull
  public final TextView termsOfServiceSubtitleTextView;

  @NonNull
  public final TextView termsOfServiceTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every child
   * argument is non-null.
   */
  private DialogPrivacyPoliciesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout acceptButton, @NonNull TextView acceptTextView,
      @NonNull RelativeLayout bottomContainer, @NonNull RelativeLayout cancelButton,
      @NonNull TextView cancelTextView, @NonNull RelativeLayout container,
      @NonNull RecyclerView policiesRecyclerView,
      @NonNull TextView termsOfServiceSubtitleTextView,
      @NonNull TextView termsOfServiceTitle) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.acceptTextView = acceptTextView;
    this.bottomContainer = bottomContainer;
    this.cancelButton = cancelButton;
    this.cancelTextView = cancelTextView;
    this.container = container;
    this.policiesRecyclerView = policiesRecyclerView;
    this.termsOfServiceSubtitleTextView = termsOfServiceSubtitleTextView;
    this.termsOfServiceTitle = termsOfServiceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPoliciesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no parent layout params are built for the root and the result is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPoliciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, because LayoutInflater
    // would otherwise return the parent instead of the inflated layout, and bind needs the
    // layout's own root; a non-null parent still lets the inflater build layout params for that
    // root.
    View root = inflater.inflate(R.layout.dialog_privacy_policies, parent, false);
    // The caller must pass a non-null parent whenever attachToParent is true, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPoliciesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in this order, so if acceptButton and cancelButton are both absent the exception
    // names acceptButton. findChildViewById searches beneath rootView, not rootView itself.
    missingId: {
      id = R.id.acceptButton;
      RelativeLayout acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.acceptTextView;
      TextView acceptTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptTextView == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      RelativeLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancelTextView;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.policiesRecyclerView;
      RecyclerView policiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (policiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.termsOfServiceSubtitleTextView;
      TextView termsOfServiceSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.termsOfServiceTitle;
      TextView termsOfServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast here, after the checks, so
      // a missing view is reported before a wrong root type would be.
      return new DialogPrivacyPoliciesBinding((RelativeLayout) rootView, acceptButton,
          acceptTextView, bottomContainer, cancelButton, cancelTextView, container,
          policiesRecyclerView, termsOfServiceSubtitleTextView, termsOfServiceTitle);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message, so
    // the error names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
