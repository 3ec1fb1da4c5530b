/*
 * Gives typed access to the content_login layout: its RelativeLayout root, which is also exposed
 * as contentLogin, plus three RelativeLayout children found by id. Either inflate overload
 * produces the root and hands it to bind. bind looks up the three children in order, then builds
 * the instance or throws with the name of the first absent id.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentLoginBinding implements ViewBinding {
  /**
   * The same object as contentLogin; kept private and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLogin;

  @NonNull
  public final RelativeLayout facebookLoginButtonRelativeLayout;

  @NonNull
  public final RelativeLayout googleLoginButtonRelativeLayout;

  @NonNull
  public final RelativeLayout moreOptionsButtonRelativeLayout;

  /**
   * Private; bind is the only path that creates an instance, once every lookup has passed.
   */
  private ContentLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLogin,
      @NonNull RelativeLayout facebookLoginButtonRelativeLayout,
      @NonNull RelativeLayout googleLoginButtonRelativeLayout,
      @NonNull RelativeLayout moreOptionsButtonRelativeLayout) {
    this.rootView = rootView;
    this.contentLogin = contentLogin;
    this.facebookLoginButtonRelativeLayout = facebookLoginButtonRelativeLayout;
    this.googleLoginButtonRelativeLayout = googleLoginButtonRelativeLayout;
    this.moreOptionsButtonRelativeLayout = moreOptionsButtonRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating detached, with no parent to take layout parameters from.
   */
  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below rather than by the inflater, so that the inflater returns this
    // layout's root and not parent.
    View root = inflater.inflate(R.layout.content_login, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A rootView that is not a RelativeLayout fails at the first cast, before any child lookup.
   */
  @NonNull
  public static ContentLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      RelativeLayout contentLogin = (RelativeLayout) rootView;

      // id is set before each lookup. If the Google container is missing, the break leaves id at
      // google_login_button_relative_layout and the more-options lookup never runs.
      id = R.id.facebook_login_button_relative_layout;
      RelativeLayout facebookLoginButtonRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.google_login_button_relative_layout;
      RelativeLayout googleLoginButtonRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.more_options_button_relative_layout;
      RelativeLayout moreOptionsButtonRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsButtonRelativeLayout == null) {
        break missingId;
      }

      return new ContentLoginBinding((RelativeLayout) rootView, contentLogin,
          facebookLoginButtonRelativeLayout, googleLoginButtonRelativeLayout,
          moreOptionsButtonRelativeLayout);
    }
    // getResourceName gives the full package:type/entry name that the exception message uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
