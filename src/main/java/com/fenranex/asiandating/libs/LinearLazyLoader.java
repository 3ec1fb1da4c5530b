/*
 * Drives infinite scrolling for a RecyclerView laid out by a LinearLayoutManager. The constructor
 * attaches a scroll listener that first forwards every scroll delta to an optional
 * OnScrollListener. It then requests more items when the last visible position nears the end,
 * provided no load is in flight and the list is not marked finished. The owner calls setLoaded
 * after each page to clear the loading flag and bump the page counter, setFinished when no pages
 * remain, and restart to begin again.
 */
package com.fenranex.asiandating.libs;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLazyLoader {
    /**
     * The field is static, so one threshold is shared by every instance. The two-argument
     * constructor or setVisibleThreshold on any loader changes it for all of them.
     */
    public static int VISIBLE_THRESHOLD = 10;
    private RecyclerView recyclerView;
    private boolean loading = false;
    /**
     * Once setFinished sets this flag, only restart clears it, and until then every load request
     * is suppressed.
     */
    private boolean finished = false;
    private int lastVisibleItem, totalItemCount;
    private int nextPage = 0;
    private OnLoadMoreListener onLoadMoreListener;
    private OnScrollListener onScrollListener;

    public LinearLazyLoader(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        addLoadMoreScrollListener();
    }

    public LinearLazyLoader(RecyclerView recyclerView, int visibleThreshold) {
        this.recyclerView = recyclerView;
        VISIBLE_THRESHOLD = visibleThreshold;
        addLoadMoreScrollListener();
    }

    private void addLoadMoreScrollListener() {
        // The LinearLayoutManager must be attached before construction, since it is cast and
        // captured once here.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll deltas are forwarded before the load check, so this listener sees every
                // scroll event, including those that trigger a load or are blocked from one.
                if (onScrollListener != null) {
                    onScrollListener.onScrolled(dx, dy);
                }
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!loading && !finished && (totalItemCount <= (lastVisibleItem + VISIBLE_THRESHOLD))) {
                    if (dy != 0) { // only load more after an actual vertical scroll
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // The flag is set even without a registered listener, so nothing more
                        // loads until setLoaded or restart clears it.
                        loading = true;
                    }

                }
            }
        });
    }

    public int getNextPage() {
        return nextPage;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Paging restarts at 1, not at the initial 0, and restart also clears finished so loading can
     * resume.
     */
    public void restart() {
        this.nextPage = 1;
        this.loading = false;
        this.finished = false;
    }

    public void setFinished() {
        this.finished = true;
    }

    public void setLoaded() {
        this.loading = false;
        this.nextPage++;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setVisibleThreshold(int visibleThreshold) {
        VISIBLE_THRESHOLD = visibleThreshold;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnScrollListener {
        void onScrolled(int dx, int dy);
    }
}
