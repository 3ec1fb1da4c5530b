package com.fenranex.asiandating.libs.fivestars;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.fenranex.asiandating.databinding.DialogFiveStarsSendFeedbackBinding;

/**
 * Asks for a few words after a low rating. Sending a text hands it to the listener's onFeedback;
 * sending nothing or cancelling only dismisses.
 */
public class FiveStarsFeedbackDialog {

    private final Context context;
    private final FiveStars.FiveStarsListener listener;

    public FiveStarsFeedbackDialog(Context context, FiveStars.FiveStarsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        final DialogFiveStarsSendFeedbackBinding binding =
                DialogFiveStarsSendFeedbackBinding.inflate(LayoutInflater.from(context));
        binding.dialogFiveStarsSendFeedbackBodyEditText.setHint(FiveStarsConstants.getInstance().SEND_MESSAGE);

        new AlertDialog.Builder(context)
                .setTitle(FiveStarsConstants.getInstance().SEND_FEEDBACK)
                .setMessage(FiveStarsConstants.getInstance().HELP_US_IMPROVE_BY_GIVING_US_SOME_FEEDBACK)
                .setView(binding.getRoot())
                .setPositiveButton(FiveStarsConstants.getInstance().SEND, (dialog, which) -> {
                    // Trimmed, so text of only spaces or newlines counts as empty and ends in
                    // onDismiss, not onFeedback.
                    String feedback = binding.dialogFiveStarsSendFeedbackBodyEditText.getText().toString().trim();
                    // Without a listener the dialog only closes and the typed text is dropped.
                    if (listener == null) return;
                    if (feedback.isEmpty()) {
                        listener.onDismiss();
                    } else {
                        listener.onFeedback(feedback);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    // Cancel reports the same onDismiss as sending an empty text, so the listener
                    // cannot tell the two apart.
                    if (listener != null) listener.onDismiss();
                })
                .show();
    }
}
