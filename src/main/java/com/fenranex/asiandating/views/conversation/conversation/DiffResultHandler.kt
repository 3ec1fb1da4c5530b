/*
 * Applies a computed DiffUtil result and its new item list to the conversation adapter, hides the
 * progress bar, and scrolls back to the top when the view is already near it.
 */
package com.fenranex.asiandating.views.conversation.conversation

import androidx.recyclerview.widget.DiffUtil

class DiffResultHandler(private val activity: ConversationActivity, private val list: ArrayList<ConversationItem>) {
    fun onDiffResult(result: DiffUtil.DiffResult) {
        activity.adapter?.updateDataSet(result, list)
        // A non-empty list always hides the progress bar; an empty list hides it only during the
        // initial load, and that flag is then cleared.
        if (list.isNotEmpty()) activity.hideIndeterminateProgressBar()
        else if (activity.isInitialLoading) {
            activity.hideIndeterminateProgressBar()
            activity.isInitialLoading = false
        }
        val lastVisibleItem = activity.layoutManager!!.findFirstCompletelyVisibleItemPosition()
        // For example, a first fully visible position of 2 jumps to position 0, while 3 or more
        // leaves the scroll unchanged.
        if (lastVisibleItem < 3) activity.layoutManager?.scrollToPosition(0)
    }
}
