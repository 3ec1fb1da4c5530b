/*
 * Wraps the group info screen layout: a RecyclerView, a settings section, and a plain View stored
 * as space, under a RelativeLayout root. The inflate overloads and bind follow the same pattern as
 * the other binding classes. bind also hands the settings subtree to
 * ContentConversationGroupInfoItemSettingsBinding.bind. As a result, a view missing inside that
 * section is reported by the nested class's exception before this method ever checks space.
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

public final class ContentConversationGroupInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView conversationGroupInfoRecyclerView;

    /**
     * Holds a binding for the settings subtree rather than a raw view, so callers reach its switch
     * and text views through this field. Its root is the view found under R.id.settings.
     */
    @NonNull
    public final ContentConversationGroupInfoItemSettingsBinding settings;

    @NonNull
    public final View space;

    private ContentConversationGroupInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView conversationGroupInfoRecyclerView,
            @NonNull ContentConversationGroupInfoItemSettingsBinding settings,
            @NonNull View space) {
        this.rootView = rootView;
        this.conversationGroupInfoRecyclerView = conversationGroupInfoRecyclerView;
        this.settings = settings;
        this.space = space;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentConversationGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentConversationGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_conversation_group_info, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentConversationGroupInfoBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that was not found.
        int id;
        // Each break leaves id set to the lookup that returned null, and the code after the block
        // turns it into the exception message.
        missingId: {
            id = R.id.conversation_group_info_recycler_view;
            RecyclerView conversationGroupInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (conversationGroupInfoRecyclerView == null) {
                break missingId;
            }

            id = R.id.settings;
            View settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }
            // Runs only after the settings view is found. Any id missing inside that subtree
            // throws from the nested bind with that inner id, not from this method.
            ContentConversationGroupInfoItemSettingsBinding binding_settings = ContentConversationGroupInfoItemSettingsBinding.bind(settings);

            // Checked last, so when both the settings subtree and space are incomplete, the
            // settings error is the one reported.
            id = R.id.space;
            View space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            return new ContentConversationGroupInfoBinding((RelativeLayout) rootView,
                    conversationGroupInfoRecyclerView, binding_settings, space);
        }
        // getResourceName turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
