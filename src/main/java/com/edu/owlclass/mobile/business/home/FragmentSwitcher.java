/*
 * Keeps a fixed array of fragments and shows one at a time in a container. switchToIndex() walks
 * the array, adding and showing the target and hiding every other fragment that is already added.
 * Fragments stay in place across switches and keep their state, while replaceFragment() swaps the
 * container's content outright. Each helper commits its own transaction at once, so one switch
 * issues a commit per fragment.
 */
package com.edu.owlclass.mobile.business.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.edu.owlclass.mobile.business.home.account.AccountFragment;
import com.edu.owlclass.mobile.business.home.seletcourse.SelectCourseFragment;
import com.edu.owlclass.mobile.business.study_center.StudyCenterFragment;

/**
 * Handle fragments.
 */

public class FragmentSwitcher {

    /**
     * The default set, in index order: positions 0, 1 and 2 match the home, study and account tabs
     * built by TabItem.createTabs().
     */
    private Fragment[] fragments = {
            new SelectCourseFragment(),
            new StudyCenterFragment(),
            new AccountFragment()
    };

    FragmentSwitcher() {

    }

    /**
     * A caller-supplied array replaces the defaults, and its indices then decide what
     * switchToIndex() selects.
     */
    public FragmentSwitcher(Fragment[] fragments) {
        this.fragments = fragments;
    }

    public Fragment getFragment(int index) {
        // Throws ArrayIndexOutOfBoundsException for an index outside the array.
        return fragments[index];
    }

    public Fragment replaceFragmentAt(FragmentActivity activity, int containerId, int index) {
        return replaceFragment(activity, containerId, fragments[index]);
    }

    public Fragment replaceFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(containerId, fragment);
        ft.commit();
        return fragment;
    }

    public Fragment showFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Adds the fragment only on its first display; later calls just show it.
        if (!fragment.isAdded()) {
            ft.add(containerId, fragment);
        }
        ft.show(fragment);
        ft.commit();
        return fragment;
    }

    public Fragment hideFragment(FragmentActivity activity, Fragment fragment) {
        // Fragments that were never added are skipped, so the first switch does not hide anything
        // it has not shown.
        if (fragment.isAdded()) {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.hide(fragment);
            ft.commit();
        }
        return fragment;
    }

    public Fragment switchToIndex(FragmentActivity activity, int containerId, int index) {
        return switchToFragment(activity, containerId, getFragment(index));
    }

    public Fragment switchToFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        for (Fragment fg : fragments) {
            // Compares by identity: only the exact instance from the array is shown. A fragment
            // not in the array is never shown or added, and every fragment in the array gets
            // hidden.
            if (fragment == fg) {
                showFragment(activity, containerId, fg);
            } else {
                hideFragment(activity, fg);
            }
        }
        return fragment;
    }

}
