/*
 * A buy-screen pager item that pairs a tab title with the fragment it shows; all of its behaviour
 * comes from PagerItem.
 */
package com.edu.owlclass.mobile.business.buy.page;

import android.support.v4.app.Fragment;

import com.edu.owlclass.mobile.base.view.PagerItem;

public class BuyTabPage extends PagerItem {
    public BuyTabPage(String title, Fragment page) {
        super(title, page);
    }
}
