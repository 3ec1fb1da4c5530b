/*
 * Binds the conversation message layout: a LinearLayout root holding a play icon, a preview image,
 * a progress bar and a body text view. inflate builds the layout and hands it to bind, which looks
 * up the four children in a fixed order. The binding is built only when every child is found;
 * otherwise bind reports the first absent ID by its resource name.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentConversationMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView attachmentPlayIconImageView;

  @NonNull
  public final ImageView attachmentPreviewImageView;

  @NonNull
  public final ProgressBar attachmentPreviewProgressBar;

  @NonNull
  public final TextView bodyTextView;

  private ContentConversationMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView attachmentPlayIconImageView, @NonNull ImageView attachmentPreviewImageView,
      @NonNull ProgressBar attachmentPreviewProgressBar, @NonNull TextView bodyTextView) {
    this.rootView = rootView;
    this.attachmentPlayIconImageView = attachmentPlayIconImageView;
    this.attachmentPreviewImageView = attachmentPreviewImageView;
    this.attachmentPreviewProgressBar = attachmentPreviewProgressBar;
    this.bodyTextView = bodyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConversationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout parameters; the
    // view is added by hand below only when asked.
    View root = inflater.inflate(R.layout.content_conversation_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationMessageBinding bind(@NonNull View rootView) {
    // Each lookup writes its resource ID here before searching, so after a break this still names
    // the view that was missing.
    int id;
    // Any break leaves this labeled block and falls through to the error path, skipping the
    // constructor call.
    missingId: {
      id = R.id.attachment_play_icon_image_view;
      // findChildViewById searches below the root, so a child absent from the layout yields null
      // here rather than an exception.
      ImageView attachmentPlayIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPlayIconImageView == null) {
        break missingId;
      }

      id = R.id.attachment_preview_image_view;
      ImageView attachmentPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewImageView == null) {
        break missingId;
      }

      id = R.id.attachment_preview_progress_bar;
      ProgressBar attachmentPreviewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewProgressBar == null) {
        break missingId;
      }

      id = R.id.body_text_view;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      return new ContentConversationMessageBinding((LinearLayout) rootView,
          attachmentPlayIconImageView, attachmentPreviewImageView, attachmentPreviewProgressBar,
          bodyTextView);
    }
    // For example, if the play icon is found but the preview image is absent, id holds
    // attachment_preview_image_view and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
