/*
 * Holds the views of one conversation message row, each looked up once by id so binding code can
 * reach them through public fields.
 */
package com.fenranex.asiandating.views.conversation.conversation.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationMessageViewHolder extends RecyclerView.ViewHolder {
    public TextView mBodyTextView;
    public ImageView mAttachmentPreviewImageView;
    public ProgressBar mAttachmentPreviewProgressBar;
    public ImageView mAttachmentPlayIconImageView;
    public CircleImageView mProfilePhotoImageView;
    public TextView mDisplayNameTextView;

    /**
     * findViewById returns null for an id the inflated layout lacks; ConversationMessageBind uses
     * the body, preview, spinner and play icon fields without null checks, so layouts bound there
     * need all four.
     */
    public ConversationMessageViewHolder(View itemView) {
        super(itemView);

        mBodyTextView = itemView.findViewById(R.id.body_text_view);
        mAttachmentPreviewImageView = itemView.findViewById(R.id.attachment_preview_image_view);
        mAttachmentPreviewProgressBar = itemView.findViewById(R.id.attachment_preview_progress_bar);
        mAttachmentPlayIconImageView = itemView.findViewById(R.id.attachment_play_icon_image_view);
        mProfilePhotoImageView = itemView.findViewById(R.id.profile_photo_image_view);
        mDisplayNameTextView = itemView.findViewById(R.id.display_name_text_view);
    }
}
