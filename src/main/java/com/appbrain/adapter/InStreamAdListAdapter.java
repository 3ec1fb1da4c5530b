/*
 * Presents a wrapped ListAdapter with ad rows interleaved, delegating position mapping and ad
 * views to an AdInserter. Each list position is first translated by getWrappedPosition: -1 marks
 * an ad row, anything else is the index into the wrapped adapter. The constructor subscribes to
 * the wrapped adapter, so its changes recompute ad placement and then reach this adapter's own
 * observers.
 */
package com.appbrain.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.appbrain.AdListAdapter;
import com.appbrain.model.AdRequestModels;
import com.appbrain.widget.WrappingAdapter;

/**
 * A ListAdapter that inserts ads into an existing stream, supports any other
 * ListAdapter.<br>
 * {@link #notifyDataSetChanged()} recalculates where to show ads.
 */
final class InStreamAdListAdapter extends BaseAdapter
    implements AdListAdapter, WrappingAdapter {
  /**
   * Must know the wrapped item count before positions are mapped; the constructor supplies it.
   */
  private final AdInserter adInserter;
  private final ListAdapter wrappedAdapter;

  InStreamAdListAdapter(Context context, ListAdapter adapter, AdLayoutConfig customAdLayoutCreator) {
    wrappedAdapter = adapter;
    adInserter = new AdInserter(context, customAdLayoutCreator,
        AdRequestModels.Placement.IN_STREAM_AD_LISTVIEW);
    // Initialize positions
    notifyDataSetChanged();
    // onChanged recomputes ad positions from the new count, while onInvalidated resets the
    // inserter.
    adapter.registerDataSetObserver(new DataSetObserver() {
      @Override
      public void onChanged() {
        notifyDataSetChanged();
      }

      @Override
      public void onInvalidated() {
        notifyDataSetInvalidated();
      }
    });
  }

  @Override
  public int getCount() {
    // Example: 10 wrapped items and 2 ads give 12 rows.
    return wrappedAdapter.getCount() + adInserter.getAdCount();
  }

  @Override
  public Object getItem(int position) {
    position = adInserter.getWrappedPosition(position);
    if (position == -1) {
      // Ad rows have no backing item, so the wrapped adapter is not consulted.
      return null;
    } else {
      return wrappedAdapter.getItem(position);
    }
  }

  @Override
  public long getItemId(int position) {
    position = adInserter.getWrappedPosition(position);
    if (position == -1) {
      return -1;
    } else {
      return wrappedAdapter.getItemId(position);
    }
  }

  @Override
  public int getItemViewType(int position) {
    position = adInserter.getWrappedPosition(position);
    if (position == -1) {
      // -1 is ListView's ignore type, so ad views are not recycled, which is why getViewTypeCount
      // counts only the wrapped types.
      return -1;
    } else {
      return wrappedAdapter.getItemViewType(position);
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    int actualPosition = adInserter.getWrappedPosition(position);
    if (actualPosition == -1) {
      // The ad is looked up by list position, and convertView is not reused for it.
      return adInserter.getAdView(position);
    } else {
      return wrappedAdapter.getView(actualPosition, convertView, parent);
    }
  }

  @Override
  public int getViewTypeCount() {
    return wrappedAdapter.getViewTypeCount();
  }

  @Override
  public ListAdapter getWrappedAdapter() {
    return wrappedAdapter;
  }

  @Override
  public boolean isEnabled(int position) {
    position = adInserter.getWrappedPosition(position);
    if (position == -1) {
      // Ad rows are always enabled so they can be clicked.
      return true;
    } else {
      return wrappedAdapter.isEnabled(position);
    }
  }

  @Override
  public void notifyDataSetChanged() {
    // The inserter is updated before observers are notified, so they read the new layout.
    adInserter.onItemCountChanged(wrappedAdapter.getCount());
    super.notifyDataSetChanged();
  }

  @Override
  public void notifyDataSetInvalidated() {
    adInserter.reset();
    super.notifyDataSetInvalidated();
  }

  @Override
  public int getItemPosition(int position) {
    // Exposes the same mapping to callers: -1 for an ad row, otherwise the wrapped index.
    return adInserter.getWrappedPosition(position);
  }
}
