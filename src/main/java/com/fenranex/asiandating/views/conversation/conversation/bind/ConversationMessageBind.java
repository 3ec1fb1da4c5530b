/*
 * Fills a reused chat message row from a RoomMessage. onBind first hides every optional view and
 * drops old listeners. It then shows the body text or the attachment preview according to the
 * message type, starts the preview load with a spinner that a callback hides, and sets
 * copy-on-long-press for text or a click handler for photo and video. Last, it colors the text,
 * links and spinner for the sender's side through one of the two color helpers.
 */
package com.fenranex.asiandating.views.conversation.conversation.bind;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.parse.ParseUser;
import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.libs.Image;
import com.fenranex.asiandating.libs.ViewHelper;
import com.fenranex.asiandating.models.room.RoomMessage;
import com.fenranex.asiandating.views.conversation.conversation.ConversationAdapter;
import com.fenranex.asiandating.views.conversation.conversation.viewholder.ConversationMessageViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ConversationMessageBind {
    /**
     * A null message type or sender id makes an equals call throw, and callers must also handle
     * the declared Exception.
     */
    public static void onBind(
        final BaseActivity activity,
        final RoomMessage message,
        final ConversationMessageViewHolder holder,
        final ConversationAdapter.OnItemClickListener listener
    ) throws Exception {
        // Holders are reused for other messages, so everything this method may show starts hidden
        // and the previous message's listeners are removed; without this a text row could keep an
        // old preview or click target.
        holder.mBodyTextView.setVisibility(View.GONE);
        holder.mAttachmentPreviewImageView.setVisibility(View.GONE);
        holder.mAttachmentPreviewProgressBar.setVisibility(View.GONE);
        holder.mAttachmentPlayIconImageView.setVisibility(View.GONE);
        holder.mBodyTextView.setOnLongClickListener(null);
        holder.mAttachmentPreviewImageView.setOnClickListener(null);

        // Types are matched by exact string; any type other than text, photo or video leaves both
        // body and preview hidden and only gets colors.
        if (message.getType().equals("text")) {
            holder.mBodyTextView.setVisibility(View.VISIBLE);

            // Copy text on long press
            holder.mBodyTextView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(activity.getString(R.string.message), holder.mBodyTextView.getText());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(activity, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();

                    // Returning false leaves the long press unconsumed, so the text view's own
                    // long-press handling still runs after the copy.
                    return false;
                }
            });
        }

        if (message.getType().equals("photo") || message.getType().equals("video")) {
            holder.mAttachmentPreviewImageView.setVisibility(View.VISIBLE);
        }

        // A null body leaves whatever text the reused view already held.
        if (message.getBody() != null) {
            holder.mBodyTextView.setText(message.getBody());
        }

        // The spinner shows until the preview has loaded.
        final Function0<Unit> hideProgressBar = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                holder.mAttachmentPreviewProgressBar.setVisibility(View.GONE);
                // Function0 is a Kotlin interface, so this Java implementation must return a Unit;
                // null is returned in its place.
                return null;
            }
        };

        // A photo with no thumbnail URL keeps the preview visible from the earlier check but gets
        // no image and no click listener; the reset above has already cleared any old listener.
        if (message.getType().equals("photo") && message.getPhotoThumbnailUrl() != null) {
            // The spinner is shown before the load starts, and hideProgressBar, passed to
            // Image.load, is what hides it again.
            holder.mAttachmentPreviewProgressBar.setVisibility(View.VISIBLE);
            holder.mAttachmentPreviewImageView.setVisibility(View.INVISIBLE);
            Image.INSTANCE.load(activity, message.getPhotoThumbnailUrl(), holder.mAttachmentPreviewImageView, hideProgressBar);
            holder.mAttachmentPreviewImageView.setVisibility(View.VISIBLE);
            holder.mAttachmentPreviewImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener gets the photo id, not the thumbnail URL; with no listener
                        // a tap does nothing.
                        listener.onPhotoClick(message.getPhotoId());
                    }
                }
            });
        } else if (message.getType().equals("video") && message.getPhotoOriginalUrl() != null) {
            holder.mAttachmentPreviewProgressBar.setVisibility(View.VISIBLE);
            holder.mAttachmentPlayIconImageView.setVisibility(View.VISIBLE);
            holder.mAttachmentPreviewImageView.setVisibility(View.INVISIBLE);
            Image.INSTANCE.load(activity, message.getPhotoOriginalUrl(), holder.mAttachmentPreviewImageView, hideProgressBar);
            holder.mAttachmentPreviewImageView.setVisibility(View.VISIBLE);

            holder.mAttachmentPreviewImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onVideoClick(message.getVideoId());
                    }
                }
            });
        }

        // Messages whose user id matches the signed-in Parse user get the right-side colors; all
        // others get the left-side ones.
        if (message.getUserId().equals(ParseUser.getCurrentUser().getObjectId())) {
            applyRightMessageColors(activity, holder);
        } else {
            applyLeftMessageColors(activity, holder);
        }
    }

    /**
     * The spinner is tinted with the link color, not the text color.
     */
    private static void applyRightMessageColors(
        BaseActivity activity,
        ConversationMessageViewHolder holder
    ) {
        int textColor = ContextCompat.getColor(
            activity,
            R.color.colorConversationRightMessageTextWhiteAppTheme
        );

        int linkColor = ContextCompat.getColor(
            activity,
            R.color.colorConversationRightMessageLinkWhiteAppTheme
        );

        holder.mBodyTextView.setTextColor(textColor);
        holder.mBodyTextView.setLinkTextColor(linkColor);

        ViewHelper.changeIndeterminateProgressBarTintColor(
            activity,
            holder.mAttachmentPreviewProgressBar,
            linkColor
        );
    }

    /**
     * Same steps as the right-side helper, using the left-side color resources.
     */
    private static void applyLeftMessageColors(
        BaseActivity activity,
        ConversationMessageViewHolder holder
    ) {
        int textColor = ContextCompat.getColor(
            activity,
            R.color.colorConversationLeftMessageTextWhiteAppTheme
        );

        int linkColor = ContextCompat.getColor(
            activity,
            R.color.colorConversationLeftMessageLinkWhiteAppTheme
        );

        holder.mBodyTextView.setTextColor(textColor);
        holder.mBodyTextView.setLinkTextColor(linkColor);

        ViewHelper.changeIndeterminateProgressBarTintColor(
            activity,
            holder.mAttachmentPreviewProgressBar,
            linkColor
        );
    }
}
