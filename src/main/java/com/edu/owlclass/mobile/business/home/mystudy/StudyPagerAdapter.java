/*
 * Feeds StudyFragment's pager from a list of StudyDetailRef, taking each page's fragment and title
 * from the entry at that position.
 */
package com.edu.owlclass.mobile.business.home.mystudy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Collections;
import java.util.List;

public class StudyPagerAdapter extends FragmentPagerAdapter {

    /**
     * Empty by default, so getCount is 0 until setItems runs.
     */
    private List<StudyDetailRef> items = Collections.emptyList();

    public StudyPagerAdapter(android.support.v4.app.FragmentManager fm) {
        super(fm);
    }

    public void setItems(List<StudyDetailRef> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment instance itself; every page is built by the caller before
        // setItems.
        return items.get(position).fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).name;
    }
}
