/*
 * Assigns the VIP list screen's title bar, list, empty panel and empty-state text from a view
 * tree, and clears them on unbind. The one-argument constructor searches the activity's window
 * decor view, while the two-argument one searches any given view. Every lookup is required, so a
 * missing id or a wrong widget type throws.
 */
package com.edu.owlclass.mobile.business.vip;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.TitleBar;

public class VipCardListActivity_ViewBinding implements Unbinder {
    private VipCardListActivity target;

    @UiThread
    public VipCardListActivity_ViewBinding(VipCardListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipCardListActivity_ViewBinding(VipCardListActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        target.rvVipList = Utils.findRequiredViewAsType(source, R.id.vip_list, "field 'rvVipList'", RecyclerView.class);
        // emptyLayout is kept as a plain View, so its type is not checked.
        target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvEmptyTips'", TextView.class);
    }

    @Override
    public void unbind() {
        VipCardListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rvVipList = null;
        target.emptyLayout = null;
        target.tvEmptyTips = null;
    }
}
