/*
 * Holds the single title text view of a title row, found by id once when the holder is built.
 */
package com.fenranex.asiandating.views.topic.list.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;

public class TopicsListTopicTitleViewHolder extends RecyclerView.ViewHolder {

    public TextView mTitleTextView;

    public TopicsListTopicTitleViewHolder(View itemView) {
        super(itemView);

        // Initialize the views.
        mTitleTextView = (TextView) itemView.findViewById(R.id.title_text_view);

    }
}
