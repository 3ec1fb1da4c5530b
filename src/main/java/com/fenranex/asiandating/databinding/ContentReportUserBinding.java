/*
 * Binds a user-report form: five RadioButton reasons, a body EditText, a subtitle TextView and a
 * RelativeLayout send control, all children of a RelativeLayout root. inflate builds the tree and
 * calls bind, which looks up each of the eight children by id in a fixed order and stores them in
 * final fields. Any child that is not found makes bind throw with its resource name, so a binding
 * never holds nulls. The root has no second field here and is reached only through getRoot.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentReportUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText bodyEditText;

  /**
   * The five RadioButton fields are separate references; this class tracks no selection, so the
   * checked state has to be read from the buttons themselves.
   */
  @NonNull
  public final RadioButton fakeProfileRadioButton;

  @NonNull
  public final RadioButton insultOrHarassmentRadioButton;

  @NonNull
  public final RadioButton pornographicContentOrInappropriateRadioButton;

  /**
   * Typed as RelativeLayout, not Button, so it offers only the View and ViewGroup API.
   */
  @NonNull
  public final RelativeLayout sendButtonRelativeLayout;

  @NonNull
  public final RadioButton spamRadioButton;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final RadioButton wrongSexRadioButton;

  /**
   * Private: instances come only from bind, once all eight views are found.
   */
  private ContentReportUserBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText bodyEditText, @NonNull RadioButton fakeProfileRadioButton,
      @NonNull RadioButton insultOrHarassmentRadioButton,
      @NonNull RadioButton pornographicContentOrInappropriateRadioButton,
      @NonNull RelativeLayout sendButtonRelativeLayout, @NonNull RadioButton spamRadioButton,
      @NonNull TextView subtitleTextView, @NonNull RadioButton wrongSexRadioButton) {
    this.rootView = rootView;
    this.bodyEditText = bodyEditText;
    this.fakeProfileRadioButton = fakeProfileRadioButton;
    this.insultOrHarassmentRadioButton = insultOrHarassmentRadioButton;
    this.pornographicContentOrInappropriateRadioButton = pornographicContentOrInappropriateRadioButton;
    this.sendButtonRelativeLayout = sendButtonRelativeLayout;
    this.spamRadioButton = spamRadioButton;
    this.subtitleTextView = subtitleTextView;
    this.wrongSexRadioButton = wrongSexRadioButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReportUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the form's root; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.content_report_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReportUserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Eight lookups in order. For example, if spamRadioButton is missing while the five before it
    // exist, id holds R.id.spamRadioButton when the block is left, and subtitleTextView and
    // wrongSexRadioButton are never searched.
    missingId: {
      id = R.id.bodyEditText;
      EditText bodyEditText = ViewBindings.findChildViewById(rootView, id);
      if (bodyEditText == null) {
        break missingId;
      }

      id = R.id.fakeProfileRadioButton;
      RadioButton fakeProfileRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fakeProfileRadioButton == null) {
        break missingId;
      }

      id = R.id.insultOrHarassmentRadioButton;
      RadioButton insultOrHarassmentRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (insultOrHarassmentRadioButton == null) {
        break missingId;
      }

      id = R.id.pornographicContentOrInappropriateRadioButton;
      RadioButton pornographicContentOrInappropriateRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (pornographicContentOrInappropriateRadioButton == null) {
        break missingId;
      }

      id = R.id.sendButtonRelativeLayout;
      RelativeLayout sendButtonRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.spamRadioButton;
      RadioButton spamRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (spamRadioButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.wrongSexRadioButton;
      RadioButton wrongSexRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (wrongSexRadioButton == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a RelativeLayout throws
      // ClassCastException only after all eight children were found.
      return new ContentReportUserBinding((RelativeLayout) rootView, bodyEditText,
          fakeProfileRadioButton, insultOrHarassmentRadioButton, pornographicContentOrInappropriateRadioButton, sendButtonRelativeLayout, spamRadioButton, subtitleTextView,
          wrongSexRadioButton);
    }
    // id names the first view not found; getResourceName adds its full package:type/entry name to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
