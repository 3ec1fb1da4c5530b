/*
 * Backs a ViewPager with a list of fragment and title pairs. The update methods always replace the
 * whole list, and the count, fragment and title lookups all read that list by position.
 */
package com.fenranex.asiandating.libs.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fenranex.asiandating.base.BaseFragment

class TabsViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val items: ArrayList<Item>

    init {
        this.items = ArrayList()
    }

    override fun getCount(): Int {
        return this.items.size
    }

    override fun getItem(position: Int): Fragment {
        return this.items[position].fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return this.items[position].title
    }

    fun updateDataSet(fragmentList: List<Item>) {
        this.items.clear()
        this.items.addAll(fragmentList)
        notifyDataSetChanged()
    }

    /**
     * Replaces the items without notifying the pager, so notifyDataSetChanged must be called
     * before the pager next reads the count.
     */
    fun updateItemsWithoutNotify(fragmentList: List<Item>) {
        this.items.clear()
        this.items.addAll(fragmentList)
    }

    fun updateDataSet(item: Item) {
        this.items.clear()
        this.items.add(item)
        notifyDataSetChanged()
    }

    class Item(
        val fragment: BaseFragment,
        val title: String
    )
}
