package com.fenranex.asiandating.views.home.tabs.fragments.userinfo.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;

/**
 * Views of an option row: an icon and a title in a clickable container.
 */
public class UserInfoOptionViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout mContainerLinearLayout;
    public ImageView mIconImageView;
    public TextView mTitleTextView;

    public UserInfoOptionViewHolder(@NonNull View itemView) {
        super(itemView);
        // Looked up once at construction. Each id must exist in the row layout, or the field stays
        // null.
        mContainerLinearLayout = itemView.findViewById(R.id.containerLinearLayout);
        mIconImageView = itemView.findViewById(R.id.iconImageView);
        mTitleTextView = itemView.findViewById(R.id.titleTextView);
    }
}
