package com.fenranex.asiandating.views.user.reports.list.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.databinding.ContentReportsListItemReportBinding;

/**
 * Holds the views of one report row, looked up once through the row's binding.
 */
public class ReportsListReportViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public so the adapter fills the views without lookups.
     */
    public RelativeLayout containerRelativeLayout;
    public ImageView previewImageView;
    public TextView titleTextView;
    public TextView typeTextView;
    public TextView descriptionTextView;
    public TextView createdAtTextView;

    /**
     * The binding is bound to an already inflated view, so the row must use the matching layout.
     * bind throws if a required view is missing.
     */
    public ReportsListReportViewHolder(View itemView) {
        super(itemView);

        ContentReportsListItemReportBinding binding = ContentReportsListItemReportBinding.bind(itemView);
        containerRelativeLayout = binding.containerRelativeLayout;
        previewImageView = binding.previewImageView;
        titleTextView = binding.titleTextView;
        typeTextView = binding.typeTextView;
        descriptionTextView = binding.descriptionTextView;
        createdAtTextView = binding.createdAtTextView;
    }
}
