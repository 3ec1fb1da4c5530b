/*
 * Binds the fragment_email_login_sign_in layout, giving typed access to its email and password
 * EditTexts and to the signInButton container. inflate builds the tree and passes its root to
 * bind. bind requires all three views, checks them in the order email, password, sign-in button,
 * and throws NullPointerException naming the first one missing.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class FragmentEmailLoginSignInBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final EditText passwordEditText;

  /**
   * Bound as a RelativeLayout, not a Button, so click handling goes through the plain View
   * methods; no label view is bound for it here.
   */
  @NonNull
  public final RelativeLayout signInButton;

  private FragmentEmailLoginSignInBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText emailEditText, @NonNull EditText passwordEditText,
      @NonNull RelativeLayout signInButton) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.passwordEditText = passwordEditText;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailLoginSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailLoginSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root and can be cast in bind;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_email_login_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailLoginSignInBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.signInButton;
      RelativeLayout signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // All three views passed their null checks, so only the root cast can fail at this point.
      return new FragmentEmailLoginSignInBinding((RelativeLayout) rootView, emailEditText,
          passwordEditText, signInButton);
    }
    // Reports the first missing view by its resource name, not by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
