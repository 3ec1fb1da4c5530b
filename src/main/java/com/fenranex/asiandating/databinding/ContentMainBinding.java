/*
 * Gives typed access to the content_main layout: its RelativeLayout root and one LinearLayout
 * found inside it by id. The inflate overloads produce the root and pass it to bind. bind either
 * builds the instance or throws naming the missing id.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentMainCenterLinearLayout;

  /**
   * Private; bind creates instances only once the LinearLayout has been found.
   */
  private ContentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentMainCenterLinearLayout) {
    this.rootView = rootView;
    this.contentMainCenterLinearLayout = contentMainCenterLinearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns this layout's root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required view, the labeled block holds a single check, and a break goes straight to
   * the exception.
   */
  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.content_main_center_linear_layout;
      LinearLayout contentMainCenterLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentMainCenterLinearLayout == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root that is not a RelativeLayout throws
      // ClassCastException only once the child has been found.
      return new ContentMainBinding((RelativeLayout) rootView, contentMainCenterLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
