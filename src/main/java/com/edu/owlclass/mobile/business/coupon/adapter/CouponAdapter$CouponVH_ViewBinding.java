/*
 * Connects a coupon row's views to its holder: the constructor looks up the status text and coupon
 * image by id and stores them in the holder's fields, and unbind clears those fields again.
 */
package com.edu.owlclass.mobile.business.coupon.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class CouponAdapter$CouponVH_ViewBinding implements Unbinder {
  private CouponAdapter.CouponVH target;

  @UiThread
  public CouponAdapter$CouponVH_ViewBinding(CouponAdapter.CouponVH target, View source) {
    this.target = target;

    target.tvCouponStatus = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'tvCouponStatus'", TextView.class);
    target.imgvCoupon = Utils.findRequiredViewAsType(source, R.id.imgv_coupon, "field 'imgvCoupon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.CouponVH target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponStatus = null;
    target.imgvCoupon = null;
  }
}
