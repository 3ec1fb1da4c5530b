/*
 * Gives typed access to the content_my_photos layout: a RelativeLayout root, also exposed as
 * contentMyPhotos, with a ProgressBar, a RecyclerView and a TextView inside it. The inflate
 * overloads create the root and pass it to bind. bind casts the root, looks up the three children
 * in order, and then builds the instance or throws naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentMyPhotosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; bind makes the cast once, up front.
   */
  @NonNull
  public final RelativeLayout contentMyPhotos;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView welcomeTextView;

  /**
   * Private; bind is the only caller, and only after every lookup has succeeded.
   */
  private ContentMyPhotosBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentMyPhotos, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.contentMyPhotos = contentMyPhotos;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent for the root's layout parameters.
   */
  @NonNull
  public static ContentMyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, because then it would return parent instead of this
    // layout's root.
    View root = inflater.inflate(R.layout.content_my_photos, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast comes first here, so a non-RelativeLayout root throws ClassCastException before
   * any child id is checked.
   */
  @NonNull
  public static ContentMyPhotosBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      RelativeLayout contentMyPhotos = (RelativeLayout) rootView;

      // id is set before each lookup. If the RecyclerView is absent, the break leaves id =
      // R.id.recyclerView and welcomeTextView is skipped.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextView == null) {
        break missingId;
      }

      return new ContentMyPhotosBinding((RelativeLayout) rootView, contentMyPhotos, progressBar,
          recyclerView, welcomeTextView);
    }
    // Only reached through a break; getResourceName supplies the package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
