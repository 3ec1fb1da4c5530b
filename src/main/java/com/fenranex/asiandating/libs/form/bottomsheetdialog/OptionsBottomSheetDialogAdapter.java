/*
 * Binds a list of option items into bottom-sheet rows, each showing an icon and a title, with an
 * optional tinted circle behind the icon. The owning fragment, the item list and the click
 * listener come in through the constructor. Each ViewHolder remembers its bound item, so a tap can
 * report that item to the listener and then dismiss the fragment.
 */
package com.fenranex.asiandating.libs.form.bottomsheetdialog;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.Application;

import java.util.List;

public class OptionsBottomSheetDialogAdapter extends RecyclerView.Adapter<OptionsBottomSheetDialogAdapter.ViewHolder> {
    private List<OptionBottomSheetDialogItem> items;

    private OnItemClickListener listener;

    private OptionsBottomSheetDialogFragment fragment;

    /*
     * ViewHolder for RecyclerView
     */

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public OptionBottomSheetDialogItem item;

        public ImageView imageView;
        public TextView textView;
        public RelativeLayout iconBackgroundColor;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            imageView = (ImageView) itemView.findViewById(R.id.image_view);
            textView = (TextView) itemView.findViewById(R.id.text_view);
            iconBackgroundColor = (RelativeLayout) itemView.findViewById(R.id.image_view_background);
        }

        @Override
        public void onClick(View view) {
            // A tap does nothing unless the fragment is still attached and a listener is set; the
            // listener runs before dismiss is called.
            if (fragment != null && fragment.isAdded()) {
                if (listener != null) {
                    listener.onItemClick(item);
                    fragment.dismiss();
                }
            }
        }

        public void setData(final OptionBottomSheetDialogItem item) {
            // Kept so that onClick passes the row's current item to the listener after the holder
            // has been recycled and rebound.
            this.item = item;

            imageView.setImageResource(item.getDrawableResource());
            textView.setText(item.getTitle());

            if (item.getBackgroundColorExists()) {
                // The circle background is loaded through the application context and tinted with
                // the item's color using SRC_ATOP, so only its drawn pixels take the color; the
                // icon itself is turned white to stand out against it.
                Drawable drawable = ContextCompat.getDrawable(Application.Companion.getInstance(), R.drawable.background_circle_sheet_bottom_dialog_item);

                drawable.setColorFilter(item.getIconBackgroundColor(), PorterDuff.Mode.SRC_ATOP);
                iconBackgroundColor.setBackgroundDrawable(drawable);

                imageView.setColorFilter(ContextCompat.getColor(Application.Companion.getInstance(), R.color.colorWhite));
            }
        }
    }

    /*
     * Constructor
     */
    public OptionsBottomSheetDialogAdapter(OptionsBottomSheetDialogFragment fragment, List<OptionBottomSheetDialogItem> items, OnItemClickListener listener) {
        this.fragment = fragment;
        // The list is held by reference, not copied, so the fragment and this adapter read the
        // same items.
        this.items = items;
        this.listener = listener;
    }

    /*
     * Setters
     */

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /*
     * RecyclerView ViewHolder
     */

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sheet_dialog_bottom_options_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /*
     * Listener
     */
    public interface OnItemClickListener {
        void onItemClick(OptionBottomSheetDialogItem item);
    }
}
