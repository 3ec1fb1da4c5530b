package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

/**
 * Binding for fragment_email_login_sign_up: name, email and password fields, birthday row, gender
 * radio buttons, the profile photo picker and the create-account button.
 */
public final class FragmentEmailLoginSignUpBinding implements ViewBinding {
  /**
   * The ScrollView root, returned by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout birthdayButton;

  @NonNull
  public final TextView birthdayTextView;

  @NonNull
  public final TextView chooseProfilePhotoTextView;

  @NonNull
  public final RelativeLayout createAccountButton;

  @NonNull
  public final EditText emailEditText;

  /**
   * The two radio buttons are bound separately. Nothing here makes them exclusive; on the
   * platform, that comes only from a RadioGroup in the layout.
   */
  @NonNull
  public final RadioButton femaleRadioButton;

  @NonNull
  public final EditText lastNameEditText;

  @NonNull
  public final RadioButton maleRadioButton;

  @NonNull
  public final EditText nameEditText;

  /**
   * A plain EditText field. Any masking of the typed password comes from the layout, not from this
   * binding.
   */
  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final RelativeLayout profilePhotoRelativeLayout;

  /**
   * Private, so only bind constructs instances. Five EditText and two RadioButton parameters share
   * types, so swapping nameEditText and lastNameEditText, here or in bind, would compile and bind
   * the wrong field.
   */
  private FragmentEmailLoginSignUpBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout birthdayButton, @NonNull TextView birthdayTextView,
      @NonNull TextView chooseProfilePhotoTextView, @NonNull RelativeLayout createAccountButton,
      @NonNull EditText emailEditText, @NonNull RadioButton femaleRadioButton,
      @NonNull EditText lastNameEditText, @NonNull RadioButton maleRadioButton,
      @NonNull EditText nameEditText, @NonNull EditText passwordEditText,
      @NonNull ImageView profilePhotoImageView,
      @NonNull RelativeLayout profilePhotoRelativeLayout) {
    this.rootView = rootView;
    this.birthdayButton = birthdayButton;
    this.birthdayTextView = birthdayTextView;
    this.chooseProfilePhotoTextView = chooseProfilePhotoTextView;
    this.createAccountButton = createAccountButton;
    this.emailEditText = emailEditText;
    this.femaleRadioButton = femaleRadioButton;
    this.lastNameEditText = lastNameEditText;
    this.maleRadioButton = maleRadioButton;
    this.nameEditText = nameEditText;
    this.passwordEditText = passwordEditText;
    this.profilePhotoImageView = profilePhotoImageView;
    this.profilePhotoRelativeLayout = profilePhotoRelativeLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and must be attached by the
   * caller.
   */
  @NonNull
  public static FragmentEmailLoginSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailLoginSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; the parent only supplies layout
    // params until it is attached below.
    View root = inflater.inflate(R.layout.fragment_email_login_sign_up, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailLoginSignUpBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported if that view is missing.
    int id;
    // The first missing view breaks out, leaving its id in id for the error message.
    missingId: {
      // Lookups run in alphabetical id order, and only the first missing view is reported. For
      // example, with both emailEditText and passwordEditText gone, the message names
      // emailEditText.
      id = R.id.birthdayButton;
      RelativeLayout birthdayButton = ViewBindings.findChildViewById(rootView, id);
      if (birthdayButton == null) {
        break missingId;
      }

      id = R.id.birthdayTextView;
      TextView birthdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTextView == null) {
        break missingId;
      }

      id = R.id.chooseProfilePhotoTextView;
      TextView chooseProfilePhotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (chooseProfilePhotoTextView == null) {
        break missingId;
      }

      id = R.id.createAccountButton;
      RelativeLayout createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      // The generic lookup casts to EditText on assignment. A view of an unrelated class under
      // this id throws ClassCastException, not the missing-view exception.
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.femaleRadioButton;
      RadioButton femaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleRadioButton == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      EditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.maleRadioButton;
      RadioButton maleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (maleRadioButton == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.profilePhotoImageView;
      ImageView profilePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.profilePhotoRelativeLayout;
      RelativeLayout profilePhotoRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoRelativeLayout == null) {
        break missingId;
      }

      // The cast requires rootView to be a ScrollView. Another root type fails here with
      // ClassCastException, even after all twelve views were found.
      return new FragmentEmailLoginSignUpBinding((ScrollView) rootView, birthdayButton,
          birthdayTextView, chooseProfilePhotoTextView, createAccountButton, emailEditText,
          femaleRadioButton, lastNameEditText, maleRadioButton, nameEditText, passwordEditText,
          profilePhotoImageView, profilePhotoRelativeLayout);
    }
    // Only reached by a break; the message carries the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps a partly bound form out of the caller's hands.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
