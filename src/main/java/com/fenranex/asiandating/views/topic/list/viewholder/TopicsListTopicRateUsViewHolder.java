package com.fenranex.asiandating.views.topic.list.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.databinding.ContentTopicsListItemRateUsBinding;

/**
 * Holder for the "do you like this app?" row: yes asks for a rating, no for feedback.
 */
public class TopicsListTopicRateUsViewHolder extends RecyclerView.ViewHolder {

    public interface OnRateUsClickListener {
        /**
         * The value is true for yes and false for no.
         */
        void onRateClicked(boolean rate);
    }

    private final ContentTopicsListItemRateUsBinding binding;

    public TopicsListTopicRateUsViewHolder(ContentTopicsListItemRateUsBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * With no listener the buttons do nothing.
     */
    public void bind(BaseActivity activity, final OnRateUsClickListener listener) {
        binding.titleTextView.setText(activity.getString(R.string.do_you_like_this_app));
        binding.yesButton.setText(activity.getString(R.string.yes));
        binding.noButton.setText(activity.getString(R.string.no));
        // Both listeners are set again on every bind, so a reused holder calls the latest
        // listener.
        binding.yesButton.setOnClickListener(view -> {
            if (listener != null) listener.onRateClicked(true);
        });
        binding.noButton.setOnClickListener(view -> {
            if (listener != null) listener.onRateClicked(false);
        });
    }
}
