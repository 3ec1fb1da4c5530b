/*
 * Binds the view_banner_bottom_min_height layout; its RelativeLayout root is exposed both through
 * getRoot and as banner, and bind needs no child lookups.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.asiandating.R;

public final class ViewBannerBottomMinHeightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout banner;

  private ViewBannerBottomMinHeightBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBottomMinHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBottomMinHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root the parent's layout params; the
    // explicit addView below runs only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_banner_bottom_min_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBottomMinHeightBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming rootView instead of a failure at
    // the cast or in the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout banner = (RelativeLayout) rootView;

    return new ViewBannerBottomMinHeightBinding((RelativeLayout) rootView, banner);
  }
}
