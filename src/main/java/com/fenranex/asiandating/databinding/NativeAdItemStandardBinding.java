/*
 * Binds the standard ad item layout: a root LinearLayout that also serves as the parent container,
 * plus a divider view, an inner container and a spacing view found by id. Inflation leads into
 * bind, which looks the children up in a fixed order and stops at the first one that is absent. A
 * returned binding therefore never holds a null field.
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

public final class NativeAdItemStandardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerLineView;

  @NonNull
  public final LinearLayout nativeAdContainerLinearLayout;

  @NonNull
  public final LinearLayout nativeAdParentContainerLinearLayout;

  @NonNull
  public final View spacingView;

  private NativeAdItemStandardBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerLineView, @NonNull LinearLayout nativeAdContainerLinearLayout,
      @NonNull LinearLayout nativeAdParentContainerLinearLayout, @NonNull View spacingView) {
    this.rootView = rootView;
    this.dividerLineView = dividerLineView;
    this.nativeAdContainerLinearLayout = nativeAdContainerLinearLayout;
    this.nativeAdParentContainerLinearLayout = nativeAdParentContainerLinearLayout;
    this.spacingView = spacingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdItemStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdItemStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; attaching is done separately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.native_ad_item_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdItemStandardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which id is reported: if the divider exists but the inner container
    // does not, id still holds the container id when the block is left, and the message names that
    // resource.
    missingId: {
      id = R.id.divider_line_view;
      View dividerLineView = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineView == null) {
        break missingId;
      }

      id = R.id.native_ad_container_linear_layout;
      LinearLayout nativeAdContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainerLinearLayout == null) {
        break missingId;
      }

      // No lookup is needed because the parent container is the root itself, so id is left
      // unchanged and no missing-view case can arise here.
      LinearLayout nativeAdParentContainerLinearLayout = (LinearLayout) rootView;

      id = R.id.spacing_view;
      View spacingView = ViewBindings.findChildViewById(rootView, id);
      if (spacingView == null) {
        break missingId;
      }

      return new NativeAdItemStandardBinding((LinearLayout) rootView, dividerLineView,
          nativeAdContainerLinearLayout, nativeAdParentContainerLinearLayout, spacingView);
    }
    // getResourceName turns the numeric id into its full resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
