/*
 * A mutable pair of a tab title and the fragment shown for it, read by BasePagerAdapter for each
 * page position.
 */
package com.edu.owlclass.mobile.base.view;

import android.support.v4.app.Fragment;

public class PagerItem {

    String title;
    Fragment fragment;

    public PagerItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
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
