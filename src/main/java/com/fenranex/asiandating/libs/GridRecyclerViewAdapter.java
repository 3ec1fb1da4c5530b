/*
 * Abstract adapter base that keeps the host activity and builds a GridLazyLoader on the given
 * RecyclerView. Subclasses supply the view holders, and callers wire paging through getLazyLoader.
 * The RecyclerView needs its GridLayoutManager before construction, because the loader casts it at
 * that point.
 */
package com.fenranex.asiandating.libs;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.base.BaseActivity;

public abstract class GridRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BaseActivity activity;
    private GridLazyLoader lazyLoader;

    public GridRecyclerViewAdapter(BaseActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.lazyLoader = new GridLazyLoader(recyclerView);
    }

    public GridRecyclerViewAdapter(BaseActivity activity, RecyclerView recyclerView, int visibleThreshold) {
        this.activity = activity;
        this.lazyLoader = new GridLazyLoader(recyclerView, visibleThreshold);
    }

    protected BaseActivity getActivity() {
        return activity;
    }

    public GridLazyLoader getLazyLoader() {
        return lazyLoader;
    }
}
