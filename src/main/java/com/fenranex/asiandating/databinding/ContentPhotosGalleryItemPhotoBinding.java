/*
 * Binds one page of the photo gallery. The page holds a full photo in a SubsamplingScaleImageView
 * with a CircularProgressBar, plus a likes-count container with an icon and a text. inflate builds
 * R.layout.content_photos_gallery_item_photo, and bind resolves five children by id. bind then
 * either returns the binding or throws a NullPointerException naming the first missing id. The
 * root gets no public field, so callers reach it only through getRoot.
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

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lylc.widget.circularprogressbar.CircularProgressBar;
import com.fenranex.asiandating.R;

public final class ContentPhotosGalleryItemPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout likesCountContainer;

  @NonNull
  public final ImageView likesCountImageView;

  @NonNull
  public final TextView likesCountTextView;

  @NonNull
  public final SubsamplingScaleImageView photoScaleImageView;

  @NonNull
  public final CircularProgressBar progressBar;

  private ContentPhotosGalleryItemPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout likesCountContainer, @NonNull ImageView likesCountImageView,
      @NonNull TextView likesCountTextView,
      @NonNull SubsamplingScaleImageView photoScaleImageView,
      @NonNull CircularProgressBar progressBar) {
    this.rootView = rootView;
    this.likesCountContainer = likesCountContainer;
    this.likesCountImageView = likesCountImageView;
    this.likesCountTextView = likesCountTextView;
    this.photoScaleImageView = photoScaleImageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPhotosGalleryItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPhotosGalleryItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the page is attached by hand afterwards if
    // requested, and bind sees the page root.
    View root = inflater.inflate(R.layout.content_photos_gallery_item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPhotosGalleryItemPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start directly without a root cast, and id is set before each lookup so any break
      // leaves it naming the view just tried.
      id = R.id.likesCountContainer;
      RelativeLayout likesCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (likesCountContainer == null) {
        break missingId;
      }

      id = R.id.likesCountImageView;
      ImageView likesCountImageView = ViewBindings.findChildViewById(rootView, id);
      if (likesCountImageView == null) {
        break missingId;
      }

      id = R.id.likesCountTextView;
      TextView likesCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likesCountTextView == null) {
        break missingId;
      }

      id = R.id.photo_scale_image_view;
      SubsamplingScaleImageView photoScaleImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoScaleImageView == null) {
        break missingId;
      }

      // The gallery screen's layout also uses the id name progressBar, but here the view is typed
      // as CircularProgressBar. The lookup searches only below the rootView passed in, so it finds
      // this page's view.
      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new ContentPhotosGalleryItemPhotoBinding((RelativeLayout) rootView,
          likesCountContainer, likesCountImageView, likesCountTextView, photoScaleImageView,
          progressBar);
    }
    // The resource name of id, the first child not found in lookup order, becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
