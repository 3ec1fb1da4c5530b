/*
 * Binds a layout whose root LinearLayout is itself the ad container, so both fields refer to one
 * object. Inflation goes through bind, which rejects a null view and casts it. No child lookup is
 * done, so no view can be reported missing.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.asiandating.R;

public final class NativeAdItemAdmobNativeAd132Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nativeAdContainerLinearLayout;

  private NativeAdItemAdmobNativeAd132Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nativeAdContainerLinearLayout) {
    this.rootView = rootView;
    this.nativeAdContainerLinearLayout = nativeAdContainerLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdItemAdmobNativeAd132Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdItemAdmobNativeAd132Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the parent only supplies layout parameters; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.native_ad_item_admob_native_ad_132, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdItemAdmobNativeAd132Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so a change made through either field shows through the
    // other.
    LinearLayout nativeAdContainerLinearLayout = (LinearLayout) rootView;
    return new NativeAdItemAdmobNativeAd132Binding((LinearLayout) rootView,
        nativeAdContainerLinearLayout);
  }
}
