/*
 * Binds a RelativeLayout root, which doubles as contentPhotosGallery, holding a progress bar, a
 * HackyViewPager and a text view. bind casts the root, then looks up the three children in turn,
 * and throws a NullPointerException naming the first absent id. inflate builds
 * content_profile_photos_gallery and routes it through the same bind.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;
import com.fenranex.asiandating.libs.views.HackyViewPager;

public final class ContentProfilePhotosGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentPhotosGallery;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as HackyViewPager, so the layout's viewPager element must be that class or a subclass,
   * or the assignment in bind fails.
   */
  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public final TextView welcomeTextView;

  private ContentProfilePhotosGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentPhotosGallery, @NonNull ProgressBar progressBar,
      @NonNull HackyViewPager viewPager, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.contentPhotosGallery = contentPhotosGallery;
    this.progressBar = progressBar;
    this.viewPager = viewPager;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProfilePhotosGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProfilePhotosGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent separately below, so parent may be null only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.content_profile_photos_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProfilePhotosGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing child is reported.
      RelativeLayout contentPhotosGallery = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // rootView and contentPhotosGallery are the same object passed twice, so getRoot and the
      // contentPhotosGallery field give the same view.
      return new ContentProfilePhotosGalleryBinding((RelativeLayout) rootView,
          contentPhotosGallery, progressBar, viewPager, welcomeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
