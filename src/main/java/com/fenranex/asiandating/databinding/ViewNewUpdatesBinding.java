/*
 * Binds the view_new_updates layout, whose root is a RelativeLayout, to typed fields for an arrow
 * container, the root itself and a text view. inflate builds the layout and passes its root to
 * bind. bind looks up the two child views by ID and throws, naming the missing one, if either is
 * absent.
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

public final class ViewNewUpdatesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout arrowContainerRelativeLayout;

  @NonNull
  public final RelativeLayout newUpdatesRelativeLayout;

  @NonNull
  public final TextView newUpdatesTextView;

  private ViewNewUpdatesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout arrowContainerRelativeLayout,
      @NonNull RelativeLayout newUpdatesRelativeLayout, @NonNull TextView newUpdatesTextView) {
    this.rootView = rootView;
    this.arrowContainerRelativeLayout = arrowContainerRelativeLayout;
    this.newUpdatesRelativeLayout = newUpdatesRelativeLayout;
    this.newUpdatesTextView = newUpdatesTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; if attachToParent is true, the view is added below instead, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.view_new_updates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewUpdatesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both children are missing, the error names this ID and not the text
      // view's.
      id = R.id.arrow_container_relative_layout;
      RelativeLayout arrowContainerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrowContainerRelativeLayout == null) {
        break missingId;
      }

      // This field is the root itself, not a child, so it needs no lookup or null check; it and
      // rootView point to the same object.
      RelativeLayout newUpdatesRelativeLayout = (RelativeLayout) rootView;

      id = R.id.new_updates_text_view;
      TextView newUpdatesTextView = ViewBindings.findChildViewById(rootView, id);
      if (newUpdatesTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a RelativeLayout.
      return new ViewNewUpdatesBinding((RelativeLayout) rootView, arrowContainerRelativeLayout,
          newUpdatesRelativeLayout, newUpdatesTextView);
    }
    // id still holds the ID of the lookup that failed, which gives the resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
