/*
 * Gives typed access to the views of the dialog_exit_native_ad_v2 layout under a RelativeLayout
 * root. Beyond the ad container, texts, logo and preview image, it also has an exit container and
 * a container around the preview image. Both inflate overloads build the tree and end in bind,
 * which can also be called on a tree inflated elsewhere. bind resolves nine children in a fixed
 * order and stops at the first absent one, so a binding is only built when all of them exist. Its
 * fields are final and refer to that one tree for the binding's whole life.
 */
package com.fenranex.asiandating.databinding;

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

import com.fenranex.asiandating.R;

public final class DialogExitNativeAdV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final RelativeLayout ctaContainer;

  @NonNull
  public final TextView ctaTextView;

  @NonNull
  public final RelativeLayout exitContainer;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final RelativeLayout previewImageViewContainer;

  @NonNull
  public final TextView titleTextView;

  private DialogExitNativeAdV2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull TextView bodyTextView,
      @NonNull RelativeLayout ctaContainer, @NonNull TextView ctaTextView,
      @NonNull RelativeLayout exitContainer, @NonNull ImageView logoImageView,
      @NonNull ImageView previewImageView, @NonNull RelativeLayout previewImageViewContainer,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bodyTextView = bodyTextView;
    this.ctaContainer = ctaContainer;
    this.ctaTextView = ctaTextView;
    this.exitContainer = exitContainer;
    this.logoImageView = logoImageView;
    this.previewImageView = previewImageView;
    this.previewImageViewContainer = previewImageViewContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitNativeAdV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitNativeAdV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root, which bind
    // needs. The optional attach happens below and requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_exit_native_ad_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitNativeAdV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first view that was not
    // found. For example, if exitContainer is absent, id holds R.id.exitContainer, and the four
    // lookups after it never run.
    missingId: {
      id = R.id.adContainer;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.ctaContainer;
      RelativeLayout ctaContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctaContainer == null) {
        break missingId;
      }

      id = R.id.ctaTextView;
      TextView ctaTextView = ViewBindings.findChildViewById(rootView, id);
      if (ctaTextView == null) {
        break missingId;
      }

      id = R.id.exitContainer;
      RelativeLayout exitContainer = ViewBindings.findChildViewById(rootView, id);
      if (exitContainer == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.previewImageView;
      ImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.previewImageViewContainer;
      RelativeLayout previewImageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewImageViewContainer == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new DialogExitNativeAdV2Binding((RelativeLayout) rootView, adContainer, bodyTextView,
          ctaContainer, ctaTextView, exitContainer, logoImageView, previewImageView,
          previewImageViewContainer, titleTextView);
    }
    // Resolves the stored id to a name of the form package:id/entry, so the thrown message
    // identifies which of the nine views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
