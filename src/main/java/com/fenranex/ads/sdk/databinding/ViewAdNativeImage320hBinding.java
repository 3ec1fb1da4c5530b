/*
 * Binds the views of a native-ad layout to typed fields, so callers reach its title, description,
 * call-to-action text, logo, preview image and their containers without repeated lookups. Callers
 * get an instance from inflate, which inflates the layout detached and then hands it to bind, or
 * from bind on a view they already have. bind looks up each required child by id in a fixed order
 * and throws on the first one missing. The root itself must be a RelativeLayout, and it also fills
 * the container field. All fields are final and set once by the private constructor.
 */
package com.fenranex.ads.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.ads.sdk.R;

public final class ViewAdNativeImage320hBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind stores this same object again in
   * nativeAdContainerRelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adCtaContainerRelativeLayout;

  @NonNull
  public final RelativeLayout adsInfoRelativeLayout;

  @NonNull
  public final LinearLayout nativeAdBodyBodyContainerLinearLayout;

  /**
   * Not looked up by id: bind fills it with the root view cast to RelativeLayout, so it is the
   * same object as rootView.
   */
  @NonNull
  public final RelativeLayout nativeAdContainerRelativeLayout;

  @NonNull
  public final TextView nativeAdCtaTextView;

  @NonNull
  public final RelativeLayout nativeAdDescriptionContainerRelativeLayout;

  @NonNull
  public final TextView nativeAdDescriptionTextView;

  @NonNull
  public final ImageView nativeAdLogoImageView;

  @NonNull
  public final ImageView nativeAdPreviewImageView;

  @NonNull
  public final TextView nativeAdTitleTextView;

  /**
   * Private, and called from bind after every lookup has succeeded, so no field of a returned
   * binding is null.
   */
  private ViewAdNativeImage320hBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adCtaContainerRelativeLayout,
      @NonNull RelativeLayout adsInfoRelativeLayout,
      @NonNull LinearLayout nativeAdBodyBodyContainerLinearLayout,
      @NonNull RelativeLayout nativeAdContainerRelativeLayout,
      @NonNull TextView nativeAdCtaTextView,
      @NonNull RelativeLayout nativeAdDescriptionContainerRelativeLayout,
      @NonNull TextView nativeAdDescriptionTextView, @NonNull ImageView nativeAdLogoImageView,
      @NonNull ImageView nativeAdPreviewImageView, @NonNull TextView nativeAdTitleTextView) {
    this.rootView = rootView;
    this.adCtaContainerRelativeLayout = adCtaContainerRelativeLayout;
    this.adsInfoRelativeLayout = adsInfoRelativeLayout;
    this.nativeAdBodyBodyContainerLinearLayout = nativeAdBodyBodyContainerLinearLayout;
    this.nativeAdContainerRelativeLayout = nativeAdContainerRelativeLayout;
    this.nativeAdCtaTextView = nativeAdCtaTextView;
    this.nativeAdDescriptionContainerRelativeLayout = nativeAdDescriptionContainerRelativeLayout;
    this.nativeAdDescriptionTextView = nativeAdDescriptionTextView;
    this.nativeAdLogoImageView = nativeAdLogoImageView;
    this.nativeAdPreviewImageView = nativeAdPreviewImageView;
    this.nativeAdTitleTextView = nativeAdTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdNativeImage320hBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdNativeImage320hBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so the returned root is the
    // inflated view and not the parent, which bind needs. Passing parent still lets LayoutInflater
    // build layout params from it.
    View root = inflater.inflate(R.layout.view_ad_native_image_320h, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdNativeImage320hBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress, so after a break it names the view that was
    // missing.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below instead of returning a
    // binding.
    missingId: {
      id = R.id.adCtaContainerRelativeLayout;
      RelativeLayout adCtaContainerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (adCtaContainerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.adsInfoRelativeLayout;
      RelativeLayout adsInfoRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsInfoRelativeLayout == null) {
        break missingId;
      }

      id = R.id.nativeAdBodyBodyContainerLinearLayout;
      LinearLayout nativeAdBodyBodyContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdBodyBodyContainerLinearLayout == null) {
        break missingId;
      }

      // The root is taken as the container rather than searched for. A root that is not a
      // RelativeLayout throws ClassCastException here, not the missing-view error.
      RelativeLayout nativeAdContainerRelativeLayout = (RelativeLayout) rootView;

      id = R.id.nativeAdCtaTextView;
      TextView nativeAdCtaTextView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCtaTextView == null) {
        break missingId;
      }

      id = R.id.nativeAdDescriptionContainerRelativeLayout;
      RelativeLayout nativeAdDescriptionContainerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdDescriptionContainerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.nativeAdDescriptionTextView;
      TextView nativeAdDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.nativeAdLogoImageView;
      ImageView nativeAdLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLogoImageView == null) {
        break missingId;
      }

      id = R.id.nativeAdPreviewImageView;
      ImageView nativeAdPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdPreviewImageView == null) {
        break missingId;
      }

      id = R.id.nativeAdTitleTextView;
      TextView nativeAdTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitleTextView == null) {
        break missingId;
      }

      return new ViewAdNativeImage320hBinding((RelativeLayout) rootView,
          adCtaContainerRelativeLayout, adsInfoRelativeLayout,
          nativeAdBodyBodyContainerLinearLayout, nativeAdContainerRelativeLayout,
          nativeAdCtaTextView, nativeAdDescriptionContainerRelativeLayout,
          nativeAdDescriptionTextView, nativeAdLogoImageView, nativeAdPreviewImageView,
          nativeAdTitleTextView);
    }
    // Turns the numeric id into its resource name, so the message names the absent view. For
    // example, a layout that lacks only the title view passes every earlier lookup and then fails
    // naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
