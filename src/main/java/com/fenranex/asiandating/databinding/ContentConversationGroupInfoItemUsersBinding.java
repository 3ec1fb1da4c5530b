/*
 * Wraps the group info users item: a RelativeLayout root holding a single RecyclerView. Both
 * inflate overloads end in bind, which requires that one child id and throws a
 * NullPointerException naming it when it is absent.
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

public final class ContentConversationGroupInfoItemUsersBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView conversationGroupInfoItemUsersRecyclerView;

    private ContentConversationGroupInfoItemUsersBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView conversationGroupInfoItemUsersRecyclerView) {
        this.rootView = rootView;
        this.conversationGroupInfoItemUsersRecyclerView = conversationGroupInfoItemUsersRecyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentConversationGroupInfoItemUsersBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentConversationGroupInfoItemUsersBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching. The addView below attaches it when requested and
        // needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.content_conversation_group_info_item_users, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentConversationGroupInfoItemUsersBinding bind(@NonNull View rootView) {
        // With only one required view there is no labelled block: the single lookup throws in
        // place if the view is absent.
        int id = R.id.conversation_group_info_item_users_recycler_view;
        RecyclerView conversationGroupInfoItemUsersRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (conversationGroupInfoItemUsersRecyclerView == null) {
            // getResourceName gives the id's resource name, so the message names the missing
            // RecyclerView.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only when the RecyclerView was found. The cast throws ClassCastException if the
        // root is not a RelativeLayout.
        return new ContentConversationGroupInfoItemUsersBinding((RelativeLayout) rootView,
                conversationGroupInfoItemUsersRecyclerView);
    }
}
