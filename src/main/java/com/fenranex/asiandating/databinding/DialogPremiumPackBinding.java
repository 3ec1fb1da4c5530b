/*
 * Gives typed access to the views of the dialog_premium_pack layout under a RelativeLayout root:
 * close, get-premium and header containers, a feature list container, a loading progress bar, a
 * logo and three feature icons. Both inflate overloads produce the tree and hand it to bind, and
 * bind can also take a tree inflated elsewhere. bind resolves all nine children in a fixed order
 * and stops at the first that is missing. A binding is therefore only created when every one
 * exists, and its final fields keep pointing at that one tree.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class DialogPremiumPackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout closeButtonContainer;

  @NonNull
  public final LinearLayout featureContainer;

  @NonNull
  public final RelativeLayout getPremiumContainer;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ImageView seeWhoLikesYouIcon;

  @NonNull
  public final ImageView seeWhoVisitsYourProfileIcon;

  @NonNull
  public final ImageView turnOffAdsIcon;

  private DialogPremiumPackBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout closeButtonContainer, @NonNull LinearLayout featureContainer,
      @NonNull RelativeLayout getPremiumContainer, @NonNull RelativeLayout headerContainer,
      @NonNull ProgressBar loadingProgressBar, @NonNull ImageView logoImageView,
      @NonNull ImageView seeWhoLikesYouIcon, @NonNull ImageView seeWhoVisitsYourProfileIcon,
      @NonNull ImageView turnOffAdsIcon) {
    this.rootView = rootView;
    this.closeButtonContainer = closeButtonContainer;
    this.featureContainer = featureContainer;
    this.getPremiumContainer = getPremiumContainer;
    this.headerContainer = headerContainer;
    this.loadingProgressBar = loadingProgressBar;
    this.logoImageView = logoImageView;
    this.seeWhoLikesYouIcon = seeWhoLikesYouIcon;
    this.seeWhoVisitsYourProfileIcon = seeWhoVisitsYourProfileIcon;
    this.turnOffAdsIcon = turnOffAdsIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so nothing is attached and the root's XML layout parameters are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout's own root for bind rather
    // than the parent. Attaching happens only below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_premium_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumPackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order from closeButtonContainer to turnOffAdsIcon, and id is set
    // before each one. If seeWhoLikesYouIcon is absent, id keeps R.id.seeWhoLikesYouIcon, the
    // break skips the last two lookups, and the message names that view.
    missingId: {
      id = R.id.closeButtonContainer;
      RelativeLayout closeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonContainer == null) {
        break missingId;
      }

      id = R.id.featureContainer;
      LinearLayout featureContainer = ViewBindings.findChildViewById(rootView, id);
      if (featureContainer == null) {
        break missingId;
      }

      id = R.id.getPremiumContainer;
      RelativeLayout getPremiumContainer = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.seeWhoLikesYouIcon;
      ImageView seeWhoLikesYouIcon = ViewBindings.findChildViewById(rootView, id);
      if (seeWhoLikesYouIcon == null) {
        break missingId;
      }

      id = R.id.seeWhoVisitsYourProfileIcon;
      ImageView seeWhoVisitsYourProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (seeWhoVisitsYourProfileIcon == null) {
        break missingId;
      }

      id = R.id.turnOffAdsIcon;
      ImageView turnOffAdsIcon = ViewBindings.findChildViewById(rootView, id);
      if (turnOffAdsIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout, even when all nine
      // children were found.
      return new DialogPremiumPackBinding((RelativeLayout) rootView, closeButtonContainer,
          featureContainer, getPremiumContainer, headerContainer, loadingProgressBar, logoImageView,
          seeWhoLikesYouIcon, seeWhoVisitsYourProfileIcon, turnOffAdsIcon);
    }
    // Only a break reaches this line. The id left from the failed lookup is turned into its
    // package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
