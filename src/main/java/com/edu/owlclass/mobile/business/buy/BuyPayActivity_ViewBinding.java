/*
 * Binds BuyPayActivity's title bar, tab layout, pager, and the success and failure result views by
 * id, and clears them again on unbind. Only fields are bound and no click handlers are wired, so
 * unbind just nulls fields.
 */
package com.edu.owlclass.mobile.business.buy;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.TitleBar;

public class BuyPayActivity_ViewBinding implements Unbinder {
    private BuyPayActivity target;

    public BuyPayActivity_ViewBinding(BuyPayActivity target) {
        // The one-argument form searches the activity window's decor view, so all these ids must
        // be in the activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public BuyPayActivity_ViewBinding(BuyPayActivity target, View source) {
        this.target = target;

        // Each required lookup fails at bind time if the id is missing or the view is of a
        // different type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tableLayout'", TabLayout.class);
        target.buyPager = Utils.findRequiredViewAsType(source, R.id.price_card_pager, "field 'buyPager'", ViewPager.class);
        target.layoutFail = Utils.findRequiredView(source, R.id.layout_fail, "field 'layoutFail'");
        target.tvFailCountDown = Utils.findRequiredViewAsType(source, R.id.tv_pay_fail_countdown, "field 'tvFailCountDown'", TextView.class);
        target.tvSuccessCountDown = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_countdown, "field 'tvSuccessCountDown'", TextView.class);
        target.layoutSuccess = Utils.findRequiredView(source, R.id.layout_success, "field 'layoutSuccess'");
    }

    @Override
    public void unbind() {
        BuyPayActivity target = this.target;
        // A second call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tableLayout = null;
        target.buyPager = null;
        target.layoutFail = null;
        target.tvFailCountDown = null;
        target.tvSuccessCountDown = null;
        target.layoutSuccess = null;
    }
}
