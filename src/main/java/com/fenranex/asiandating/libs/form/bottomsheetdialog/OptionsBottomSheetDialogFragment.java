/*
 * Shows a bottom sheet whose RecyclerView lists option items through
 * OptionsBottomSheetDialogAdapter. The items and the click listener must be set first, for example
 * through newInstance. They are handed to a new adapter when the view is created, and that adapter
 * dismisses this fragment after it handles a tap.
 */
package com.fenranex.asiandating.libs.form.bottomsheetdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenranex.asiandating.R;

import java.util.ArrayList;
import java.util.List;

public class OptionsBottomSheetDialogFragment extends BottomSheetDialogFragment {
    public static final String TAG = "OptionsBottomSheetDialogFragment";
    private List<OptionBottomSheetDialogItem> items = new ArrayList<>();
    private OptionsBottomSheetDialogAdapter.OnItemClickListener onItemClickListener;
    private OptionsBottomSheetDialogAdapter adapter;

    /*
     * Setters
     */

    public void setItems(List<OptionBottomSheetDialogItem> items) {
        // Appends rather than replaces, so calling this twice shows both batches of items.
        this.items.addAll(items);
    }

    public void setOnItemClickListener(OptionsBottomSheetDialogAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /*
     * Create instance
     */
    public static OptionsBottomSheetDialogFragment newInstance(Context context, List<OptionBottomSheetDialogItem> items, OptionsBottomSheetDialogAdapter.OnItemClickListener listener) {
        OptionsBottomSheetDialogFragment dialogFragment = new OptionsBottomSheetDialogFragment();
        dialogFragment.setItems(items);
        dialogFragment.setOnItemClickListener(listener);

        return dialogFragment;
    }

    /*
     * Life cycle
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is built in this method with whatever listener is held at that moment; a
        // listener set after the view exists does not reach it.
        View rootView = inflater.inflate(R.layout.sheet_dialog_bottom_recycler_view, container, false);

        // Setup recycler view
        adapter = new OptionsBottomSheetDialogAdapter(this, items, onItemClickListener);

        final RecyclerView optionsRecyclerView = (RecyclerView) rootView.findViewById(R.id.options_recycler_view);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip full
        // layout passes for them.
        optionsRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        optionsRecyclerView.setLayoutManager(layoutManager);

        optionsRecyclerView.setAdapter(adapter);

        return rootView;
    }
}
