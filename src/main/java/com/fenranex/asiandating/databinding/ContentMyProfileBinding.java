/*
 * Binds a profile editing layout: a RelativeLayout root, a LinearLayout named itemsContainer and
 * five included rows. Each row is wrapped in its own ItemMyProfileEditBinding. Both inflate
 * overloads end in bind, which looks up the ids in a fixed order and builds each row's nested
 * binding as soon as that row's view is found. The first id that is not found stops the walk and
 * becomes the exception message, so a binding is returned only when all six lookups succeed.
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

public final class ContentMyProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each row field holds the ItemMyProfileEditBinding built in bind, not the raw included view.
   */
  @NonNull
  public final ItemMyProfileEditBinding childrenItem;

  @NonNull
  public final ItemMyProfileEditBinding educationItem;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final ItemMyProfileEditBinding lookingForRelationshipItem;

  @NonNull
  public final ItemMyProfileEditBinding maritalStatusItem;

  @NonNull
  public final ItemMyProfileEditBinding occupationItem;

  /**
   * Only bind calls this constructor, so every field is set from a successful lookup and none is
   * null.
   */
  private ContentMyProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemMyProfileEditBinding childrenItem,
      @NonNull ItemMyProfileEditBinding educationItem, @NonNull LinearLayout itemsContainer,
      @NonNull ItemMyProfileEditBinding lookingForRelationshipItem,
      @NonNull ItemMyProfileEditBinding maritalStatusItem,
      @NonNull ItemMyProfileEditBinding occupationItem) {
    this.rootView = rootView;
    this.childrenItem = childrenItem;
    this.educationItem = educationItem;
    this.itemsContainer = itemsContainer;
    this.lookingForRelationshipItem = lookingForRelationshipItem;
    this.maritalStatusItem = maritalStatusItem;
    this.occupationItem = occupationItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is controlled only by the flag below; attachToParent true requires a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.content_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMyProfileBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps past the constructor call to the shared throw. id is reassigned
    // before each lookup, so it names the view that was missing. For example, if childrenItem is
    // found but educationItem is not, id holds R.id.educationItem when the break runs, and the
    // message names educationItem.
    missingId: {
      id = R.id.childrenItem;
      View childrenItem = ViewBindings.findChildViewById(rootView, id);
      if (childrenItem == null) {
        break missingId;
      }
      // The row binding is built before the next lookup, so any exception from
      // ItemMyProfileEditBinding.bind propagates before the later ids are checked.
      ItemMyProfileEditBinding binding_childrenItem = ItemMyProfileEditBinding.bind(childrenItem);

      id = R.id.educationItem;
      View educationItem = ViewBindings.findChildViewById(rootView, id);
      if (educationItem == null) {
        break missingId;
      }
      ItemMyProfileEditBinding binding_educationItem = ItemMyProfileEditBinding.bind(educationItem);

      id = R.id.itemsContainer;
      // itemsContainer is the one plain view in this layout and is stored without a nested
      // binding.
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.lookingForRelationshipItem;
      View lookingForRelationshipItem = ViewBindings.findChildViewById(rootView, id);
      if (lookingForRelationshipItem == null) {
        break missingId;
      }
      ItemMyProfileEditBinding binding_lookingForRelationshipItem = ItemMyProfileEditBinding.bind(
          lookingForRelationshipItem);

      id = R.id.maritalStatusItem;
      View maritalStatusItem = ViewBindings.findChildViewById(rootView, id);
      if (maritalStatusItem == null) {
        break missingId;
      }
      ItemMyProfileEditBinding binding_maritalStatusItem = ItemMyProfileEditBinding.bind(
          maritalStatusItem);

      id = R.id.occupationItem;
      View occupationItem = ViewBindings.findChildViewById(rootView, id);
      if (occupationItem == null) {
        break missingId;
      }
      ItemMyProfileEditBinding binding_occupationItem = ItemMyProfileEditBinding.bind(occupationItem);

      // The cast requires the root to be a RelativeLayout; a root of another type throws
      // ClassCastException here, after all lookups have already succeeded.
      return new ContentMyProfileBinding((RelativeLayout) rootView, binding_childrenItem,
          binding_educationItem, itemsContainer, binding_lookingForRelationshipItem,
          binding_maritalStatusItem, binding_occupationItem);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
