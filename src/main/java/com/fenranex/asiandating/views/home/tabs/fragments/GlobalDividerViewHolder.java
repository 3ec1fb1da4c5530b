/*
 * Holds an inflated divider row for a RecyclerView; it keeps no fields and binds no data.
 */
package com.fenranex.asiandating.views.home.tabs.fragments;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GlobalDividerViewHolder extends RecyclerView.ViewHolder {
    public GlobalDividerViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
