/*
 * Binds the group right-message item layout, which exposes no child views, only its RelativeLayout
 * root through getRoot.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.asiandating.R;

public final class ContentConversationGroupRightMessageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ContentConversationGroupRightMessageBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentConversationGroupRightMessageBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentConversationGroupRightMessageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached only by the addView below, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.content_conversation_group_right_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentConversationGroupRightMessageBinding bind(@NonNull View rootView) {
        // bind looks up no ids, so its only checks are this null test and the cast below. The cast
        // throws ClassCastException if the root is not a RelativeLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ContentConversationGroupRightMessageBinding((RelativeLayout) rootView);
    }
}
