/*
 * Binds a profile display layout with a RelativeLayout root. It holds two TextViews for a name and
 * a description, a last-active TextView, a photos RecyclerView and a nativeAdContainer. It also
 * has five pairs of a LinearLayout container and an included row wrapped in
 * ItemPreferencesInfoBinding. Both inflate overloads end in bind, which walks all seventeen ids in
 * a fixed order and builds each row's nested binding as soon as that row's view is found. The
 * first id not found stops the walk and is named in the thrown exception, so a partially filled
 * binding is never returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentNewProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each container field sits beside its matching row field. The container is a plain
   * LinearLayout, while the row is the ItemPreferencesInfoBinding built in bind.
   */
  @NonNull
  public final LinearLayout childrenContainer;

  /**
   * Holds a nested binding, not the raw included view.
   */
  @NonNull
  public final ItemPreferencesInfoBinding childrenItem;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final LinearLayout educationContainer;

  @NonNull
  public final ItemPreferencesInfoBinding educationItem;

  @NonNull
  public final TextView lastActiveAtTextView;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final ItemPreferencesInfoBinding locationItem;

  @NonNull
  public final LinearLayout lookingForContainer;

  @NonNull
  public final ItemPreferencesInfoBinding lookingForItem;

  @NonNull
  public final LinearLayout maritalStatusContainer;

  @NonNull
  public final ItemPreferencesInfoBinding maritalStatusItem;

  /**
   * nativeAdContainer is a plain LinearLayout with no paired row binding.
   */
  @NonNull
  public final LinearLayout nativeAdContainer;

  @NonNull
  public final LinearLayout occupationContainer;

  @NonNull
  public final ItemPreferencesInfoBinding occupationItem;

  /**
   * The photo list is found by id like the other children, and it is the last lookup in bind.
   */
  @NonNull
  public final RecyclerView profilePhotosRecyclerView;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no field is null. The
   * argument order must match the field order, because several parameters share a type.
   */
  private ContentNewProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout childrenContainer, @NonNull ItemPreferencesInfoBinding childrenItem,
      @NonNull TextView descriptionTextView, @NonNull TextView displayNameTextView,
      @NonNull LinearLayout educationContainer, @NonNull ItemPreferencesInfoBinding educationItem,
      @NonNull TextView lastActiveAtTextView, @NonNull LinearLayout locationContainer,
      @NonNull ItemPreferencesInfoBinding locationItem, @NonNull LinearLayout lookingForContainer,
      @NonNull ItemPreferencesInfoBinding lookingForItem,
      @NonNull LinearLayout maritalStatusContainer,
      @NonNull ItemPreferencesInfoBinding maritalStatusItem,
      @NonNull LinearLayout nativeAdContainer, @NonNull LinearLayout occupationContainer,
      @NonNull ItemPreferencesInfoBinding occupationItem,
      @NonNull RecyclerView profilePhotosRecyclerView) {
    this.rootView = rootView;
    this.childrenContainer = childrenContainer;
    this.childrenItem = childrenItem;
    this.descriptionTextView = descriptionTextView;
    this.displayNameTextView = displayNameTextView;
    this.educationContainer = educationContainer;
    this.educationItem = educationItem;
    this.lastActiveAtTextView = lastActiveAtTextView;
    this.locationContainer = locationContainer;
    this.locationItem = locationItem;
    this.lookingForContainer = lookingForContainer;
    this.lookingForItem = lookingForItem;
    this.maritalStatusContainer = maritalStatusContainer;
    this.maritalStatusItem = maritalStatusItem;
    this.nativeAdContainer = nativeAdContainer;
    this.occupationContainer = occupationContainer;
    this.occupationItem = occupationItem;
    this.profilePhotosRecyclerView = profilePhotosRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own. parent only supplies layout parameters, and a true
    // flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.content_new_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNewProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block to the shared throw. id is reassigned before
    // every lookup so it always names the view being checked. For example, if every view up to
    // displayNameTextView is found but educationContainer is not, id holds R.id.educationContainer
    // at the break.
    missingId: {
      // Each container is looked up just before its matching row, so a missing container is
      // reported before the row is checked.
      id = R.id.childrenContainer;
      LinearLayout childrenContainer = ViewBindings.findChildViewById(rootView, id);
      if (childrenContainer == null) {
        break missingId;
      }

      id = R.id.childrenItem;
      View childrenItem = ViewBindings.findChildViewById(rootView, id);
      if (childrenItem == null) {
        break missingId;
      }
      // The row binding is built before the next lookup. Any exception from
      // ItemPreferencesInfoBinding.bind therefore propagates before later ids are checked, and it
      // is not turned into the missing-id message below.
      ItemPreferencesInfoBinding binding_childrenItem = ItemPreferencesInfoBinding.bind(childrenItem);

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.displayNameTextView;
      TextView displayNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (displayNameTextView == null) {
        break missingId;
      }

      id = R.id.educationContainer;
      LinearLayout educationContainer = ViewBindings.findChildViewById(rootView, id);
      if (educationContainer == null) {
        break missingId;
      }

      id = R.id.educationItem;
      View educationItem = ViewBindings.findChildViewById(rootView, id);
      if (educationItem == null) {
        break missingId;
      }
      // Same pattern for the education row: find the included view, then wrap it at once.
      ItemPreferencesInfoBinding binding_educationItem = ItemPreferencesInfoBinding.bind(educationItem);

      id = R.id.lastActiveAtTextView;
      TextView lastActiveAtTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastActiveAtTextView == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      LinearLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.locationItem;
      View locationItem = ViewBindings.findChildViewById(rootView, id);
      if (locationItem == null) {
        break missingId;
      }
      // The location row follows the same find-then-wrap order as the other rows.
      ItemPreferencesInfoBinding binding_locationItem = ItemPreferencesInfoBinding.bind(locationItem);

      id = R.id.lookingForContainer;
      LinearLayout lookingForContainer = ViewBindings.findChildViewById(rootView, id);
      if (lookingForContainer == null) {
        break missingId;
      }

      id = R.id.lookingForItem;
      View lookingForItem = ViewBindings.findChildViewById(rootView, id);
      if (lookingForItem == null) {
        break missingId;
      }
      ItemPreferencesInfoBinding binding_lookingForItem = ItemPreferencesInfoBinding.bind(lookingForItem);

      id = R.id.maritalStatusContainer;
      LinearLayout maritalStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (maritalStatusContainer == null) {
        break missingId;
      }

      id = R.id.maritalStatusItem;
      View maritalStatusItem = ViewBindings.findChildViewById(rootView, id);
      if (maritalStatusItem == null) {
        break missingId;
      }
      ItemPreferencesInfoBinding binding_maritalStatusItem = ItemPreferencesInfoBinding.bind(maritalStatusItem);

      // nativeAdContainer is a plain lookup with no nested binding. It still counts as required,
      // so its absence throws like any other.
      id = R.id.nativeAdContainer;
      LinearLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.occupationContainer;
      LinearLayout occupationContainer = ViewBindings.findChildViewById(rootView, id);
      if (occupationContainer == null) {
        break missingId;
      }

      id = R.id.occupationItem;
      View occupationItem = ViewBindings.findChildViewById(rootView, id);
      if (occupationItem == null) {
        break missingId;
      }
      // This is the last of the five row bindings; only the photo list lookup remains after it.
      ItemPreferencesInfoBinding binding_occupationItem = ItemPreferencesInfoBinding.bind(occupationItem);

      id = R.id.profilePhotosRecyclerView;
      RecyclerView profilePhotosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotosRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another type throws ClassCastException here, after all
      // seventeen lookups have already succeeded. The argument order mirrors the constructor
      // parameters.
      return new ContentNewProfileBinding((RelativeLayout) rootView, childrenContainer,
          binding_childrenItem, descriptionTextView, displayNameTextView, educationContainer,
          binding_educationItem, lastActiveAtTextView, locationContainer, binding_locationItem,
          lookingForContainer, binding_lookingForItem, maritalStatusContainer,
          binding_maritalStatusItem, nativeAdContainer, occupationContainer, binding_occupationItem,
          profilePhotosRecyclerView);
    }
    // getResourceName gives the package-qualified name of whichever id failed last, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
