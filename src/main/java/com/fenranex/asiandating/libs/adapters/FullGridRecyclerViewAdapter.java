/*
 * Grid form of FullRecyclerViewAdapter: it passes a FullGridLazyLoader built on the same
 * RecyclerView and returns it with its concrete type.
 */
package com.fenranex.asiandating.libs.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.libs.lazyloader.FullGridLazyLoader;

public abstract class FullGridRecyclerViewAdapter extends FullRecyclerViewAdapter {
    public FullGridRecyclerViewAdapter(BaseActivity activity, RecyclerView recyclerView) {
        super(activity, recyclerView, new FullGridLazyLoader(recyclerView));
    }

    public FullGridLazyLoader getFullGridLazyLoader() {
        return (FullGridLazyLoader) getLazyLoader();
    }
}
