package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

/**
 * Binding for activity_complete_profile: the CoordinatorLayout root (also found by id
 * coordinatorLayout for snackbars), the continue button and the included content_complete_profile
 * form bound as a nested ContentCompleteProfileBinding.
 */
public final class ActivityCompleteProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view as coordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The form's own views are reached through this nested binding.
   */
  @NonNull
  public final ContentCompleteProfileBinding content;

  @NonNull
  public final RelativeLayout continueButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Private: instances come only from inflate or bind, which find every view first.
   */
  private ActivityCompleteProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentCompleteProfileBinding content, @NonNull RelativeLayout continueButton,
      @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.content = content;
    this.continueButton = continueButton;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; the parent only supplies layout
    // params until it is attached below.
    View root = inflater.inflate(R.layout.activity_complete_profile, parent, false);
    // When attached, the root is already a child of parent when the binding is returned.
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree of this layout, such as one passed to setContentView. Throws
   * NullPointerException naming the first missing view.
   */
  @NonNull
  public static ActivityCompleteProfileBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported if that view is missing.
    int id;
    // The first missing view breaks out, leaving its id in id for the error message.
    missingId: {
      id = R.id.content;
      // Looked up as a plain View because it is an included layout, bound below through its own
      // binding class.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // A view missing inside the included layout throws from ContentCompleteProfileBinding.bind,
      // not from here.
      ContentCompleteProfileBinding binding_content = ContentCompleteProfileBinding.bind(content);

      id = R.id.continueButton;
      // findChildViewById searches below the root, not the root itself.
      RelativeLayout continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // coordinatorLayout is the root itself, so it needs no lookup; the cast throws if the root is
      // not a CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // The root is passed twice, so rootView and coordinatorLayout hold the same view.
      return new ActivityCompleteProfileBinding((CoordinatorLayout) rootView, binding_content,
          continueButton, coordinatorLayout);
    }
    // Only reached by a break; the message carries the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without continueButton throws "Missing required view with ID:
    // com.fenranex.asiandating:id/continueButton".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
