/*
 * Connects GetCouponListAty's view fields to views in its layout and clears them on unbind. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. Each lookup is required and fails on a missing id or a view of the wrong type. unbind works
 * once and throws IllegalStateException on a second call.
 */
package com.edu.owlclass.mobile.business.coupon.get_coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.TitleBar;

public class GetCouponListAty_ViewBinding implements Unbinder {
    private GetCouponListAty target;

    public GetCouponListAty_ViewBinding(GetCouponListAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public GetCouponListAty_ViewBinding(GetCouponListAty target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_get_coupon, "field 'mRv'", RecyclerView.class);
        // Looked up as a plain View with no type cast, matching the field's declared type.
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyView'");
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingView'", OwlLoading.class);
    }

    @Override
    public void unbind() {
        GetCouponListAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mRv = null;
        target.mEmptyView = null;
        target.mTvTips = null;
        target.mLoadingView = null;
    }
}
