/*
 * Binds the photo gallery screen: a RelativeLayout root containing a HackyViewPager, a ProgressBar
 * and a welcome TextView. inflate builds R.layout.content_photos_gallery, and bind resolves the
 * three children in that order. The root is stored both privately and as contentPhotosGallery. The
 * first child that cannot be found ends bind with a NullPointerException naming its id.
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

public final class ContentPhotosGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentPhotosGallery;

  @NonNull
  public final HackyViewPager photosViewPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView welcomeTextView;

  private ContentPhotosGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentPhotosGallery, @NonNull HackyViewPager photosViewPager,
      @NonNull ProgressBar progressBar, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.contentPhotosGallery = contentPhotosGallery;
    this.photosViewPager = photosViewPager;
    this.progressBar = progressBar;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPhotosGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPhotosGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params; any
    // attaching happens next, and bind always gets the inflated root.
    View root = inflater.inflate(R.layout.content_photos_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPhotosGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RelativeLayout contentPhotosGallery = (RelativeLayout) rootView;

      // findChildViewById is generic and casts to the target type on assignment. If the view under
      // this id is not a HackyViewPager, this line throws ClassCastException instead of reaching
      // the null check.
      id = R.id.photos_view_pager;
      HackyViewPager photosViewPager = ViewBindings.findChildViewById(rootView, id);
      if (photosViewPager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This screen uses the camelCase id welcomeTextView, which is a different resource from the
      // welcome_text_view id in the notifications list, even though the field names match.
      id = R.id.welcomeTextView;
      TextView welcomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextView == null) {
        break missingId;
      }

      return new ContentPhotosGalleryBinding((RelativeLayout) rootView, contentPhotosGallery,
          photosViewPager, progressBar, welcomeTextView);
    }
    // The id of the first missing child, for instance R.id.progressBar when the pager was found
    // but the spinner was not, is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
