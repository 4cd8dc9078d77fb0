/*
 * Backs the grade ViewPager with a list of GradeGroup2 pages, each supplying its own title and a
 * fragment created before setPages is called.
 */
package com.edu.owlclass.mobile.business.vod_course.allcourses;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Collections;
import java.util.List;

public class CourseGradePagerAdapter extends FragmentPagerAdapter {

    /**
     * Starts as an empty list, so getCount is 0 until the grade list arrives.
     */
    private List<GradeGroup2> pages = Collections.emptyList();

    public CourseGradePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setPages(List<GradeGroup2> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment already stored on the page rather than creating one.
        return pages.get(position).fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    public List<GradeGroup2> getPages() {
        return pages;
    }
}
