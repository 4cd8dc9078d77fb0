/*
 * Finds the fragment's list, empty layout and tip text by id and assigns them to its fields,
 * failing with the quoted field name if a view is missing; unbind clears them again.
 */
package com.edu.owlclass.mobile.business.coupon.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class CouponPagerFragment_ViewBinding implements Unbinder {
  private CouponPagerFragment target;

  public CouponPagerFragment_ViewBinding(CouponPagerFragment target, View source) {
    this.target = target;

    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'rvCoupon'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvEmptyTips'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponPagerFragment target = this.target;
    // unbind may run only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupon = null;
    target.emptyLayout = null;
    target.tvEmptyTips = null;
  }
}
