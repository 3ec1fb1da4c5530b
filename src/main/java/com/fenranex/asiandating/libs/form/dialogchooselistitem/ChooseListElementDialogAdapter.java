/*
 * Renders ChooseListElementDialogItem rows, each with a name and a check mark, and keeps at most
 * one of them selected. Items come from the FullLinearRecyclerViewAdapter base through getItems.
 * Tapping a row clears every item's flag, sets the tapped one, and rebinds all rows so that the
 * check mark moves.
 */
package com.fenranex.asiandating.libs.form.dialogchooselistitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.libs.adapters.FullLinearRecyclerViewAdapter;

public class ChooseListElementDialogAdapter extends FullLinearRecyclerViewAdapter {

    // Constructors

    public ChooseListElementDialogAdapter(BaseActivity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
    }

    /*
     * ViewHolder
     */

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mNameTextView;
        public RelativeLayout mContainerRelativeLayout;
        public ImageView mCheckImageView;

        public ViewHolder(View itemView) {
            super(itemView);

            mContainerRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.container_relative_layout);
            mNameTextView = (TextView) itemView.findViewById(R.id.name_text_view);
            mCheckImageView = (ImageView) itemView.findViewById(R.id.check_image_view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_choose_list_element_item, parent, false);

        return new ViewHolder(view);
    }

    private void deselectAll() {
        // Each element is cast, so the data set must hold only ChooseListElementDialogItem objects
        // or this throws ClassCastException.
        for (int i = 0; i < getItems().size(); i++) {
            ChooseListElementDialogItem item = (ChooseListElementDialogItem) getItems().get(i);
            item.setIsSelected(false);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChooseListElementDialogItem item = (ChooseListElementDialogItem) getItems().get(position);
        final ViewHolder mHolder = (ViewHolder) holder;

        mHolder.mNameTextView.setText(item.getName());
        if (item.isSelected()) {
            mHolder.mCheckImageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check mark's space, so rows do not shift when
            // the selection changes.
            mHolder.mCheckImageView.setVisibility(View.INVISIBLE);
        }

        // The listener captures the item bound at this moment and is replaced on each rebind, so a
        // recycled row acts on its current item.
        mHolder.mContainerRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deselectAll();

                item.setIsSelected(true);
                // A full refresh is needed because the previously selected row must hide its
                // check. For example, with A selected, tapping B clears A, sets B, and both rows
                // rebind.
                notifyDataSetChanged();
            }
        });
    }
}
