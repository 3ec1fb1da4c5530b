/*
 * Wraps the conversation screen layout and exposes each of its views as a typed final field: a
 * RelativeLayout root holding a message list, a banner area, and a bottom bar with attachment,
 * text entry and send views. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up each child by id in a fixed order and stops at the first one that is absent. As a
 * result, every instance it returns holds non-null views, and a missing view shows up as a
 * NullPointerException naming that id's resource.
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

public final class ContentConversationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout attachmentRelativeLayout;

    @NonNull
    public final RelativeLayout bannerContainer;

    @NonNull
    public final RelativeLayout bottomContainer;

    /**
     * This is not a child lookup: bind fills it by casting rootView, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout contentConversation;

    @NonNull
    public final RecyclerView messagesRecyclerView;

    @NonNull
    public final RelativeLayout newMessageContainer;

    @NonNull
    public final EditText newMessageEditText;

    @NonNull
    public final RelativeLayout sendRelativeLayout;

    private ContentConversationBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout attachmentRelativeLayout,
            @NonNull RelativeLayout bannerContainer, @NonNull RelativeLayout bottomContainer,
            @NonNull RelativeLayout contentConversation,
            @NonNull RecyclerView messagesRecyclerView,
            @NonNull RelativeLayout newMessageContainer, @NonNull EditText newMessageEditText,
            @NonNull RelativeLayout sendRelativeLayout) {
        this.rootView = rootView;
        this.attachmentRelativeLayout = attachmentRelativeLayout;
        this.bannerContainer = bannerContainer;
        this.bottomContainer = bottomContainer;
        this.contentConversation = contentConversation;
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
    public static ContentConversationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the root is inflated without a parent
        // and without parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent fixed at false, so parent only supplies layout parameters.
        // Attaching is done by the explicit addView below, and bind runs on the root either way.
        View root = inflater.inflate(R.layout.content_conversation, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException. The one-argument inflate always passes false, so it never reaches
        // this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentConversationBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that was not found.
        int id;
        // Each failed lookup breaks out of this labelled block to the error code below, with id
        // still holding the id that failed. Only a run where all seven lookups succeed reaches the
        // return inside. For example, if bannerContainer is missing, id equals
        // R.id.bannerContainer when the break fires, and the already found
        // attachmentRelativeLayout is discarded.
        missingId: {
            id = R.id.attachmentRelativeLayout;
            RelativeLayout attachmentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (attachmentRelativeLayout == null) {
                break missingId;
            }

            id = R.id.bannerContainer;
            RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.bottom_container;
            RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            // No lookup or null check is needed here, so this step can never break out. The cast
            // throws ClassCastException if the root is not a RelativeLayout.
            RelativeLayout contentConversation = (RelativeLayout) rootView;

            id = R.id.messagesRecyclerView;
            RecyclerView messagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (messagesRecyclerView == null) {
                break missingId;
            }

            id = R.id.new_message_container;
            RelativeLayout newMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (newMessageContainer == null) {
                break missingId;
            }

            id = R.id.newMessageEditText;
            EditText newMessageEditText = ViewBindings.findChildViewById(rootView, id);
            if (newMessageEditText == null) {
                break missingId;
            }

            id = R.id.sendRelativeLayout;
            RelativeLayout sendRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (sendRelativeLayout == null) {
                break missingId;
            }

            // rootView is cast a second time here for the private root field, so rootView and
            // contentConversation end up as the same view.
            return new ContentConversationBinding((RelativeLayout) rootView,
                    attachmentRelativeLayout, bannerContainer, bottomContainer, contentConversation,
                    messagesRecyclerView, newMessageContainer, newMessageEditText, sendRelativeLayout);
        }
        // getResourceName turns the numeric id into its resource name, so the exception message
        // names the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
