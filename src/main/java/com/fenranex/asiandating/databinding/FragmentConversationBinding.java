/*
 * Binds the views of the fragment_conversation layout to final fields: a message list, the text
 * entry field, attachment and send containers, several layout containers and an included toolbar.
 * inflate builds the tree and hands its root to bind, which checks ten required descendants in
 * turn and throws NullPointerException naming the first one absent. The toolbar is the only entry
 * held as a nested binding. bind finds its root view and delegates to
 * ToolbarConversationBinding.bind, so code reaches the toolbar's own views through
 * toolbarConversation rather than directly on this class.
 */
package com.fenranex.asiandating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenranex.asiandating.R;

public final class FragmentConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout attachmentRelativeLayout;

  @NonNull
  public final RelativeLayout bannerContainer;

  /**
   * Found through the id bottom_container, whose spelling differs from this field's name, so
   * searching the layout for the field name will not find it; contentConversation and
   * newMessageContainer are found the same way.
   */
  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final LinearLayout contentContainer;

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

  /**
   * Holds the binding made from the view with id toolbarConversation, not that view itself.
   */
  @NonNull
  public final ToolbarConversationBinding toolbarConversation;

  /**
   * Private; bind is the only caller, and it passes the nested toolbar binding rather than the raw
   * toolbar view.
   */
  private FragmentConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout attachmentRelativeLayout,
      @NonNull RelativeLayout bannerContainer, @NonNull RelativeLayout bottomContainer,
      @NonNull LinearLayout contentContainer, @NonNull RelativeLayout contentConversation,
      @NonNull RecyclerView messagesRecyclerView, @NonNull RelativeLayout newMessageContainer,
      @NonNull EditText newMessageEditText, @NonNull RelativeLayout sendRelativeLayout,
      @NonNull ToolbarConversationBinding toolbarConversation) {
    this.rootView = rootView;
    this.attachmentRelativeLayout = attachmentRelativeLayout;
    this.bannerContainer = bannerContainer;
    this.bottomContainer = bottomContainer;
    this.contentContainer = contentContainer;
    this.contentConversation = contentConversation;
    this.messagesRecyclerView = messagesRecyclerView;
    this.newMessageContainer = newMessageContainer;
    this.newMessageEditText = newMessageEditText;
    this.sendRelativeLayout = sendRelativeLayout;
    this.toolbarConversation = toolbarConversation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater return the layout's own root for bind;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Checks follow the alphabetical order of the field names; for example, with both
    // newMessageEditText and sendRelativeLayout absent, the message names newMessageEditText.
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

      // The id here must match the layout exactly, including its underscores, or the lookup
      // returns null and bind throws.
      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_conversation;
      RelativeLayout contentConversation = ViewBindings.findChildViewById(rootView, id);
      if (contentConversation == null) {
        break missingId;
      }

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

      // Found as a plain View because the included toolbar is handed whole to another binding
      // rather than used as a widget here.
      id = R.id.toolbarConversation;
      View toolbarConversation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConversation == null) {
        break missingId;
      }
      // Called only after the null check, so it always receives a non-null view; the constructor
      // below runs only if this call returns.
      ToolbarConversationBinding binding_toolbarConversation = ToolbarConversationBinding.bind(toolbarConversation);

      // Every argument except the root has passed a null check, and the toolbar slot gets the
      // nested binding.
      return new FragmentConversationBinding((RelativeLayout) rootView,
          attachmentRelativeLayout, bannerContainer, bottomContainer, contentContainer,
          contentConversation, messagesRecyclerView, newMessageContainer, newMessageEditText,
          sendRelativeLayout, binding_toolbarConversation);
    }
    // Converts the failing id into its resource name so the message points to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
