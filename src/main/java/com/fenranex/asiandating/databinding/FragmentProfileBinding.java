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

/**
 * Binding for fragment_profile: the profile list and the included send-message bar, bound as a
 * nested ItemProfileSendMessageBinding.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ItemProfileSendMessageBinding sendMessageView;

  /**
   * Private. sendMessageView is passed in only after its own bind has succeeded, so all of its
   * child views are already bound.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ItemProfileSendMessageBinding sendMessageView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sendMessageView = sendMessageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's width and height attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; the parent only supplies layout
    // params until it is attached below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported if that view is missing.
    int id;
    // The first missing view breaks out, leaving its id in id for the error message.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The id searched for is the include's id, which ends up on the included layout's root, so
      // the nested bind below receives that root.
      id = R.id.sendMessageView;
      // Looked up as a plain View because it is an included layout, bound below through its own
      // binding class.
      View sendMessageView = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageView == null) {
        break missingId;
      }
      // A view missing inside the included layout throws from ItemProfileSendMessageBinding.bind,
      // not from here.
      ItemProfileSendMessageBinding binding_sendMessageView = ItemProfileSendMessageBinding.bind(
          sendMessageView);

      // Reached only when the list and the nested binding both exist. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new FragmentProfileBinding((RelativeLayout) rootView, recyclerView,
          binding_sendMessageView);
    }
    // Only reached by a break; the message carries the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
