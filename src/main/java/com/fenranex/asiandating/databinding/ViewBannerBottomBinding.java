/*
 * Binds the view_banner_bottom layout, a RelativeLayout root that is also exposed as the banner
 * field, so callers can reach the container either through getRoot or through banner.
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

public final class ViewBannerBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same object as rootView, since bind assigns both from the one root view.
   */
  @NonNull
  public final RelativeLayout banner;

  private ViewBannerBottomBinding(@NonNull RelativeLayout rootView,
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
  public static ViewBannerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_banner_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBottomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: the banner is the root itself, so the cast fails with
    // ClassCastException if the layout root is not a RelativeLayout.
    RelativeLayout banner = (RelativeLayout) rootView;

    return new ViewBannerBottomBinding((RelativeLayout) rootView, banner);
  }
}
