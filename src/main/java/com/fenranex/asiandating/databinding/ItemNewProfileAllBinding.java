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

/**
 * Binding for item_new_profile_all; each info section has a LinearLayout container plus an included
 * item_preferences_info row bound as ItemPreferencesInfoBinding, alongside the name, last-active
 * text, follow button, ad container and photo grid.
 */
public final class ItemNewProfileAllBinding implements ViewBinding {
  /**
   * The root LinearLayout of item_new_profile_all, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout childrenContainer;

  /**
   * Each xxxItem field holds the included row's binding rather than a View, so the row's own views
   * are reached through it; the matching xxxContainer is a separate view in this layout.
   */
  @NonNull
  public final ItemPreferencesInfoBinding childrenItem;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final LinearLayout educationContainer;

  @NonNull
  public final ItemPreferencesInfoBinding educationItem;

  @NonNull
  public final RelativeLayout followButton;

  @NonNull
  public final TextView followerButtonTextView;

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

  @NonNull
  public final LinearLayout nativeAdContainer;

  @NonNull
  public final LinearLayout occupationContainer;

  @NonNull
  public final ItemPreferencesInfoBinding occupationItem;

  @NonNull
  public final RecyclerView profilePhotosRecyclerView;

  @NonNull
  public final LinearLayout reportUserContainer;

  @NonNull
  public final ItemPreferencesInfoBinding reportUserItem;

