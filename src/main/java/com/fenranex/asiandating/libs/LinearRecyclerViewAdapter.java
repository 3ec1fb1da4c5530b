/*
 * Abstract adapter base that holds the host activity, the RecyclerView and a LinearLazyLoader
 * built on it, leaving view-holder logic to subclasses. Callers reach paging through
 * getLazyLoader. The view's LinearLayoutManager must be set before construction, because the
 * loader casts it then.
 */
package com.fenranex.asiandating.libs;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.base.BaseActivity;

public abstract class LinearRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BaseActivity activity;
    private LinearLazyLoader lazyLoader;
    private RecyclerView recyclerView;

    public LinearRecyclerViewAdapter(BaseActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.lazyLoader = new LinearLazyLoader(recyclerView);
        this.recyclerView = recyclerView;
    }

    protected BaseActivity getActivity() {
        return activity;
    }

    public LinearLazyLoader getLazyLoader() {
        return lazyLoader;
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
