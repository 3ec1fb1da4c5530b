/*
 * Binds the media picker sheet layout: a RelativeLayout root with camera, gallery and video
 * buttons, each paired with a RelativeLayout container. Views reach bind either from inflation
 * here or from an existing view, and bind looks up all six children by id in a fixed order. It
 * stops at the first missing child and throws with that child's resource name. A returned binding
 * therefore has all six fields set.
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

public final class SheetDialogFragmentMediaPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cameraButtonLinearLayout;

  @NonNull
  public final RelativeLayout cameraIconContainerRelativeLayout;

  @NonNull
  public final LinearLayout galleryButtonLinearLayout;

  @NonNull
  public final RelativeLayout galleryContainerRelativeLayout;

  @NonNull
  public final LinearLayout videoButtonLinearLayout;

  @NonNull
  public final RelativeLayout videoIconContainerRelativeLayout;

  private SheetDialogFragmentMediaPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cameraButtonLinearLayout,
      @NonNull RelativeLayout cameraIconContainerRelativeLayout,
      @NonNull LinearLayout galleryButtonLinearLayout,
      @NonNull RelativeLayout galleryContainerRelativeLayout,
      @NonNull LinearLayout videoButtonLinearLayout,
      @NonNull RelativeLayout videoIconContainerRelativeLayout) {
    this.rootView = rootView;
    this.cameraButtonLinearLayout = cameraButtonLinearLayout;
    this.cameraIconContainerRelativeLayout = cameraIconContainerRelativeLayout;
    this.galleryButtonLinearLayout = galleryButtonLinearLayout;
    this.galleryContainerRelativeLayout = galleryContainerRelativeLayout;
    this.videoButtonLinearLayout = videoButtonLinearLayout;
    this.videoIconContainerRelativeLayout = videoIconContainerRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDialogFragmentMediaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDialogFragmentMediaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters for it, but attaching is left to the
    // flag; with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.sheet_dialog_fragment_media_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDialogFragmentMediaPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so id always names the child searched most recently;
    // leaving the block early therefore reports that child.
    missingId: {
      id = R.id.camera_button_linear_layout;
      LinearLayout cameraButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraButtonLinearLayout == null) {
        break missingId;
      }

      // Checks go button then container, camera before gallery before video. If only the video
      // icon container is missing, the first five lookups succeed and the message names that
      // container's id.
      id = R.id.camera_icon_container_relative_layout;
      RelativeLayout cameraIconContainerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraIconContainerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.gallery_button_linear_layout;
      LinearLayout galleryButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.gallery_container_relative_layout;
      RelativeLayout galleryContainerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryContainerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.video_button_linear_layout;
      LinearLayout videoButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.video_icon_container_relative_layout;
      RelativeLayout videoIconContainerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoIconContainerRelativeLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order: several neighbours share a type,
      // so a swap would still compile but bind the wrong views.
      return new SheetDialogFragmentMediaPickerBinding((RelativeLayout) rootView,
          cameraButtonLinearLayout, cameraIconContainerRelativeLayout, galleryButtonLinearLayout,
          galleryContainerRelativeLayout, videoButtonLinearLayout, videoIconContainerRelativeLayout);
    }
    // getResourceName gives the full resource name rather than the bare integer, which makes the
    // failing view easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
