package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

/**
 * Binding for fragment_like_or_not_discovery: the swipe card stack inside a refresh layout, the yes
 * and no buttons, the welcome text and the native ad containers.
 */
public final class FragmentLikeOrNotDiscoveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout nativeAdContainer;

  @NonNull
  public final RelativeLayout nativeAdParentContainer;

  @NonNull
  public final RelativeLayout noButton;

  @NonNull
  public final SwipeFlingAdapterView swipeFlingAdapterView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView welcomeTextView;

  @NonNull
  public final RelativeLayout yesButton;

  /**
   * Private; bind is the only caller and passes only views it has checked, so all seven fields are
   * non-null.
   */
  private FragmentLikeOrNotDiscoveryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout nativeAdContainer, @NonNull RelativeLayout nativeAdParentContainer,
      @NonNull RelativeLayout noButton, @NonNull SwipeFlingAdapterView swipeFlingAdapterView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView welcomeTextView,
      @NonNull RelativeLayout yesButton) {
    this.rootView = rootView;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeAdParentContainer = nativeAdParentContainer;
    this.noButton = noButton;
    this.swipeFlingAdapterView = swipeFlingAdapterView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.welcomeTextView = welcomeTextView;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikeOrNotDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout root's width and height attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikeOrNotDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; the parent only supplies layout
    // params until it is attached below.
    View root = inflater.inflate(R.layout.fragment_like_or_not_discovery, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikeOrNotDiscoveryBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported if that view is missing.
    int id;
    // The first missing view breaks out, leaving its id in id for the error message.
    missingId: {
      // The lookup order decides which id is reported. If several views are missing, only the
      // first in this order appears in the message, starting with nativeAdContainer.
      id = R.id.nativeAdContainer;
      LinearLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.nativeAdParentContainer;
      RelativeLayout nativeAdParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdParentContainer == null) {
        break missingId;
      }

      id = R.id.noButton;
      RelativeLayout noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      // The result is cast to SwipeFlingAdapterView on assignment. A view with this id but another
      // type throws ClassCastException rather than taking the missing-view path.
      id = R.id.swipeFlingAdapterView;
      SwipeFlingAdapterView swipeFlingAdapterView = ViewBindings.findChildViewById(rootView, id);
      if (swipeFlingAdapterView == null) {
        break missingId;
      }

      // Every view is searched for from the root by id, so moving the card stack in or out of this
      // refresh layout does not change the lookups.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextView == null) {
        break missingId;
      }

      id = R.id.yesButton;
      RelativeLayout yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // All seven views are non-null here. The cast throws ClassCastException if the layout root
      // changes from RelativeLayout.
      return new FragmentLikeOrNotDiscoveryBinding((RelativeLayout) rootView, nativeAdContainer,
          nativeAdParentContainer, noButton, swipeFlingAdapterView, swipeRefreshLayout,
          welcomeTextView, yesButton);
    }
    // Only reached by a break; the message carries the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
