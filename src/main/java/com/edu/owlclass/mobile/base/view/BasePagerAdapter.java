/*
 * Feeds a ViewPager from a list of PagerItem, each giving one page's fragment and tab title. The
 * count, fragment and title for a position all come from that one list.
 */
package com.edu.owlclass.mobile.base.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Collections;
import java.util.List;

public abstract class BasePagerAdapter<T extends PagerItem> extends FragmentPagerAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 before setItems is called.
     */
    List<T> items = Collections.emptyList();

    public BasePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }
}
