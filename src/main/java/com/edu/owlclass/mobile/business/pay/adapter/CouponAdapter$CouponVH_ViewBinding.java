/*
 * Binds a CouponAdapter.CouponVH holder's status text and image views from the source layout,
 * failing if either view is absent. unbind later nulls both fields so the holder stops referencing
 * the views.
 */
package com.edu.owlclass.mobile.business.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class CouponAdapter$CouponVH_ViewBinding implements Unbinder {
  private CouponAdapter.CouponVH holder;

  public CouponAdapter$CouponVH_ViewBinding(CouponAdapter.CouponVH holder, View source) {
    this.holder = holder;

    holder.tvCouponStatus = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'tvCouponStatus'", TextView.class);
    holder.imgvCoupon = Utils.findRequiredViewAsType(source, R.id.imgv_coupon, "field 'imgvCoupon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponAdapter.CouponVH holder = this.holder;
    // Nulling holder first makes any second unbind call throw rather than run again.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvCouponStatus = null;
    holder.imgvCoupon = null;
  }
}
