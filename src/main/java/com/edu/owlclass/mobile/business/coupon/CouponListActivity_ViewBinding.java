/*
 * Finds the activity's title bar, tab layout, pager, tip banner and tip text by id under a root
 * view and assigns them to its fields, failing if any required view is missing. A debounced click
 * on the banner calls startGetCouponListAty. unbind nulls those fields and removes the listener,
 * and a second call throws.
 */
package com.edu.owlclass.mobile.business.coupon;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.TitleBar;

public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  private View relCouponTipView;

  public CouponListActivity_ViewBinding(CouponListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CouponListActivity_ViewBinding(final CouponListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tableLayout'", TabLayout.class);
    target.couponPager = Utils.findRequiredViewAsType(source, R.id.vip_card_pager, "field 'couponPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rel_coupon_tip, "field 'mRelCouponTip' and method 'startGetCouponListAty'");
    target.mRelCouponTip = view;
    // Kept separately so unbind can still remove the click listener after the target's field has
    // been nulled.
    relCouponTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startGetCouponListAty();
      }
    });
    target.mTvCouponTipCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tip_count, "field 'mTvCouponTipCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponListActivity target = this.target;
    // A null target means unbind already ran, since it is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tableLayout = null;
    target.couponPager = null;
    target.mRelCouponTip = null;
    target.mTvCouponTipCount = null;

    relCouponTipView.setOnClickListener(null);
    relCouponTipView = null;
  }
}
