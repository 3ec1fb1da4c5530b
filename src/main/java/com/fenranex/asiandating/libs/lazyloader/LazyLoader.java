/*
 * Abstract base for paged scroll loaders; subclasses implement the state resets setLoaded, restart
 * and setFinished.
 */
package com.fenranex.asiandating.libs.lazyloader;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LazyLoader {

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  public abstract void setLoaded();

  public abstract void restart();

  public abstract void setFinished();

  private RecyclerView recyclerView;

}
