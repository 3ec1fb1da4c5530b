/*
 * Caches the views of a home list title row: the title text, plus a button container and its text.
 * Each is looked up by id once in the constructor. The fields are @Nullable because the lookup
 * returns null when the layout lacks an id.
 */
package com.fenranex.asiandating.views.home.list.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;

public class HomeTitleViewHolder extends RecyclerView.ViewHolder {

    public @Nullable RelativeLayout mContainerRelativeLayout;
    public @Nullable RelativeLayout mTitleButtonRelativeLayout;
    public @Nullable TextView mTitleTextView;
    public @Nullable TextView mTitleButtonTextView;

    /**
     * Each cast throws ClassCastException if an id resolves to another widget type.
     */
    public HomeTitleViewHolder(View itemView) {
        super(itemView);

        mContainerRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.container_relative_layout);
        mTitleTextView = (TextView) itemView.findViewById(R.id.title_text_view);
        mTitleButtonRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.title_button_relative_layout);
        mTitleButtonTextView = (TextView) itemView.findViewById(R.id.title_button_text_view);
    }
}
