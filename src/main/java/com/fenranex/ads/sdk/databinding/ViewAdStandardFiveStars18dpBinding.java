/*
 * Wraps a layout whose root is a RelativeLayout and binds no child views, so the binding holds
 * only the root. inflate inflates the layout detached, adds it to parent when asked, then passes
 * it to bind, which checks for null and casts.
 */
package com.fenranex.ads.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ads.sdk.R;

public final class ViewAdStandardFiveStars18dpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewAdStandardFiveStars18dpBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdStandardFiveStars18dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdStandardFiveStars18dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps the inflated view, not parent, as the root given
    // to bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_ad_standard_five_stars_18dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdStandardFiveStars18dpBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException naming the argument before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails here with ClassCastException.
    return new ViewAdStandardFiveStars18dpBinding((RelativeLayout) rootView);
  }
}
