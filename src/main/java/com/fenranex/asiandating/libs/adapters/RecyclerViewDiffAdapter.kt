/*
 * Calls onLoadMoreListener once as the user scrolls near the end of a list shown by this
 * ListAdapter. A scroll listener added when the adapter is attached checks the position on each
 * scroll, but only for a LinearLayoutManager or a subclass of it. After firing, a flag blocks
 * further calls until submitList is called with new data, which resets it.
 */
package com.fenranex.asiandating.libs.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerViewDiffAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    private var loadMoreTriggered = false //  to prevent repeated calls

    var onLoadMoreListener: (() -> Unit)? = null

    // Fires the listener once when the last visible item is within 4 of the end
    private fun checkLoadMore(layoutManager: LinearLayoutManager) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        // For example, with 20 items, a last visible position of 16 gives 20 <= 20 and fires; a
        // position of 15 gives 20 <= 19 and does not.
        if (!loadMoreTriggered && totalItemCount <= (lastVisibleItem + 4)) {
            onLoadMoreListener?.invoke()
            loadMoreTriggered = true
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                // Other layout managers, such as a staggered grid, never trigger load more.
                if (layoutManager is LinearLayoutManager) {
                    checkLoadMore(layoutManager)
                }
            }
        })
    }

    override fun submitList(list: MutableList<T>?) {
        // ListAdapter ignores a submit of the same list instance, so copying into a new ArrayList
        // makes diffing run even when a caller changes and resubmits the same list.
        super.submitList(list?.toCollection(ArrayList()))
        loadMoreTriggered = false  // new data allows load more to trigger again
    }

    companion object
}
