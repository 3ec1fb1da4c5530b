/*
 * Binds one report row: a RelativeLayout root, also stored as containerRelativeLayout, holding
 * four TextViews for title, type, description and creation time plus a preview ImageView. inflate
 * builds the row and passes it to bind, which looks up each child once into final fields so the
 * row's views can be reached again without searching. If a child is absent, bind throws with its
 * resource name.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentReportsListItemReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object that getRoot returns; callers can use either.
   */
  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final TextView createdAtTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView typeTextView;

  private ContentReportsListItemReportBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerRelativeLayout, @NonNull TextView createdAtTextView,
      @NonNull TextView descriptionTextView, @NonNull ImageView previewImageView,
      @NonNull TextView titleTextView, @NonNull TextView typeTextView) {
    this.rootView = rootView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.createdAtTextView = createdAtTextView;
    this.descriptionTextView = descriptionTextView;
    this.previewImageView = previewImageView;
    this.titleTextView = titleTextView;
    this.typeTextView = typeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReportsListItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReportsListItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the row root comes back; addView below runs only when asked and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.content_reports_list_item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReportsListItemReportBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The cast sets no id and cannot break, so every break comes after a lookup has assigned id.
    missingId: {
      // Throws ClassCastException, not the missing-view exception, if the row's root is not a
      // RelativeLayout.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      // The first missing view in this order is reported; for example, previewImageView when the
      // date and description views exist but the image does not.
      id = R.id.createdAtTextView;
      TextView createdAtTextView = ViewBindings.findChildViewById(rootView, id);
      if (createdAtTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.previewImageView;
      ImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      return new ContentReportsListItemReportBinding((RelativeLayout) rootView,
          containerRelativeLayout, createdAtTextView, descriptionTextView, previewImageView,
          titleTextView, typeTextView);
    }
    // id is that of the failed lookup, and getResourceName gives its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
