/*
 * Wraps the inflated dialog_choose_list_element_item layout, whose RelativeLayout root holds a
 * check image and a name text, so callers reach those views through typed fields instead of
 * repeated lookups. Both inflate overloads build the view tree and pass it to bind, and bind can
 * also be called directly on a tree inflated elsewhere. The root must be a RelativeLayout and both
 * child ids must be found, or no binding is returned.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class DialogChooseListElementItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkImageView;

  /**
   * This is the same object as the root view: bind assigns the cast root here and does not look up
   * a child.
   */
  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final TextView nameTextView;

  private DialogChooseListElementItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkImageView, @NonNull RelativeLayout containerRelativeLayout,
      @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseListElementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseListElementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind receives the layout's own root rather than
    // the parent. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.dialog_choose_list_element_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseListElementItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so the first null leaves it naming that view. For example, if
    // name_text_view is absent after check_image_view was found, the break reports name_text_view.
    missingId: {
      id = R.id.check_image_view;
      ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      return new DialogChooseListElementItemBinding((RelativeLayout) rootView, checkImageView,
          containerRelativeLayout, nameTextView);
    }
    // getResourceName yields a name of the form package:id/entry, so the exception message names
    // the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
