/*
 * Turns feed posts into list rows inside a base adapter that adds native ads. The overrides supply
 * the row type, create the holder and bind the row. Each reads items[position] from the base and
 * casts it to NewsFeedItem, so any other kind of item there fails the cast.
 */
package com.fenranex.asiandating.views.newsfeed.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.ads.nativead.NativeAd
import com.fenranex.asiandating.databinding.ItemNewsfeedItemBinding
import com.fenranex.asiandating.libs.ads.recylerview.NativeAdLinearRecyclerViewAdapter
import com.fenranex.asiandating.views.newsfeed.feed.viewholder.NewsFeedViewHolder

class NewsFeedAdapter(
    context: BaseActivity,
    recyclerView: RecyclerView,
    adSize: NativeAd.Size
) : NativeAdLinearRecyclerViewAdapter(context, recyclerView, adSize) {
    /**
     * The constructor parameter is kept as a field so that each new view holder gets the activity.
     */
    private val activity2 = context
    override fun getChildItemViewType(position: Int): Int {
        return (items[position] as NewsFeedItem).viewType
    }

    override fun onBindChildViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val item = items[position] as NewsFeedItem
        when (holder) {
            is NewsFeedViewHolder -> {
                // Binding failures are ignored so one bad post does not break the list
                try {
                    holder.bind(item.feedPost)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * The viewType is ignored: every child row gets a new NewsFeedViewHolder on a freshly inflated
     * item binding that is not yet attached.
     */
    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemNewsfeedItemBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        return NewsFeedViewHolder(activity2, recyclerView, binding)
    }

}
