/*
 * Gives typed access to seven views under the RelativeLayout root of the
 * content_login_with_all_options layout. Both inflate overloads end in bind. bind resolves each
 * required id in a fixed order and stops at the first one that is absent, throwing with its
 * resource name. Otherwise it builds an instance whose final fields keep the same references for
 * its lifetime. The root is reachable only through getRoot, and its RelativeLayout type is checked
 * only after every child lookup has passed.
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

public final class ContentLoginWithAllOptionsBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot and not exposed as a field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout allOptionsEmailLoginButton;

  @NonNull
  public final RelativeLayout allOptionsFacebookLoginButton;

  @NonNull
  public final RelativeLayout allOptionsGoogleLoginButton;

  @NonNull
  public final LinearLayout loginButtonsAndDisclaimerContainer;

  @NonNull
  public final TextView loginDisclaimerTextView;

  @NonNull
  public final PagerBullet pagerBullet;

  @NonNull
  public final RelativeLayout pagerBulletContainer;

  /**
   * Private; only bind calls it, after each required view has been found.
   */
  private ContentLoginWithAllOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout allOptionsEmailLoginButton,
      @NonNull RelativeLayout allOptionsFacebookLoginButton,
      @NonNull RelativeLayout allOptionsGoogleLoginButton,
      @NonNull LinearLayout loginButtonsAndDisclaimerContainer,
      @NonNull TextView loginDisclaimerTextView, @NonNull PagerBullet pagerBullet,
      @NonNull RelativeLayout pagerBulletContainer) {
    this.rootView = rootView;
    this.allOptionsEmailLoginButton = allOptionsEmailLoginButton;
    this.allOptionsFacebookLoginButton = allOptionsFacebookLoginButton;
    this.allOptionsGoogleLoginButton = allOptionsGoogleLoginButton;
    this.loginButtonsAndDisclaimerContainer = loginButtonsAndDisclaimerContainer;
    this.loginDisclaimerTextView = loginDisclaimerTextView;
    this.pagerBullet = pagerBullet;
    this.pagerBulletContainer = pagerBulletContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached.
   */
  @NonNull
  public static ContentLoginWithAllOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLoginWithAllOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because then it would return parent; passing parent
    // still lets the root's layout parameters fit it.
    View root = inflater.inflate(R.layout.content_login_with_all_options, parent, false);
    // The manual attach needs a non-null parent whenever attachToParent is true; otherwise addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups do not depend on each other, so their order only decides which id gets reported
   * when several are missing; the email button is checked first.
   */
  @NonNull
  public static ContentLoginWithAllOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // A break leaves id at the last value assigned. If both pagerBullet and pagerBulletContainer
      // are absent, the break happens with id = R.id.pagerBullet, so only that name appears in the
      // message.
      id = R.id.allOptionsEmailLoginButton;
      RelativeLayout allOptionsEmailLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (allOptionsEmailLoginButton == null) {
        break missingId;
      }

      id = R.id.allOptionsFacebookLoginButton;
      RelativeLayout allOptionsFacebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (allOptionsFacebookLoginButton == null) {
        break missingId;
      }

      id = R.id.allOptionsGoogleLoginButton;
      RelativeLayout allOptionsGoogleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (allOptionsGoogleLoginButton == null) {
        break missingId;
      }

      id = R.id.loginButtonsAndDisclaimerContainer;
      LinearLayout loginButtonsAndDisclaimerContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonsAndDisclaimerContainer == null) {
        break missingId;
      }

      id = R.id.loginDisclaimerTextView;
      TextView loginDisclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginDisclaimerTextView == null) {
        break missingId;
      }

      id = R.id.pagerBullet;
      PagerBullet pagerBullet = ViewBindings.findChildViewById(rootView, id);
      if (pagerBullet == null) {
        break missingId;
      }

      id = R.id.pagerBulletContainer;
      RelativeLayout pagerBulletContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerBulletContainer == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups; a root of another type throws
      // ClassCastException.
      return new ContentLoginWithAllOptionsBinding((RelativeLayout) rootView,
          allOptionsEmailLoginButton, allOptionsFacebookLoginButton, allOptionsGoogleLoginButton,
          loginButtonsAndDisclaimerContainer, loginDisclaimerTextView, pagerBullet,
          pagerBulletContainer);
    }
    // getResourceName gives the package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
