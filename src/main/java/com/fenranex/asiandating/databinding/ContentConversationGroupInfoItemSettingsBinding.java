/*
 * Wraps the group info settings item: a LinearLayout root holding a notifications row with a
 * SwitchCompat and a title TextView, plus a spacer LinearLayout. It can be inflated on its own
 * through the two inflate overloads. It can also be bound onto a subtree that already exists,
 * which is how the group info screen binding reaches it. bind resolves five child ids in a fixed
 * order and throws a NullPointerException naming the first absent one. A returned instance
 * therefore holds non-null views.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class ContentConversationGroupInfoItemSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a child lookup: bind sets this to the root itself, so it is the same LinearLayout that
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout containerRelativeLayout;

    @NonNull
    public final RelativeLayout itemNotificationsContainer;

    @NonNull
    public final RelativeLayout notificationsContainerRelativeLayout;

    @NonNull
    public final SwitchCompat notificationsSwitchCompat;

    @NonNull
    public final TextView notificationsTitleTextView;

    @NonNull
    public final LinearLayout spaceLinearLayout;

    private ContentConversationGroupInfoItemSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerRelativeLayout,
            @NonNull RelativeLayout itemNotificationsContainer,
            @NonNull RelativeLayout notificationsContainerRelativeLayout,
            @NonNull SwitchCompat notificationsSwitchCompat,
            @NonNull TextView notificationsTitleTextView,
            @NonNull LinearLayout spaceLinearLayout) {
        this.rootView = rootView;
        this.containerRelativeLayout = containerRelativeLayout;
        this.itemNotificationsContainer = itemNotificationsContainer;
        this.notificationsContainerRelativeLayout = notificationsContainerRelativeLayout;
        this.notificationsSwitchCompat = notificationsSwitchCompat;
        this.notificationsTitleTextView = notificationsTitleTextView;
        this.spaceLinearLayout = spaceLinearLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentConversationGroupInfoItemSettingsBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentConversationGroupInfoItemSettingsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then attached only by the explicit addView below. That call needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.content_conversation_group_info_item_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentConversationGroupInfoItemSettingsBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that was not found.
        int id;
        missingId: {
            // This step needs no id and cannot break out of the block. It runs before any lookup,
            // so a root that is not a LinearLayout fails with ClassCastException before any id is
            // checked.
            LinearLayout containerRelativeLayout = (LinearLayout) rootView;

            // From here on, id is set before each lookup, so a break leaves it naming the view
            // that was not found.
            id = R.id.item_notifications_container;
            RelativeLayout itemNotificationsContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemNotificationsContainer == null) {
                break missingId;
            }

            id = R.id.notificationsContainerRelativeLayout;
            RelativeLayout notificationsContainerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (notificationsContainerRelativeLayout == null) {
                break missingId;
            }

            id = R.id.notificationsSwitchCompat;
            // findChildViewById is generic, so this assignment decides the type. A view with this
            // id that is not a SwitchCompat fails with ClassCastException, not with the
            // missing-view exception.
            SwitchCompat notificationsSwitchCompat = ViewBindings.findChildViewById(rootView, id);
            if (notificationsSwitchCompat == null) {
                break missingId;
            }

            id = R.id.notifications_title_text_view;
            TextView notificationsTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (notificationsTitleTextView == null) {
                break missingId;
            }

            id = R.id.space_linear_layout;
            LinearLayout spaceLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (spaceLinearLayout == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. The root is passed both as the private
            // root and as containerRelativeLayout.
            return new ContentConversationGroupInfoItemSettingsBinding((LinearLayout) rootView,
                    containerRelativeLayout, itemNotificationsContainer,
                    notificationsContainerRelativeLayout, notificationsSwitchCompat,
                    notificationsTitleTextView, spaceLinearLayout);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
