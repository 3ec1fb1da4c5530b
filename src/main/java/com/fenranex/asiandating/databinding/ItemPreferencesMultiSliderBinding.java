/*
 * Binds a preference row built around an io.apptik MultiSlider, with a title and a value TextView
 * under a RelativeLayout root. inflate inflates the layout, adds it to a parent only when asked,
 * and calls bind. bind requires all three children and throws a NullPointerException naming the
 * first missing id.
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

import io.apptik.widget.MultiSlider;

public final class ItemPreferencesMultiSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as MultiSlider from io.apptik.widget; the view found under R.id.multiSlider must be of
   * that class, or bind fails with ClassCastException at the assignment.
   */
  @NonNull
  public final MultiSlider multiSlider;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView valueTextView;

  private ItemPreferencesMultiSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull MultiSlider multiSlider, @NonNull TextView titleTextView,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.multiSlider = multiSlider;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferencesMultiSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferencesMultiSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the addView below is the only attach
    // step.
    View root = inflater.inflate(R.layout.item_preferences_multi_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferencesMultiSliderBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported if that view is missing.
    int id;
    // multiSlider is checked first, so a layout missing it reports multiSlider regardless of
    // whether the text views are present.
    missingId: {
      id = R.id.multiSlider;
      MultiSlider multiSlider = ViewBindings.findChildViewById(rootView, id);
      if (multiSlider == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      return new ItemPreferencesMultiSliderBinding((RelativeLayout) rootView, multiSlider,
          titleTextView, valueTextView);
    }
    // id names whichever of the three lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
