/*
 * Wraps the group conversation layout, which has the same shape as the one-to-one screen: a
 * message list, a banner, and a bottom bar with attachment, text entry and send views, all under a
 * RelativeLayout root. The two inflate overloads both end in bind, and bind also accepts a root
 * inflated elsewhere. bind resolves seven child ids in a fixed order, so a returned binding never
 * holds a null field. The first absent view instead raises a NullPointerException naming its
 * resource. Unlike the one-to-one binding, the root has no field of its own beyond getRoot.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentConversationGroupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout attachmentRelativeLayout;

    @NonNull
    public final RelativeLayout banner;

    @NonNull
    public final RelativeLayout bottomContainer;

    @NonNull
    public final RecyclerView messagesRecyclerView;

    @NonNull
    public final RelativeLayout newMessageContainer;

    @NonNull
    public final EditText newMessageEditText;

    @NonNull
    public final RelativeLayout sendRelativeLayout;

    private ContentConversationGroupBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout attachmentRelativeLayout, @NonNull RelativeLayout banner,
            @NonNull RelativeLayout bottomContainer,
            @NonNull RecyclerView messagesRecyclerView,
            @NonNull RelativeLayout newMessageContainer, @NonNull EditText newMessageEditText,
            @NonNull RelativeLayout sendRelativeLayout) {
        this.rootView = rootView;
        this.attachmentRelativeLayout = attachmentRelativeLayout;
        this.banner = banner;
        this.bottomContainer = bottomContainer;
        this.messagesRecyclerView = messagesRecyclerView;
        this.newMessageContainer = newMessageContainer;
        this.newMessageEditText = newMessageEditText;
        this.sendRelativeLayout = sendRelativeLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentConversationGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the returned root has no parent until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentConversationGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here so the inflater only uses parent for layout
        // parameters. The addView below performs any attachment, and it needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.content_conversation_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentConversationGroupBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that was not found.
        int id;
        // The labelled block gives one shared exit for every failed lookup: id is assigned just
        // before each lookup, so after a break it names the view that was not found. For example,
        // if messages_recycler_view is absent, the three earlier views were found, and the
        // exception reports messages_recycler_view.
        missingId: {
            id = R.id.attachment_relative_layout;
            RelativeLayout attachmentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (attachmentRelativeLayout == null) {
                break missingId;
            }

            // The field is named banner and is looked up under R.id.banner. This differs from the
            // bannerContainer id used by the one-to-one conversation layout.
            id = R.id.banner;
            RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.bottom_container;
            RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.messages_recycler_view;
            RecyclerView messagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (messagesRecyclerView == null) {
                break missingId;
            }

            id = R.id.new_message_container;
            RelativeLayout newMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (newMessageContainer == null) {
                break missingId;
            }

            id = R.id.new_message_edit_text;
            EditText newMessageEditText = ViewBindings.findChildViewById(rootView, id);
            if (newMessageEditText == null) {
                break missingId;
            }

            id = R.id.send_relative_layout;
            RelativeLayout sendRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (sendRelativeLayout == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null. The root cast throws
            // ClassCastException if the layout's top view is not a RelativeLayout.
            return new ContentConversationGroupBinding((RelativeLayout) rootView,
                    attachmentRelativeLayout, banner, bottomContainer,
                    messagesRecyclerView, newMessageContainer, newMessageEditText,
                    sendRelativeLayout);
        }
        // Resolves the failing numeric id to its resource name for a readable exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
