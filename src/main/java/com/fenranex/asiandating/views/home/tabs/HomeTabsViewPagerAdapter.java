/*
 * Backs the home tab pager with a list of BaseFragment pages. getCount and getItem read that list,
 * and updateDataSet swaps in a new list and notifies the pager.
 */
package com.fenranex.asiandating.views.home.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenranex.asiandating.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeTabsViewPagerAdapter extends FragmentPagerAdapter {

    private List items = new ArrayList();

    public HomeTabsViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment)items.get(position);
    }

    public List<BaseFragment> getItems() {
        return items;
    }

    public void updateDataSet(List<BaseFragment> items) {
        // The caller's list object itself is kept, so later changes to it change what getCount and
        // getItem return even without a notify.
        this.items = items;
        notifyDataSetChanged();
    }
}
