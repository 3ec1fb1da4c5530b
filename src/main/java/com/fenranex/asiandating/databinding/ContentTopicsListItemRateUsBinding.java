package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

/**
 * Binding for the rate-us row of the conversation lists: a title and the two answers, yes and no.
 */
public final class ContentTopicsListItemRateUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * noButton and yesButton are TextViews despite their names. Their ids, not their class, mark
   * them as answers.
   */
  @NonNull
  public final TextView noButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView yesButton;

  /**
   * The three TextViews share a type, so swapping two arguments here or in bind would compile and
   * mislabel the answers.
   */
  private ContentTopicsListItemRateUsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noButton, @NonNull TextView titleTextView, @NonNull TextView yesButton) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.titleTextView = titleTextView;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a list; the caller attaches it.
   */
  @NonNull
  public static ContentTopicsListItemRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTopicsListItemRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; the parent only supplies layout
    // params until it is attached below.
    View root = inflater.inflate(R.layout.content_topics_list_item_rate_us, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTopicsListItemRateUsBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported if that view is missing.
    int id;
    // The first missing view breaks out, leaving its id in id for the error message.
    missingId: {
      // noButton is looked up first, so if both answers are missing, the error names noButton.
      id = R.id.noButton;
      TextView noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.yesButton;
      TextView yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The cast requires this layout's LinearLayout root, otherwise ClassCastException.
      return new ContentTopicsListItemRateUsBinding((LinearLayout) rootView, noButton,
          titleTextView, yesButton);
    }
    // Only reached by a break; the message carries the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
