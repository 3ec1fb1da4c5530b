package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

import io.apptik.widget.MultiSlider;

/**
 * Binding for content_complete_profile, included by activity_complete_profile as content: gender
 * buttons, relationship choices, the age range slider and the birthday row. The button ids are the
 * camelCase names CompleteProfileActivity switches on in onClick.
 */
public final class ContentCompleteProfileBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. It is held privately, so callers reach it only through
   * that method, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field is final and set once in the constructor. Only bind calls the constructor,
   * after a null check on each view, so no field is ever null on a returned binding.
   */
  @NonNull
  public final MultiSlider ageRangeMultiSlider;

  @NonNull
  public final TextView ageRangeTextView;

  /**
   * The ...Button fields are RelativeLayout rows, not Button widgets. Their ids, not their class,
   * mark them as buttons.
   */
  @NonNull
  public final RelativeLayout birthdayButton;

  @NonNull
  public final TextView birthdayTextView;

  @NonNull
  public final RelativeLayout lookingForFemaleButton;

  @NonNull
  public final ImageView lookingForFemaleImageView;

  @NonNull
  public final RelativeLayout lookingForMaleButton;

  @NonNull
  public final ImageView lookingForMaleImageView;

  @NonNull
  public final RelativeLayout toFriendshipAndMeetPeopleButton;

  @NonNull
  public final ImageView toFriendshipAndMeetPeopleImageView;

  @NonNull
  public final TextView toFriendshipAndMeetPeopleTextView;

  @NonNull
  public final RelativeLayout toFunButton;

  @NonNull
  public final ImageView toFunImageView;

  @NonNull
  public final TextView toFunTextView;

  @NonNull
  public final RelativeLayout toIWouldRatherNotSpecifyButton;

  @NonNull
  public final ImageView toIWouldRatherNotSpecifyImageView;

  @NonNull
  public final TextView toIWouldRatherNotSpecifyTextView;

  @NonNull
  public final RelativeLayout toStableRelationshipButton;

  @NonNull
  public final ImageView toStableRelationshipImageView;

  @NonNull
  public final TextView toStableRelationshipTextView;

  @NonNull
  public final RelativeLayout youAreFemaleButton;

  @NonNull
  public final ImageView youAreFemaleImageView;

  @NonNull
  public final RelativeLayout youAreMaleButton;

  @NonNull
  public final ImageView youAreMaleImageView;

  /**
   * Private, so instances come only from bind. The parameter order must match the call at the end
   * of bind. Many arguments share a type, so swapping toFunImageView and
   * toStableRelationshipImageView would compile and bind the wrong widget.
   */
  private ContentCompleteProfileBinding(@NonNull ScrollView rootView,
      @NonNull MultiSlider ageRangeMultiSlider, @NonNull TextView ageRangeTextView,
      @NonNull RelativeLayout birthdayButton, @NonNull TextView birthdayTextView,
      @NonNull RelativeLayout lookingForFemaleButton, @NonNull ImageView lookingForFemaleImageView,
      @NonNull RelativeLayout lookingForMaleButton, @NonNull ImageView lookingForMaleImageView,
      @NonNull RelativeLayout toFriendshipAndMeetPeopleButton,
      @NonNull ImageView toFriendshipAndMeetPeopleImageView,
      @NonNull TextView toFriendshipAndMeetPeopleTextView, @NonNull RelativeLayout toFunButton,
      @NonNull ImageView toFunImageView, @NonNull TextView toFunTextView,
      @NonNull RelativeLayout toIWouldRatherNotSpecifyButton,
      @NonNull ImageView toIWouldRatherNotSpecifyImageView,
      @NonNull TextView toIWouldRatherNotSpecifyTextView,
      @NonNull RelativeLayout toStableRelationshipButton,
      @NonNull ImageView toStableRelationshipImageView,
      @NonNull TextView toStableRelationshipTextView, @NonNull RelativeLayout youAreFemaleButton,
      @NonNull ImageView youAreFemaleImageView, @NonNull RelativeLayout youAreMaleButton,
      @NonNull ImageView youAreMaleImageView) {
    this.rootView = rootView;
    this.ageRangeMultiSlider = ageRangeMultiSlider;
    this.ageRangeTextView = ageRangeTextView;
    this.birthdayButton = birthdayButton;
    this.birthdayTextView = birthdayTextView;
    this.lookingForFemaleButton = lookingForFemaleButton;
    this.lookingForFemaleImageView = lookingForFemaleImageView;
    this.lookingForMaleButton = lookingForMaleButton;
    this.lookingForMaleImageView = lookingForMaleImageView;
    this.toFriendshipAndMeetPeopleButton = toFriendshipAndMeetPeopleButton;
    this.toFriendshipAndMeetPeopleImageView = toFriendshipAndMeetPeopleImageView;
    this.toFriendshipAndMeetPeopleTextView = toFriendshipAndMeetPeopleTextView;
    this.toFunButton = toFunButton;
    this.toFunImageView = toFunImageView;
    this.toFunTextView = toFunTextView;
    this.toIWouldRatherNotSpecifyButton = toIWouldRatherNotSpecifyButton;
    this.toIWouldRatherNotSpecifyImageView = toIWouldRatherNotSpecifyImageView;
    this.toIWouldRatherNotSpecifyTextView = toIWouldRatherNotSpecifyTextView;
    this.toStableRelationshipButton = toStableRelationshipButton;
    this.toStableRelationshipImageView = toStableRelationshipImageView;
    this.toStableRelationshipTextView = toStableRelationshipTextView;
    this.youAreFemaleButton = youAreFemaleButton;
    this.youAreFemaleImageView = youAreFemaleImageView;
    this.youAreMaleButton = youAreMaleButton;
    this.youAreMaleImageView = youAreMaleImageView;
  }

  /**
   * Narrows ViewBinding.getRoot's View to ScrollView, the type the root is cast to in bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and the caller must add it to
   * one itself.
   */
  @NonNull
  public static ContentCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; the parent only supplies layout
    // params until it is attached below.
    View root = inflater.inflate(R.layout.content_complete_profile, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is this layout's root, whether inflate built it or it came from
   * elsewhere.
   */
  @NonNull
  public static ContentCompleteProfileBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported if that view is missing.
    int id;
    // The first missing view breaks out, leaving its id in id for the error message.
    missingId: {
      // Lookups run in field-name order, and only the first missing view is reported. For example,
      // with both ageRangeTextView and birthdayButton gone, the message names ageRangeTextView.
      id = R.id.ageRangeMultiSlider;
      // findChildViewById is generic, so this assignment casts to MultiSlider. A view of another
      // class under this id throws ClassCastException here rather than the missing-view exception.
      MultiSlider ageRangeMultiSlider = ViewBindings.findChildViewById(rootView, id);
      if (ageRangeMultiSlider == null) {
        break missingId;
      }

      id = R.id.ageRangeTextView;
      TextView ageRangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (ageRangeTextView == null) {
        break missingId;
      }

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

      id = R.id.lookingForFemaleButton;
      RelativeLayout lookingForFemaleButton = ViewBindings.findChildViewById(rootView, id);
      if (lookingForFemaleButton == null) {
        break missingId;
      }

      id = R.id.lookingForFemaleImageView;
      ImageView lookingForFemaleImageView = ViewBindings.findChildViewById(rootView, id);
      if (lookingForFemaleImageView == null) {
        break missingId;
      }

      id = R.id.lookingForMaleButton;
      RelativeLayout lookingForMaleButton = ViewBindings.findChildViewById(rootView, id);
      if (lookingForMaleButton == null) {
        break missingId;
      }

      id = R.id.lookingForMaleImageView;
      ImageView lookingForMaleImageView = ViewBindings.findChildViewById(rootView, id);
      if (lookingForMaleImageView == null) {
        break missingId;
      }

      id = R.id.toFriendshipAndMeetPeopleButton;
      RelativeLayout toFriendshipAndMeetPeopleButton = ViewBindings.findChildViewById(rootView, id);
      if (toFriendshipAndMeetPeopleButton == null) {
        break missingId;
      }

      id = R.id.toFriendshipAndMeetPeopleImageView;
      ImageView toFriendshipAndMeetPeopleImageView = ViewBindings.findChildViewById(rootView, id);
      if (toFriendshipAndMeetPeopleImageView == null) {
        break missingId;
      }

      id = R.id.toFriendshipAndMeetPeopleTextView;
      TextView toFriendshipAndMeetPeopleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toFriendshipAndMeetPeopleTextView == null) {
        break missingId;
      }

      id = R.id.toFunButton;
      RelativeLayout toFunButton = ViewBindings.findChildViewById(rootView, id);
      if (toFunButton == null) {
        break missingId;
      }

      id = R.id.toFunImageView;
      ImageView toFunImageView = ViewBindings.findChildViewById(rootView, id);
      if (toFunImageView == null) {
        break missingId;
      }

      id = R.id.toFunTextView;
      TextView toFunTextView = ViewBindings.findChildViewById(rootView, id);
      if (toFunTextView == null) {
        break missingId;
      }

      id = R.id.toIWouldRatherNotSpecifyButton;
      RelativeLayout toIWouldRatherNotSpecifyButton = ViewBindings.findChildViewById(rootView, id);
      if (toIWouldRatherNotSpecifyButton == null) {
        break missingId;
      }

      id = R.id.toIWouldRatherNotSpecifyImageView;
      ImageView toIWouldRatherNotSpecifyImageView = ViewBindings.findChildViewById(rootView, id);
      if (toIWouldRatherNotSpecifyImageView == null) {
        break missingId;
      }

      id = R.id.toIWouldRatherNotSpecifyTextView;
      TextView toIWouldRatherNotSpecifyTextView = ViewBindings.findChildViewById(rootView, id);
      if (toIWouldRatherNotSpecifyTextView == null) {
        break missingId;
      }

      id = R.id.toStableRelationshipButton;
      RelativeLayout toStableRelationshipButton = ViewBindings.findChildViewById(rootView, id);
      if (toStableRelationshipButton == null) {
        break missingId;
      }

      id = R.id.toStableRelationshipImageView;
      ImageView toStableRelationshipImageView = ViewBindings.findChildViewById(rootView, id);
      if (toStableRelationshipImageView == null) {
        break missingId;
      }

      id = R.id.toStableRelationshipTextView;
      TextView toStableRelationshipTextView = ViewBindings.findChildViewById(rootView, id);
      if (toStableRelationshipTextView == null) {
        break missingId;
      }

      id = R.id.youAreFemaleButton;
      RelativeLayout youAreFemaleButton = ViewBindings.findChildViewById(rootView, id);
      if (youAreFemaleButton == null) {
        break missingId;
      }

      id = R.id.youAreFemaleImageView;
      ImageView youAreFemaleImageView = ViewBindings.findChildViewById(rootView, id);
      if (youAreFemaleImageView == null) {
        break missingId;
      }

      id = R.id.youAreMaleButton;
      RelativeLayout youAreMaleButton = ViewBindings.findChildViewById(rootView, id);
      if (youAreMaleButton == null) {
        break missingId;
      }

      // Last of the twenty-four lookups; getting past it means every view was found.
      id = R.id.youAreMaleImageView;
      ImageView youAreMaleImageView = ViewBindings.findChildViewById(rootView, id);
      if (youAreMaleImageView == null) {
        break missingId;
      }

      // The cast requires rootView to be a ScrollView. Another view holding all these ids still
      // passes every lookup and then fails here with ClassCastException.
      return new ContentCompleteProfileBinding((ScrollView) rootView, ageRangeMultiSlider,
          ageRangeTextView, birthdayButton, birthdayTextView, lookingForFemaleButton,
          lookingForFemaleImageView, lookingForMaleButton, lookingForMaleImageView,
          toFriendshipAndMeetPeopleButton, toFriendshipAndMeetPeopleImageView,
          toFriendshipAndMeetPeopleTextView, toFunButton, toFunImageView, toFunTextView,
          toIWouldRatherNotSpecifyButton, toIWouldRatherNotSpecifyImageView,
          toIWouldRatherNotSpecifyTextView, toStableRelationshipButton,
          toStableRelationshipImageView, toStableRelationshipTextView, youAreFemaleButton,
          youAreFemaleImageView, youAreMaleButton, youAreMaleImageView);
    }
    // Only reached by a break; the message carries the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never hold a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
