/*
 * Gives typed access to five views inside the content_login_new layout, among them a PagerBullet
 * from the com.robohorse.pagerbullet library. The inflate overloads create the view tree and pass
 * its root to bind. bind looks up each id in a fixed order and either builds the instance or
 * throws a NullPointerException naming the first id not found. Unlike ContentLoginBinding, the
 * root has no public field here and is reached only through getRoot.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.robohorse.pagerbullet.PagerBullet;
import com.fenranex.asiandating.R;

public final class ContentLoginNewBinding implements ViewBinding {
  /**
   * The only reference to the root; no public field aliases it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout facebookLoginButtonRelativeLayout;

  @NonNull
  public final TextView loginDisclaimerTextView;

  @NonNull
  public final RelativeLayout moreOptionsButtonRelativeLayout;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final PagerBullet pagerBullet;

  /**
   * Private; instances come only from bind, after all five lookups have returned non-null views.
   */
  private ContentLoginNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout facebookLoginButtonRelativeLayout,
      @NonNull TextView loginDisclaimerTextView,
      @NonNull RelativeLayout moreOptionsButtonRelativeLayout,
      @NonNull LinearLayout optionsContainer, @NonNull PagerBullet pagerBullet) {
    this.rootView = rootView;
    this.facebookLoginButtonRelativeLayout = facebookLoginButtonRelativeLayout;
    this.loginDisclaimerTextView = loginDisclaimerTextView;
    this.moreOptionsButtonRelativeLayout = moreOptionsButtonRelativeLayout;
    this.optionsContainer = optionsContainer;
    this.pagerBullet = pagerBullet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), which leaves the root unattached.
   */
  @NonNull
  public static ContentLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout parameters suited to it; attaching is left to
    // the check below, so bind receives this layout's root and not parent.
    View root = inflater.inflate(R.layout.content_login_new, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is not cast until the constructor call, so a missing child is reported before a wrong
   * root type would show up.
   */
  @NonNull
  public static ContentLoginNewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup. If optionsContainer is absent, the break leaves id =
      // R.id.optionsContainer and pagerBullet is never looked up.
      id = R.id.facebook_login_button_relative_layout;
      RelativeLayout facebookLoginButtonRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.loginDisclaimerTextView;
      TextView loginDisclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginDisclaimerTextView == null) {
        break missingId;
      }

      id = R.id.more_options_button_relative_layout;
      RelativeLayout moreOptionsButtonRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.pagerBullet;
      PagerBullet pagerBullet = ViewBindings.findChildViewById(rootView, id);
      if (pagerBullet == null) {
        break missingId;
      }

      // The root is cast here, once all five lookups have passed; a root that is not a
      // RelativeLayout throws ClassCastException at this point.
      return new ContentLoginNewBinding((RelativeLayout) rootView, facebookLoginButtonRelativeLayout,
          loginDisclaimerTextView, moreOptionsButtonRelativeLayout, optionsContainer, pagerBullet);
    }
    // Only reached through a break; getResourceName turns the stored id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
