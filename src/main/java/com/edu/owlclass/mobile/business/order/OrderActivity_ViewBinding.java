/*
 * Looks up the title bar, tab layout and pager by id in the activity's window and stores them in
 * OrderActivity's fields. unbind sets those fields back to null and may run only once; a second
 * call throws.
 */
package com.edu.owlclass.mobile.business.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.TitleBar;

public class OrderActivity_ViewBinding implements Unbinder {
    private OrderActivity target;

    public OrderActivity_ViewBinding(final OrderActivity target) {
        // The decor view is the root of the whole window, so the ids are searched across all of
        // the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public OrderActivity_ViewBinding(final OrderActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tableLayout'", TabLayout.class);
        // The pager field is bound from the vip_card_pager id, as that id stands in the layout.
        target.orderPager = Utils.findRequiredViewAsType(source, R.id.vip_card_pager, "field 'orderPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        OrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tableLayout = null;
        target.orderPager = null;
    }
}