  /**
   * Private: instances come only from bind, which has already checked every view for null, so no
   * field is ever null.
   */
  private ItemNewProfileAllBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childrenContainer, @NonNull ItemPreferencesInfoBinding childrenItem,
      @NonNull TextView displayNameTextView, @NonNull LinearLayout educationContainer,
      @NonNull ItemPreferencesInfoBinding educationItem, @NonNull RelativeLayout followButton,
      @NonNull TextView followerButtonTextView, @NonNull TextView lastActiveAtTextView,
      @NonNull LinearLayout locationContainer, @NonNull ItemPreferencesInfoBinding locationItem,
      @NonNull LinearLayout lookingForContainer, @NonNull ItemPreferencesInfoBinding lookingForItem,
      @NonNull LinearLayout maritalStatusContainer,
      @NonNull ItemPreferencesInfoBinding maritalStatusItem,
      @NonNull LinearLayout nativeAdContainer, @NonNull LinearLayout occupationContainer,
      @NonNull ItemPreferencesInfoBinding occupationItem,
      @NonNull RecyclerView profilePhotosRecyclerView, @NonNull LinearLayout reportUserContainer,
      @NonNull ItemPreferencesInfoBinding reportUserItem) {
    this.rootView = rootView;
    this.childrenContainer = childrenContainer;
    this.childrenItem = childrenItem;
    this.displayNameTextView = displayNameTextView;
    this.educationContainer = educationContainer;
    this.educationItem = educationItem;
    this.followButton = followButton;
    this.followerButtonTextView = followerButtonTextView;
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
    this.reportUserContainer = reportUserContainer;
    this.reportUserItem = reportUserItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewProfileAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to resolve them against, so
    // the caller supplies layout params when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewProfileAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; the parent only supplies layout
    // params until it is attached below.
    View root = inflater.inflate(R.layout.item_new_profile_all, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    // Throws NullPointerException naming the first required view that is missing.
    return bind(root);
  }

  /**
   * rootView must be the root of item_new_profile_all, a LinearLayout, and every listed id must be
   * found beneath it.
   */
  @NonNull
  public static ItemNewProfileAllBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported if that view is missing.
    int id;
    // The first missing view breaks out, leaving its id in id for the error message.
    missingId: {
      // Lookups run in alphabetical order of id name, and that order decides which view is
      // reported when several are missing.
      id = R.id.childrenContainer;
      LinearLayout childrenContainer = ViewBindings.findChildViewById(rootView, id);
      if (childrenContainer == null) {
        break missingId;
      }

      id = R.id.childrenItem;
      // Looked up as a plain View because it is an included layout, bound below through its own
      // binding class.
      View childrenItem = ViewBindings.findChildViewById(rootView, id);
      if (childrenItem == null) {
        break missingId;
      }
      // A view missing inside the included layout throws from ItemPreferencesInfoBinding.bind, not
      // from here.
      ItemPreferencesInfoBinding binding_childrenItem = ItemPreferencesInfoBinding.bind(
          childrenItem);

      // An included row is bound before the next lookup, so an error inside that row is thrown
      // before a later missing top-level view is reported.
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
      // Looked up as a plain View because it is an included layout, bound below through its own
      // binding class.
      View educationItem = ViewBindings.findChildViewById(rootView, id);
      if (educationItem == null) {
        break missingId;
      }
      // A view missing inside the included layout throws from ItemPreferencesInfoBinding.bind, not
      // from here.
      ItemPreferencesInfoBinding binding_educationItem = ItemPreferencesInfoBinding.bind(
          educationItem);

      id = R.id.followButton;
      RelativeLayout followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.followerButtonTextView;
      TextView followerButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (followerButtonTextView == null) {
        break missingId;
      }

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
      // Looked up as a plain View because it is an included layout, bound below through its own
      // binding class.
      View locationItem = ViewBindings.findChildViewById(rootView, id);
      if (locationItem == null) {
        break missingId;
      }
      // A view missing inside the included layout throws from ItemPreferencesInfoBinding.bind, not
      // from here.
      ItemPreferencesInfoBinding binding_locationItem = ItemPreferencesInfoBinding.bind(
          locationItem);

      id = R.id.lookingForContainer;
      LinearLayout lookingForContainer = ViewBindings.findChildViewById(rootView, id);
      if (lookingForContainer == null) {
        break missingId;
      }

      id = R.id.lookingForItem;
      // Looked up as a plain View because it is an included layout, bound below through its own
      // binding class.
      View lookingForItem = ViewBindings.findChildViewById(rootView, id);
      if (lookingForItem == null) {
        break missingId;
      }
      // A view missing inside the included layout throws from ItemPreferencesInfoBinding.bind, not
      // from here.
      ItemPreferencesInfoBinding binding_lookingForItem = ItemPreferencesInfoBinding.bind(
          lookingForItem);

      id = R.id.maritalStatusContainer;
      LinearLayout maritalStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (maritalStatusContainer == null) {
        break missingId;
      }

      id = R.id.maritalStatusItem;
      // Looked up as a plain View because it is an included layout, bound below through its own
      // binding class.
      View maritalStatusItem = ViewBindings.findChildViewById(rootView, id);
      if (maritalStatusItem == null) {
        break missingId;
      }
      // A view missing inside the included layout throws from ItemPreferencesInfoBinding.bind, not
      // from here.
      ItemPreferencesInfoBinding binding_maritalStatusItem = ItemPreferencesInfoBinding.bind(
          maritalStatusItem);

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
      // Looked up as a plain View because it is an included layout, bound below through its own
      // binding class.
      View occupationItem = ViewBindings.findChildViewById(rootView, id);
      if (occupationItem == null) {
        break missingId;
      }
      // A view missing inside the included layout throws from ItemPreferencesInfoBinding.bind, not
      // from here.
      ItemPreferencesInfoBinding binding_occupationItem = ItemPreferencesInfoBinding.bind(
          occupationItem);

      id = R.id.profilePhotosRecyclerView;
      RecyclerView profilePhotosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotosRecyclerView == null) {
        break missingId;
      }

      id = R.id.reportUserContainer;
      LinearLayout reportUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportUserContainer == null) {
        break missingId;
      }

      id = R.id.reportUserItem;
      // Looked up as a plain View because it is an included layout, bound below through its own
      // binding class.
      View reportUserItem = ViewBindings.findChildViewById(rootView, id);
      if (reportUserItem == null) {
        break missingId;
      }
      // A view missing inside the included layout throws from ItemPreferencesInfoBinding.bind, not
      // from here.
      ItemPreferencesInfoBinding binding_reportUserItem = ItemPreferencesInfoBinding.bind(
          reportUserItem);

      // The cast runs only after every lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException only when no view is missing.
      return new ItemNewProfileAllBinding((LinearLayout) rootView, childrenContainer,
          binding_childrenItem, displayNameTextView, educationContainer, binding_educationItem,
          followButton, followerButtonTextView, lastActiveAtTextView, locationContainer,
          binding_locationItem, lookingForContainer, binding_lookingForItem, maritalStatusContainer,
          binding_maritalStatusItem, nativeAdContainer, occupationContainer, binding_occupationItem,
          profilePhotosRecyclerView, reportUserContainer, binding_reportUserItem);
    }
    // Only reached by a break; the message carries the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message has the form "Missing required view with ID:
    // com.fenranex.asiandating:id/childrenContainer", since getResourceName returns
    // package:type/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
