/*
 * Base adapter for a RecyclerView whose lazy loader is supplied by the subclass, grid or
 * otherwise, holding every loaded item in one private list. Paging works the same way as in the
 * linear adapter. Appends mark loading done, full replacement restarts the loader, and the
 * listener type is reused from FullLinearRecyclerViewAdapter. Single-item adds refresh the whole
 * list, while removal and replacement by ViewHolder are posted to a Handler and run later.
 */
package com.fenranex.asiandating.libs.adapters;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.libs.Logger;
import com.fenranex.asiandating.libs.lazyloader.LazyLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class FullRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity activity;
    private FullLinearRecyclerViewAdapter.EventListener listener;
    private LazyLoader lazyLoader;
    private RecyclerView recyclerView;
    /**
     * A raw list, so items of any type are accepted. Subclasses read it back through getItems and
     * cast each element.
     */
    private List items = new ArrayList();

    public FullRecyclerViewAdapter(BaseActivity activity, RecyclerView recyclerView, LazyLoader lazyLoader) {
        this.activity = activity;
        this.lazyLoader = lazyLoader;
        this.recyclerView = recyclerView;
    }

    /**
     * Refreshes all rows rather than one, then marks loading done so the loader can ask for more.
     */
    public void addItem(Object object) {
        items.add(object);
        notifyDataSetChanged();
        getLazyLoader().setLoaded();
    }

    public void addItem(int position, Object object) {
        items.add(position, object);
        notifyDataSetChanged();
        getLazyLoader().setLoaded();
    }

    /**
     * An empty page finishes paging; otherwise the page's rows are notified as inserted.
     */
    public void addItems(List<?> items) {
        if (items.size() > 0) {
            this.items.addAll(items);
            if (listener != null) listener.onAddItems();
            // With 20 items held and a page of 4, the insert range is (20, 4).
            notifyItemRangeInserted(this.items.size() - items.size(), items.size());
            getLazyLoader().setLoaded();
        } else {
            getLazyLoader().setFinished();
        }
    }

    protected BaseActivity getActivity() {
        return activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<?> getItems() {
        return items;
    }

    protected LazyLoader getLazyLoader() {
        return lazyLoader;
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Must be called on a looper thread because of new Handler(). The item is removed by the given
     * position, and the rows are notified from the holder's current adapter position once the task
     * runs. Failures are logged.
     */
    public void removeItemAt(final RecyclerView.ViewHolder viewHolder, final int position) {
        //Let your adapter know about the position update
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    items.remove(position);
                    notifyItemRemoved(viewHolder.getAdapterPosition());
                    notifyItemRangeChanged(viewHolder.getAdapterPosition(), items.size());
                } catch (Exception ex) {
                    Logger.error(ex.getMessage());
                }
            }
        });
    }

    /**
     * Replaces the slot at position later on the handler and refreshes the holder's current row.
     * An out-of-range position is logged, not thrown.
     */
    public void replaceItemAt(final RecyclerView.ViewHolder viewHolder, final int position, final Object newItem) {
        //Let your adapter know about the position update
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    items.set(position, newItem);
                    notifyItemChanged(viewHolder.getAdapterPosition());
                } catch (Exception ex) {
                    Logger.error(ex.getMessage());
                }

            }
        });
    }

    /**
     * Only one listener is held; setting a new one replaces the old.
     */
    public void setEventListener(FullLinearRecyclerViewAdapter.EventListener listener) {
        this.listener = listener;
    }

    /**
     * Always restarts the loader after replacing the list, so paging begins again from the start.
     */
    public void updateDataSet(List<?> items) {
        this.items.clear();
        this.items.addAll(items);
        if (listener != null) listener.onUpdateDataSet();
        notifyDataSetChanged();
        getLazyLoader().restart();
    }
}
