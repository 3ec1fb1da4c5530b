/*
 * Gives typed access to the six views of the dialog_swipe_tutorial layout: a title and body text,
 * plus two buttons, each paired with its own label. inflate creates the tree and forwards its root
 * to bind. bind resolves the views one at a time and builds the binding only if none is missing;
 * otherwise it throws NullPointerException naming the first absent id.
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

public final class DialogSwipeTutorialBinding implements ViewBinding {
  /**
   * The very view that was passed to bind, exposed through getRoot; it is not one of the looked-up
   * children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bodyTextView;

  /**
   * The button is bound as a RelativeLayout and its label as a separate TextView; each is found by
   * its own id, so a layout that drops either one makes bind throw.
   */
  @NonNull
  public final RelativeLayout cancelButton;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final RelativeLayout okButton;

  @NonNull
  public final TextView okTextView;

  @NonNull
  public final TextView titleTextView;

  private DialogSwipeTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bodyTextView, @NonNull RelativeLayout cancelButton,
      @NonNull TextView cancelTextView, @NonNull RelativeLayout okButton,
      @NonNull TextView okTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.cancelButton = cancelButton;
    this.cancelTextView = cancelTextView;
    this.okButton = okButton;
    this.okTextView = okTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwipeTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwipeTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout's own root rather than the
    // parent, and bind can cast it; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_swipe_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwipeTutorialBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Ids are checked in alphabetical order of their names, not in layout order; for example, with
    // okButton and titleTextView both absent, the message names okButton.
    missingId: {
      id = R.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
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

      id = R.id.okButton;
      RelativeLayout okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.okTextView;
      TextView okTextView = ViewBindings.findChildViewById(rootView, id);
      if (okTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Every reference passed here was null-checked above; only the root cast can still fail at
      // this point.
      return new DialogSwipeTutorialBinding((RelativeLayout) rootView, bodyTextView, cancelButton,
          cancelTextView, okButton, okTextView, titleTextView);
    }
    // The id of the failed lookup becomes a name of the form package:type/entry, so the exception
    // text identifies the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
