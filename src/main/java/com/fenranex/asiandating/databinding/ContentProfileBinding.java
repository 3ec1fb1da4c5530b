/*
 * Wraps the views of the content_profile layout in one object, so callers reach the profile list
 * and a nested send-message section through fields instead of id lookups. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up each required child and runs the
 * private constructor only once every one is found. A missing child ends in a NullPointerException
 * that names its resource. The root RelativeLayout is exposed both through getRoot and as
 * contentProfile.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentProfile;

  @NonNull
  public final RecyclerView profileRecyclerView;

  /**
   * Holds a second binding made from the child with id sendMessageView, so that child's own views
   * are reached through this object.
   */
  @NonNull
  public final ItemProfileSendMessageBinding sendMessageView;

  private ContentProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentProfile, @NonNull RecyclerView profileRecyclerView,
      @NonNull ItemProfileSendMessageBinding sendMessageView) {
    this.rootView = rootView;
    this.contentProfile = contentProfile;
    this.profileRecyclerView = profileRecyclerView;
    this.sendMessageView = sendMessageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply the root's layout
    // parameters without adding it; the add happens below only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself is the contentProfile view, so this cast throws ClassCastException unless
      // the layout's top element is a RelativeLayout.
      RelativeLayout contentProfile = (RelativeLayout) rootView;

      id = R.id.profile_recycler_view;
      RecyclerView profileRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (profileRecyclerView == null) {
        break missingId;
      }

      id = R.id.sendMessageView;
      View sendMessageView = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageView == null) {
        break missingId;
      }
      ItemProfileSendMessageBinding binding_sendMessageView = ItemProfileSendMessageBinding.bind(sendMessageView);

      // rootView is passed twice because it is both the binding root and the contentProfile field.
      return new ContentProfileBinding((RelativeLayout) rootView, contentProfile,
          profileRecyclerView, binding_sendMessageView);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id has no resource
    // entry, and that exception would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
