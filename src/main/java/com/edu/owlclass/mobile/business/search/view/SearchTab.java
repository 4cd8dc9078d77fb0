/*
 * Pairs a tab title with the fragment shown under it, plus a position that the constructor leaves
 * at 0 until setPosition is called.
 */
package com.edu.owlclass.mobile.business.search.view;

import android.support.v4.app.Fragment;

/**
 * Description 搜索结果 Tab
 */
public class SearchTab {

    int position;
    String title;
    Fragment fragment;

    public SearchTab(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
