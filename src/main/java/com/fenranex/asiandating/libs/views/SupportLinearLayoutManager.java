package com.fenranex.asiandating.libs.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.libs.Logger;

/**
 * A LinearLayoutManager for lists whose data can change under a pending layout. RecyclerView then
 * throws "Inconsistency detected" from the layout pass; that pass is logged and dropped instead of
 * crashing the app.
 */
public class SupportLinearLayoutManager extends LinearLayoutManager {

    public SupportLinearLayoutManager(Context context) {
        super(context);
    }

    public SupportLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.error(e);
        }
    }
}
