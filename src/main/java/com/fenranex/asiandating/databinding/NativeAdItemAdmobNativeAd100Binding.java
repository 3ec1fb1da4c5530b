/*
 * Binds a layout with a LinearLayout root and one required child container, which is found by id
 * under the root. Both inflate overloads lead into bind. bind looks the child up and throws a
 * NullPointerException naming the missing id when the child is absent, so a returned binding
 * always holds both views.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class NativeAdItemAdmobNativeAd100Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nativeAdContainerLinearLayout;

  private NativeAdItemAdmobNativeAd100Binding(@NonNull LinearLayout rootView,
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
  public static NativeAdItemAdmobNativeAd100Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdItemAdmobNativeAd100Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; addView below attaches the root only when asked,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.native_ad_item_admob_native_ad_100, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdItemAdmobNativeAd100Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block by break keeps id set to the view that was not found, so the
    // message below names it; here that can only be the container id.
    missingId: {
      id = R.id.native_ad_container_linear_layout;
      LinearLayout nativeAdContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainerLinearLayout == null) {
        break missingId;
      }

      return new NativeAdItemAdmobNativeAd100Binding((LinearLayout) rootView,
          nativeAdContainerLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
