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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for view_ad_interstitial_dialog_simple: the dialog ad with preview, logo, title,
 * description, call-to-action button and the close and info buttons.
 */
public final class ViewAdInterstitialDialogSimpleBinding implements ViewBinding {
  /**
   * The layout's root; bind() casts to it, so the layout's root element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout interstitialAdCallToActionContainer;

  @NonNull
  public final FloatingActionButton interstitialAdCallToActionFloatingActionButton;

  @NonNull
  public final TextView interstitialAdCallToActionTextView;

  @NonNull
  public final RelativeLayout interstitialAdCloseButton;

  @NonNull
  public final LinearLayout interstitialAdContainer;

  @NonNull
  public final TextView interstitialAdDescriptionTextView;

  @NonNull
  public final RelativeLayout interstitialAdInfo;

  @NonNull
  public final ImageView interstitialAdLogoImageView;

  @NonNull
  public final RelativeLayout interstitialAdPreviewContainer;

  @NonNull
  public final ImageView interstitialAdPreviewImageView;

  @NonNull
  public final TextView interstitialAdTitleTextView;

  /**
   * Only bind() creates instances, after every view has been found, so no field is ever null.
   */
  private ViewAdInterstitialDialogSimpleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout interstitialAdCallToActionContainer,
      @NonNull FloatingActionButton interstitialAdCallToActionFloatingActionButton,
      @NonNull TextView interstitialAdCallToActionTextView,
      @NonNull RelativeLayout interstitialAdCloseButton,
      @NonNull LinearLayout interstitialAdContainer,
      @NonNull TextView interstitialAdDescriptionTextView,
      @NonNull RelativeLayout interstitialAdInfo, @NonNull ImageView interstitialAdLogoImageView,
      @NonNull RelativeLayout interstitialAdPreviewContainer,
      @NonNull ImageView interstitialAdPreviewImageView,
      @NonNull TextView interstitialAdTitleTextView) {
    this.rootView = rootView;
    this.interstitialAdCallToActionContainer = interstitialAdCallToActionContainer;
    this.interstitialAdCallToActionFloatingActionButton = interstitialAdCallToActionFloatingActionButton;
    this.interstitialAdCallToActionTextView = interstitialAdCallToActionTextView;
    this.interstitialAdCloseButton = interstitialAdCloseButton;
    this.interstitialAdContainer = interstitialAdContainer;
    this.interstitialAdDescriptionTextView = interstitialAdDescriptionTextView;
    this.interstitialAdInfo = interstitialAdInfo;
    this.interstitialAdLogoImageView = interstitialAdLogoImageView;
    this.interstitialAdPreviewContainer = interstitialAdPreviewContainer;
    this.interstitialAdPreviewImageView = interstitialAdPreviewImageView;
    this.interstitialAdTitleTextView = interstitialAdTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdInterstitialDialogSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; without a parent the root's layout
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdInterstitialDialogSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; the parent only supplies layout
    // params until it is attached below.
    View root = inflater.inflate(R.layout.view_ad_interstitial_dialog_simple, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view in a fixed order and throws on the first one missing; rootView must be the
   * layout's root, a RelativeLayout.
   */
  @NonNull
  public static ViewAdInterstitialDialogSimpleBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported if that view is missing.
    int id;
    // The first missing view breaks out, leaving its id in id for the error message.
    missingId: {
      // The order only decides which id the error names when several views are missing.
      id = R.id.interstitialAdCallToActionContainer;
      // Searches the views below rootView; null means this layout has no view with the id.
      LinearLayout interstitialAdCallToActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdCallToActionContainer == null) {
        break missingId;
      }

      id = R.id.interstitialAdCallToActionFloatingActionButton;
      FloatingActionButton interstitialAdCallToActionFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdCallToActionFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.interstitialAdCallToActionTextView;
      TextView interstitialAdCallToActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdCallToActionTextView == null) {
        break missingId;
      }

      id = R.id.interstitialAdCloseButton;
      RelativeLayout interstitialAdCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdCloseButton == null) {
        break missingId;
      }

      id = R.id.interstitialAdContainer;
      LinearLayout interstitialAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdContainer == null) {
        break missingId;
      }

      id = R.id.interstitialAdDescriptionTextView;
      TextView interstitialAdDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.interstitialAdInfo;
      RelativeLayout interstitialAdInfo = ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdInfo == null) {
        break missingId;
      }

      id = R.id.interstitialAdLogoImageView;
      ImageView interstitialAdLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdLogoImageView == null) {
        break missingId;
      }

      id = R.id.interstitialAdPreviewContainer;
      RelativeLayout interstitialAdPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdPreviewContainer == null) {
        break missingId;
      }

      id = R.id.interstitialAdPreviewImageView;
      ImageView interstitialAdPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdPreviewImageView == null) {
        break missingId;
      }

      id = R.id.interstitialAdTitleTextView;
      TextView interstitialAdTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdTitleTextView == null) {
        break missingId;
      }

      // Another root type would throw ClassCastException here instead of the missing-view error.
      return new ViewAdInterstitialDialogSimpleBinding((RelativeLayout) rootView,
          interstitialAdCallToActionContainer, interstitialAdCallToActionFloatingActionButton,
          interstitialAdCallToActionTextView, interstitialAdCloseButton, interstitialAdContainer,
          interstitialAdDescriptionTextView, interstitialAdInfo, interstitialAdLogoImageView,
          interstitialAdPreviewContainer, interstitialAdPreviewImageView,
          interstitialAdTitleTextView);
    }
    // Only reached by a break; the message carries the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout without one of these views fail at bind time, not at first use
    // of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
