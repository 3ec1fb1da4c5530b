/*
 * Binds the photos gallery layout: the RelativeLayout root, a progress bar, a HackyViewPager and a
 * welcome text view. inflate builds the view tree and passes it to bind, which checks the three
 * children in order and throws a NullPointerException naming the first one missing.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;
import com.fenranex.asiandating.libs.views.HackyViewPager;

public final class ContentConversationPhotosGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root itself, because the child lookup
   * never matches the root.
   */
  @NonNull
  public final RelativeLayout contentPhotosGallery;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public final TextView welcomeTextView;

  private ContentConversationPhotosGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentPhotosGallery, @NonNull ProgressBar progressBar,
      @NonNull HackyViewPager viewPager, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.contentPhotosGallery = contentPhotosGallery;
    this.progressBar = progressBar;
    this.viewPager = viewPager;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConversationPhotosGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationPhotosGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attachment happens below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.content_conversation_photos_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationPhotosGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken directly rather than looked up, so a root of another type fails with a
      // ClassCastException before any ID is checked.
      RelativeLayout contentPhotosGallery = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The lookup's type comes from this variable, so a view with this ID of another type would
      // throw a ClassCastException at this assignment.
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextView == null) {
        break missingId;
      }

      return new ContentConversationPhotosGalleryBinding((RelativeLayout) rootView,
          contentPhotosGallery, progressBar, viewPager, welcomeTextView);
    }
    // Here id holds whichever lookup broke out, such as viewPager when the progress bar was found
    // but the pager was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
