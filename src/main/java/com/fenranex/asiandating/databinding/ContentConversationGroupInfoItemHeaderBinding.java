/*
 * Wraps the header item layout for group info: a RelativeLayout root with a photo ImageView and a
 * title TextView. Both inflate overloads end in bind, which checks the two child ids in order and
 * throws a NullPointerException naming the first one absent. Because of that check, any instance
 * it returns holds non-null views.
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

public final class ContentConversationGroupInfoItemHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView photoImageView;

    @NonNull
    public final TextView titleTextView;

    private ContentConversationGroupInfoItemHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView photoImageView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.photoImageView = photoImageView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentConversationGroupInfoItemHeaderBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentConversationGroupInfoItemHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches only through the explicit addView below. That call needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.content_conversation_group_info_item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentConversationGroupInfoItemHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that was not found.
        int id;
        // A failed lookup breaks out with id still set to the id just searched, so a missing photo
        // view is reported before the title view is even checked.
        missingId: {
            id = R.id.photo_image_view;
            ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
            if (photoImageView == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Reached only when both views were found. The cast throws ClassCastException if the
            // root is not a RelativeLayout.
            return new ContentConversationGroupInfoItemHeaderBinding((RelativeLayout) rootView,
                    photoImageView, titleTextView);
        }
        // Converts the failing id to its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
