/*
 * Pager adapter over CouponTab pages; it only passes fm to BasePagerAdapter.
 */
package com.edu.owlclass.mobile.business.coupon.adapter;

import android.support.v4.app.FragmentManager;

import com.edu.owlclass.mobile.base.view.BasePagerAdapter;
import com.edu.owlclass.mobile.business.coupon.view.CouponTab;

public class CouponPagerAdapter extends BasePagerAdapter<CouponTab> {

    public CouponPagerAdapter(FragmentManager fm) {
        super(fm);
    }

}
