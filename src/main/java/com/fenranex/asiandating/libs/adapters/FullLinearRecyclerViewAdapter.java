/*
 * Base adapter for a linear RecyclerView that keeps every loaded item in one list and pages
 * through a LinearLazyLoader. Paging goes like this: addItems either appends a page and marks
 * loading done, or, when the page is empty, marks paging finished; clear and updateDataSet restart
 * the loader. An optional EventListener is told of each append or full replacement before the
 * RecyclerView is notified. Some edits run at once, and the ViewHolder-based ones and updateItem
 * are posted to a Handler, so they apply later on the looper of the thread that called them.
 */
package com.fenranex.asiandating.libs.adapters;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.libs.LinearLazyLoader;
import com.fenranex.asiandating.libs.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class FullLinearRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity activity;
    private LinearLazyLoader lazyLoader;
    private EventListener listener;
    private RecyclerView recyclerView;
    /**
     * Public and mutable. Callers who change it directly must send the matching notify calls
     * themselves.
     */
    public List<Object> mItems = new ArrayList<>();

    public interface EventListener {
        void onAddItems();

        void onUpdateDataSet();
    }

    public FullLinearRecyclerViewAdapter(BaseActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.lazyLoader = new LinearLazyLoader(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Inserts at position and notifies that row only when autoNotify is true. Otherwise the caller
     * has to notify before the RecyclerView lays out again.
     */
    public void addItem(int position, Object item, boolean autoNotify) {
        mItems.add(position, item);
        if (autoNotify)
            notifyItemInserted(position);
    }

    /**
     * Uses a full refresh instead of one insertion, so every visible row is bound again.
     */
    public void addItemAndRefresh(int position, Object item) {
        mItems.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * An empty page means paging is over. Otherwise the new rows start at the old size: 10 items
     * plus a page of 5 gives notifyItemRangeInserted(10, 5).
     */
    public void addItems(List<?> items) {
        if (items.size() > 0) {
            mItems.addAll(items);
            if (listener != null) listener.onAddItems();
            notifyItemRangeInserted(mItems.size() - items.size(), items.size());
            getLazyLoader().setLoaded();
        } else {
            getLazyLoader().setFinished();
        }
    }

    /**
     * Restarts the loader after emptying the list so paging can begin again from the first page.
     */
    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
        getLazyLoader().restart();
    }

    public int count() {
        return mItems.size();
    }

    public BaseActivity getActivity() {
        return activity;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public int getItemPosition(Object item) {
        return mItems.indexOf(item);
    }

    public List<?> getItems() {
        return mItems;
    }

    public LinearLazyLoader getLazyLoader() {
        return lazyLoader;
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public boolean isEmpty() {
        return mItems.size() == 0;
    }

    public boolean isNotEmpty() {
        return mItems.size() > 0;
    }

    /**
     * Checks only the upper bound and sends no notify. A negative position throws, and the
     * RecyclerView is not told of the removal.
     */
    public void removeItem(final int position) {
        if (position >= mItems.size()) return;

        mItems.remove(position);
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must be called from a looper
     * thread, normally the UI thread. The list is edited by the given position, but the
     * notification uses the holder's current adapter position. Exceptions inside the posted task
     * are logged, not thrown.
     */
    public void removeItemAt(final RecyclerView.ViewHolder viewHolder, final int position) {
        //Let your adapter know about the position update
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    mItems.remove(position);
                    notifyItemRemoved(viewHolder.getAdapterPosition());
                    notifyItemRangeChanged(viewHolder.getAdapterPosition(), mItems.size());
                } catch (Exception ex) {
                    Logger.error(ex.getMessage());
                }
            }
        });
    }

    /**
     * Posted like removeItemAt: the list slot comes from position and the refresh goes to the
     * holder's current adapter position.
     */
    public void replaceItemAt(final RecyclerView.ViewHolder viewHolder, final int position, final Object newItem) {
        //Let your adapter know about the position update
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    mItems.set(position, newItem);
                    notifyItemChanged(viewHolder.getAdapterPosition());
                } catch (Exception ex) {
                    Logger.error(ex.getMessage());
                }

            }
        });
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps only when both indices are below the size, and sends no move notification, so the
     * caller must notify.
     */
    public void swap(int fromPosition, int toPosition) {
        if (fromPosition < mItems.size() && toPosition < mItems.size())
            Collections.swap(mItems, fromPosition, toPosition);
    }

    public void updateDataSet(List<?> items) {
        updateDataSet(items, true);
    }

    /**
     * The bounds check runs now, but the change runs later on the handler. newItem is passed as
     * the change payload, so an onBindViewHolder that takes payloads can do a partial rebind.
     */
    public void updateItem(final int position, final Object newItem) {
        if (position >= mItems.size()) return;

        //Let your adapter know about the position update
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mItems.set(position, newItem);
                notifyItemChanged(position, newItem);
            }
        });
    }

    /**
     * Replaces the whole list, tells the listener, then refreshes everything. shouldRestart false
     * keeps the loader's current paging state.
     */
    public void updateDataSet(List<?> items, boolean shouldRestart) {
        mItems.clear();
        mItems.addAll(items);
        if (listener != null) listener.onUpdateDataSet();
        notifyDataSetChanged();
        if (shouldRestart) getLazyLoader().restart();
    }

    public void addItem(Object object) {
        mItems.add(object);
        notifyItemInserted(mItems.size() - 1);
    }

    public void addItem(int position, Object object) {
        mItems.add(position, object);
        notifyItemInserted(position);
    }
    
    /**
     * Inserts the batch at position even when it is empty, marks loading done and refreshes every
     * row. Unlike addItems, it never finishes paging.
     */
    public void addItems(int position, List<?> items) {
        mItems.addAll(position, items);
        if (listener != null) listener.onAddItems();
        getLazyLoader().setLoaded();
        notifyDataSetChanged();
    }

    /**
     * Same steps as updateDataSet(items, true).
     */
    public void updateDataSet(List<?> items, int itemCount) {
        mItems.clear();
        mItems.addAll(items);
        if (listener != null) listener.onUpdateDataSet();
        notifyDataSetChanged();
        getLazyLoader().restart();
    }
}
