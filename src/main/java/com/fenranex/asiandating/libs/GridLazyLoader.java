/*
 * Drives infinite scrolling for a RecyclerView laid out by a GridLayoutManager. A scroll listener
 * registered in the constructor asks the listener for more items when the last visible position
 * comes within the threshold of the end. It then sets a loading flag that blocks further requests.
 * The owner must call setLoaded after each page arrives, which clears the flag and advances the
 * page counter, and can call restart to reset paging.
 */
package com.fenranex.asiandating.libs;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridLazyLoader {
    private RecyclerView recyclerView;
    private boolean loading = false;
    /**
     * This is the distance from the end at which a load is requested. For example, with 50 items
     * and last visible index 40, the check 50 <= 40 + 10 passes and a load is triggered.
     */
    private int visibleThreshold = 10;
    private int lastVisibleItem, totalItemCount;
    /**
     * The counter starts at 0 but restart sets it to 1, so the first page number depends on
     * whether restart was called.
     */
    private int nextPage = 0;
    private OnLoadMoreListener onLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public GridLazyLoader(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        addLoadMoreScrollListener();
    }

    public GridLazyLoader(RecyclerView recyclerView, int visibleThreshold) {
        this.recyclerView = recyclerView;
        this.visibleThreshold = visibleThreshold;
        addLoadMoreScrollListener();
    }

    private void addLoadMoreScrollListener() {
        // The cast only succeeds if the RecyclerView already has a GridLayoutManager when the
        // loader is built, because the manager is captured once here.
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                    if (dy != 0) { // only load more after an actual vertical scroll
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // The flag is set even when no listener is registered, so no further load
                        // is requested until setLoaded or restart clears it.
                        loading = true;
                    }

                }
            }
        });
    }

    public int getNextPage() {
        return nextPage;
    }

    public void restart() {
        this.nextPage = 1;
        this.loading = false;
    }

    public void setLoaded() {
        this.loading = false;
        this.nextPage++;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
