/*
 * Binds a gallery layout whose RelativeLayout root holds a ProgressBar, a HackyViewPager and a
 * TextView. Both inflate overloads reach bind. bind exposes the root under a second name and then
 * finds the three children in order, throwing on the first one missing. contentPhotosGallery and
 * the private rootView are the same object, so either reference reaches the root.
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

public final class ContentNewPhotosGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentPhotosGallery;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public final TextView welcomeTextView;

  private ContentNewPhotosGalleryBinding(@NonNull RelativeLayout rootView,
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
  public static ContentNewPhotosGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, the view is detached, and its root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNewPhotosGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it below.
    View root = inflater.inflate(R.layout.content_new_photos_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNewPhotosGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself becomes contentPhotosGallery, with no lookup. This step cannot fail, and
      // id is not yet set. Any failure therefore reports one of the three ids looked up below. A
      // root that is not a RelativeLayout throws ClassCastException right here.
      RelativeLayout contentPhotosGallery = (RelativeLayout) rootView;

      // The checks run in order: progressBar, viewPager, then welcomeTextView. With only viewPager
      // missing, id holds R.id.viewPager at the break.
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

      // The same root is passed twice: once as the private root and once as the public
      // contentPhotosGallery field.
      return new ContentNewPhotosGalleryBinding((RelativeLayout) rootView, contentPhotosGallery,
          progressBar, viewPager, welcomeTextView);
    }
    // The message uses the package-qualified name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
