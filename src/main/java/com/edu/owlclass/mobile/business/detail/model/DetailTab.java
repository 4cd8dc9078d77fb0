/*
 * Names one pager page, a tab title and its Fragment, passed unchanged to the PagerItem
 * constructor.
 */
package com.edu.owlclass.mobile.business.detail.model;

import android.support.v4.app.Fragment;

import com.edu.owlclass.mobile.base.view.PagerItem;

public class DetailTab extends PagerItem {
    public DetailTab(String title, Fragment fragment) {
        super(title, fragment);
    }
}
