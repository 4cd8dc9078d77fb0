/*
 * Feeds a ViewPager one fragment per SearchTab, taking each title from its tab. Tabs whose
 * position value is not zero get that number appended to the title.
 */
package com.edu.owlclass.mobile.business.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.business.search.view.SearchTab;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.widget.SpannableBuilder;

import java.util.Collections;
import java.util.List;

public class SearchPagerAdapter extends FragmentPagerAdapter {
    /**
     * Starts as an empty list, so the pager shows no pages until setTabs is called.
     */
    List<SearchTab> tabs = Collections.emptyList();

    public SearchPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTabs(List<SearchTab> tabs) {
        // The list is kept by reference, and no change notification is sent from here.
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        SearchTab tab = tabs.get(position);

        // Example: a tab titled "课程" whose getPosition returns 3 yields "课程3", with the "3" sized
        // at 10 sp. A position of 0 returns the title unchanged.
        if (tab.getPosition() == 0) {
            return tab.getTitle();
        } else {
            SpannableBuilder spanStr = new SpannableBuilder(tab.getTitle() + tab.getPosition());
            spanStr.range("" + tab.getPosition())
                    .size(DensityUtils.spToPx(MainApplicationLike.getContext(), 10f));
            return spanStr;
        }
    }
}
