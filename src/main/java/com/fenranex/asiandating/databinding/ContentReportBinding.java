/*
 * Binds a report screen layout: a RelativeLayout root, also stored as contentReport, that contains
 * a RecyclerView. inflate builds the tree and passes it to bind, which finds the list once and
 * throws with its resource name if it is absent.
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

public final class ContentReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root; bind sets it by a cast rather than finding it by id.
   */
  @NonNull
  public final RelativeLayout contentReport;

  @NonNull
  public final RecyclerView reportRecyclerView;

  private ContentReportBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentReport, @NonNull RecyclerView reportRecyclerView) {
    this.rootView = rootView;
    this.contentReport = contentReport;
    this.reportRecyclerView = reportRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the new root; attaching happens by hand
    // below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.content_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReportBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Done before any id is set, but it cannot break, so id is always assigned by the lookup
      // below before the error path reads it.
      RelativeLayout contentReport = (RelativeLayout) rootView;

      // The only lookup that can fail, so a thrown message names report_recycler_view.
      id = R.id.report_recycler_view;
      RecyclerView reportRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reportRecyclerView == null) {
        break missingId;
      }

      return new ContentReportBinding((RelativeLayout) rootView, contentReport, reportRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
