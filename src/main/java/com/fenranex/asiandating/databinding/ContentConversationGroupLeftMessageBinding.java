/*
 * Wraps the group left-message item: a RelativeLayout root holding a display-name TextView and a
 * CircleImageView from the circleimageview library. Both inflate overloads end in bind, which
 * checks the two ids in order. Any instance bind returns therefore holds non-null views, and a
 * missing one becomes a NullPointerException naming its resource.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContentConversationGroupLeftMessageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView displayNameTextView;

    @NonNull
    public final CircleImageView profilePhotoImageView;

    private ContentConversationGroupLeftMessageBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView displayNameTextView,
            @NonNull CircleImageView profilePhotoImageView) {
        this.rootView = rootView;
        this.displayNameTextView = displayNameTextView;
        this.profilePhotoImageView = profilePhotoImageView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentConversationGroupLeftMessageBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentConversationGroupLeftMessageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches only via the addView below. That call needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.content_conversation_group_left_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentConversationGroupLeftMessageBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that was not found.
        int id;
        // The display name is checked first, so when both views are missing, the exception names
        // display_name_text_view.
        missingId: {
            id = R.id.display_name_text_view;
            TextView displayNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (displayNameTextView == null) {
                break missingId;
            }

            id = R.id.profile_photo_image_view;
            // The generic lookup takes its type from this assignment. A view with this id that is
            // not a CircleImageView fails with ClassCastException, not with the missing-view
            // exception.
            CircleImageView profilePhotoImageView = ViewBindings.findChildViewById(rootView, id);
            if (profilePhotoImageView == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded. The root cast throws ClassCastException if
            // the layout's top view is not a RelativeLayout.
            return new ContentConversationGroupLeftMessageBinding((RelativeLayout) rootView,
                    displayNameTextView, profilePhotoImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
