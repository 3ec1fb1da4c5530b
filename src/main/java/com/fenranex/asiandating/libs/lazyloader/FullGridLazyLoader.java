/*
 * Watches a RecyclerView laid out by a GridLayoutManager and calls a load-more listener once, when
 * the last visible item comes within visibleThreshold items of the end. A loading flag blocks
 * further calls until setLoaded, which also advances nextPage. setFinished stops calls until
 * restart. The caller fetches nextPage in the listener and then calls setLoaded or setFinished.
 */
package com.fenranex.asiandating.libs.lazyloader;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.libs.GridLazyLoader;

/**
 * This is a simple class to handle a RecyclerView with GridLayoutManager and executing a callback
 * when the user scroll to the bottom of the list
 */
public class FullGridLazyLoader extends LazyLoader {

  public interface OnLoadMoreListener {
    public void onLoadMore();
  }

  /**
   * The RecyclerView must already have its GridLayoutManager, because attachScrollListener casts
   * and keeps that manager at construction time.
   */
  public FullGridLazyLoader(RecyclerView recyclerView) {
    recyclerView2 = recyclerView;
    attachScrollListener();
  }

  public FullGridLazyLoader(RecyclerView recyclerView, int visibleThreshold) {
    recyclerView2 = recyclerView;
    this.visibleThreshold = visibleThreshold;

    attachScrollListener();
  }

  public int getNextPage() {
    return nextPage;
  }

  public void restart() {
    nextPage = 1;
    loading = false;
    finished = false;
  }

  public void setFinished() {
    finished = true;
  }

  public void setLoaded() {
    loading = false;
    nextPage++;
  }

  public void setOnLoadMoreListener(GridLazyLoader.OnLoadMoreListener onLoadMoreListener) {
    this.loadMoreListener = onLoadMoreListener;
  }

  private void attachScrollListener() {
    final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView2.getLayoutManager();

    recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        totalItemCount = layoutManager.getItemCount();
        lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Example: with 40 items, last visible position 30 and threshold 10, the test 40 <= 40
        // holds, so the listener fires. The dy != 0 test ignores onScrolled calls with no vertical
        // movement, such as those that follow a layout pass.
        if (!loading && !finished && totalItemCount <= (lastVisibleItem + visibleThreshold) && dy != 0) {
          if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
          }
          // Set even when no listener is attached, so no later scroll triggers again until
          // setLoaded or restart.
          loading = true;
        }
      }
    });
  }

  private boolean loading = false;
  private boolean finished = false;
  private GridLazyLoader.OnLoadMoreListener loadMoreListener;
  private RecyclerView recyclerView2;

  private int lastVisibleItem, totalItemCount, visibleThreshold = 10, nextPage = 0;

}
