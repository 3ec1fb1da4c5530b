/*
 * Binds a feed layout with a RelativeLayout root. It holds a RecyclerView, a SwipeRefreshLayout, a
 * LinearLayout named welcomeContainer and a TextView named welcomeTextView. Both inflate overloads
 * funnel into bind. bind finds the four children in that order and returns a binding only when all
 * are present. Otherwise it throws an exception naming the first id that was not found.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentNewsFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout welcomeContainer;

  @NonNull
  public final TextView welcomeTextView;

  private ContentNewsFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout welcomeContainer, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.welcomeContainer = welcomeContainer;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the view detached, and its root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the flag below; passing true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.content_news_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNewsFeedBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the shared throw. id is set before
    // each lookup so it names the view being checked. For example, if recyclerView and
    // swipeRefreshLayout are found but welcomeContainer is not, id holds R.id.welcomeContainer at
    // the break.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // welcomeContainer and welcomeTextView are looked up separately, and each is required.
      id = R.id.welcomeContainer;
      LinearLayout welcomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (welcomeContainer == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException after
      // all four lookups have succeeded.
      return new ContentNewsFeedBinding((RelativeLayout) rootView, recyclerView, swipeRefreshLayout,
          welcomeContainer, welcomeTextView);
    }
    // The exception text uses the package-qualified resource name of the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
