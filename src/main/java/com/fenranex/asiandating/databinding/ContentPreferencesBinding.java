/*
 * Binds the preferences screen, whose RelativeLayout root holds a LinearLayout of included items.
 * Each of the six included items is found by its id and then passed to the bind method of its own
 * binding class. One multi-slider binding covers the age range, and five edit bindings cover
 * children, distance, gender, relationship goal and marital status. The resulting nested bindings
 * are stored as fields, so an item's inner views are reached through that item's binding. Only
 * itemsContainer is exposed as a plain view.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentPreferencesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field holds a nested binding, not a view; its root is the included item found under
   * R.id.ageRangeItem.
   */
  @NonNull
  public final ItemPreferencesMultiSliderBinding ageRangeItem;

  @NonNull
  public final ItemPreferencesEditBinding childrenItem;

  @NonNull
  public final ItemPreferencesEditBinding distanceItem;

  @NonNull
  public final ItemPreferencesEditBinding genderItem;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final ItemPreferencesEditBinding lookingForRelationshipItem;

  @NonNull
  public final ItemPreferencesEditBinding maritalStatusItem;

  private ContentPreferencesBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemPreferencesMultiSliderBinding ageRangeItem,
      @NonNull ItemPreferencesEditBinding childrenItem,
      @NonNull ItemPreferencesEditBinding distanceItem,
      @NonNull ItemPreferencesEditBinding genderItem, @NonNull LinearLayout itemsContainer,
      @NonNull ItemPreferencesEditBinding lookingForRelationshipItem,
      @NonNull ItemPreferencesEditBinding maritalStatusItem) {
    this.rootView = rootView;
    this.ageRangeItem = ageRangeItem;
    this.childrenItem = childrenItem;
    this.distanceItem = distanceItem;
    this.genderItem = genderItem;
    this.itemsContainer = itemsContainer;
    this.lookingForRelationshipItem = lookingForRelationshipItem;
    this.maritalStatusItem = maritalStatusItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps layout params correct while bind still
    // receives the inflated screen root.
    View root = inflater.inflate(R.layout.content_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPreferencesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ageRangeItem;
      // The include is looked up as a plain View because only its id matters at this point; the
      // typed binding comes from the nested bind call that follows.
      View ageRangeItem = ViewBindings.findChildViewById(rootView, id);
      if (ageRangeItem == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight out of this method, without going
      // through the labeled block or its message.
      ItemPreferencesMultiSliderBinding binding_ageRangeItem = ItemPreferencesMultiSliderBinding.bind(ageRangeItem);

      id = R.id.childrenItem;
      View childrenItem = ViewBindings.findChildViewById(rootView, id);
      if (childrenItem == null) {
        break missingId;
      }
      // The same ItemPreferencesEditBinding class serves five includes, so each call yields a
      // separate binding over a different subtree.
      ItemPreferencesEditBinding binding_childrenItem = ItemPreferencesEditBinding.bind(childrenItem);

      id = R.id.distanceItem;
      View distanceItem = ViewBindings.findChildViewById(rootView, id);
      if (distanceItem == null) {
        break missingId;
      }
      ItemPreferencesEditBinding binding_distanceItem = ItemPreferencesEditBinding.bind(distanceItem);

      id = R.id.genderItem;
      View genderItem = ViewBindings.findChildViewById(rootView, id);
      if (genderItem == null) {
        break missingId;
      }
      ItemPreferencesEditBinding binding_genderItem = ItemPreferencesEditBinding.bind(genderItem);

      // itemsContainer is kept as a raw LinearLayout with no nested binding. Lookups run in the
      // order written, so if genderItem and maritalStatusItem were both absent, the error would
      // name genderItem.
      id = R.id.itemsContainer;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.lookingForRelationshipItem;
      View lookingForRelationshipItem = ViewBindings.findChildViewById(rootView, id);
      if (lookingForRelationshipItem == null) {
        break missingId;
      }
      ItemPreferencesEditBinding binding_lookingForRelationshipItem = ItemPreferencesEditBinding.bind(lookingForRelationshipItem);

      id = R.id.maritalStatusItem;
      View maritalStatusItem = ViewBindings.findChildViewById(rootView, id);
      if (maritalStatusItem == null) {
        break missingId;
      }
      ItemPreferencesEditBinding binding_maritalStatusItem = ItemPreferencesEditBinding.bind(maritalStatusItem);

      // The root is cast only after all seven lookups, so a missing item is reported before a
      // wrong root type would be.
      return new ContentPreferencesBinding((RelativeLayout) rootView, binding_ageRangeItem,
          binding_childrenItem, binding_distanceItem, binding_genderItem, itemsContainer,
          binding_lookingForRelationshipItem, binding_maritalStatusItem);
    }
    // id still names the view whose lookup returned null, and its resource name becomes the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
