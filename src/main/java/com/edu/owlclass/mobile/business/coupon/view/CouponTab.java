/*
 * A pager entry that pairs a tab title with the fragment it shows.
 */
package com.edu.owlclass.mobile.business.coupon.view;

import android.support.v4.app.Fragment;

import com.edu.owlclass.mobile.base.view.PagerItem;

public class CouponTab extends PagerItem {
    public CouponTab(String title, Fragment fragment) {
        super(title, fragment);
    }
}
