/*
 * Shows an AlertDialog holding a RecyclerView of ChooseListElementDialogItem rows, backed by
 * ChooseListElementDialogAdapter, where tapping a row marks it selected. The caller sets the items
 * and then calls show with a title and the positive-button text. The selection is recorded on the
 * item objects themselves, so it stays visible through the list the caller passed in.
 */
package com.fenranex.asiandating.libs.form.dialogchooselistitem;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.libs.adapters.FullLinearRecyclerViewAdapter;

import java.util.List;

public class ChooseListElementDialog {
    private List<ChooseListElementDialogItem> items;
    private OnItemSelectedListener itemSelectedListener;

    private BaseActivity mActivity;
    private boolean cancelable;

    public ChooseListElementDialog(BaseActivity activity, boolean cancelable) {
        mActivity = activity;
        this.cancelable = cancelable;
    }

    /**
     * Stores the caller's list itself and returns this, so a call to show can be chained.
     */
    public ChooseListElementDialog setItems(List<ChooseListElementDialogItem> items) {
        this.items = items;

        return this;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public void show(String title, String positiveButton) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Inflated with a null parent because the AlertDialog supplies the container once setView
        // attaches it.
        View dialogView = inflater.inflate(R.layout.dialog_choose_list_element, null);

        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        final FullLinearRecyclerViewAdapter adapter = new ChooseListElementDialogAdapter(mActivity, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.updateDataSet(items);

        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(cancelable);
        // A cancel button is added only when the dialog is cancelable; otherwise the positive
        // button is the sole way to close it.
        if (cancelable)
            alertDialogBuilder.setNegativeButton(android.R.string.cancel, buttonListener);
        // buttonListener is a field initializer, so it is assigned before the constructor body
        // runs and is non-null here even though it is declared below.
        alertDialogBuilder.setPositiveButton(positiveButton, buttonListener);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    // Buttons only close the dialog
    private DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
        }
    };
}
