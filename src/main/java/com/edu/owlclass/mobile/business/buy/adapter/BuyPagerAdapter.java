/*
 * Binds the generic fragment pager adapter to buy-tab pages; the constructor only passes the
 * fragment manager through to the base class.
 */
package com.edu.owlclass.mobile.business.buy.adapter;

import android.support.v4.app.FragmentManager;

import com.edu.owlclass.mobile.base.view.BasePagerAdapter;
import com.edu.owlclass.mobile.business.buy.page.BuyTabPage;

public class BuyPagerAdapter extends BasePagerAdapter<BuyTabPage> {
    public BuyPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
