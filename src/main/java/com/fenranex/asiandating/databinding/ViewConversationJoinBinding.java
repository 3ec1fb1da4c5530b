/*
 * Binds the view_conversation_join layout: a RelativeLayout root, also exposed as
 * joinGroupContainerRelativeLayout, that contains a button container and a title TextView. bind
 * casts the root and looks up the two children by ID in order, throwing a NullPointerException
 * naming the first one that is absent; otherwise every field is non-null.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ViewConversationJoinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root rather than looking it up by ID.
   */
  @NonNull
  public final RelativeLayout joinGroupContainerRelativeLayout;

  @NonNull
  public final RelativeLayout joinMeGroupButtonRelativeLayout;

  @NonNull
  public final TextView joinMeGroupTitleTextView;

  private ViewConversationJoinBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout joinGroupContainerRelativeLayout,
      @NonNull RelativeLayout joinMeGroupButtonRelativeLayout,
      @NonNull TextView joinMeGroupTitleTextView) {
    this.rootView = rootView;
    this.joinGroupContainerRelativeLayout = joinGroupContainerRelativeLayout;
    this.joinMeGroupButtonRelativeLayout = joinMeGroupButtonRelativeLayout;
    this.joinMeGroupTitleTextView = joinMeGroupTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConversationJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConversationJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching happens below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_conversation_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConversationJoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a wrong root type throws ClassCastException even if
      // children are also missing.
      RelativeLayout joinGroupContainerRelativeLayout = (RelativeLayout) rootView;

      id = R.id.join_me_group_button_relative_layout;
      // findChildViewById searches below the root and returns null when no view with this ID
      // exists, which triggers the break.
      RelativeLayout joinMeGroupButtonRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinMeGroupButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.join_me_group_title_text_view;
      TextView joinMeGroupTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (joinMeGroupTitleTextView == null) {
        break missingId;
      }

      return new ViewConversationJoinBinding((RelativeLayout) rootView,
          joinGroupContainerRelativeLayout, joinMeGroupButtonRelativeLayout,
          joinMeGroupTitleTextView);
    }
    // id still holds the last ID tried, for example join_me_group_title_text_view when the button
    // was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
