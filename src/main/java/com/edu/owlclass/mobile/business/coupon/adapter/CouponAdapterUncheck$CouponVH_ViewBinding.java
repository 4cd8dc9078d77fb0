/*
 * Connects CouponVH's view fields to views in the row layout by id, and clears them again on
 * unbind. The constructor looks up each required view in source and casts it to the field's type.
 * unbind can run only once: it sets every field to null, and a second call throws
 * IllegalStateException.
 */
package com.edu.owlclass.mobile.business.coupon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class CouponAdapterUncheck$CouponVH_ViewBinding implements Unbinder {
    private CouponAdapterUncheck.CouponVH target;

    public CouponAdapterUncheck$CouponVH_ViewBinding(CouponAdapterUncheck.CouponVH target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of the wrong type fails here instead
        // of leaving a null field. The quoted string names the field in that error.
        target.tvDescTip = Utils.findRequiredViewAsType(source, R.id.tv_desc_tip, "field 'tvDescTip'", TextView.class);
        target.imgvCoupon = Utils.findRequiredViewAsType(source, R.id.imgv_coupon, "field 'imgvCoupon'", ImageView.class);
        target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
        target.tvCouponValidityTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_validity_time, "field 'tvCouponValidityTime'", TextView.class);
        target.tvCouponUseImmediately = Utils.findRequiredViewAsType(source, R.id.tv_coupon_use_immediately, "field 'tvCouponUseImmediately'", TextView.class);
        target.ivHadUserd = Utils.findRequiredViewAsType(source, R.id.iv_had_userd, "field 'ivHadUserd'", ImageView.class);
        target.ivDescIcon = Utils.findRequiredViewAsType(source, R.id.iv_desc_icon, "field 'ivDescIcon'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponAdapterUncheck.CouponVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that a repeated unbind hits the check above.
        this.target = null;

        target.tvDescTip = null;
        target.imgvCoupon = null;
        target.tvCouponName = null;
        target.tvCouponValidityTime = null;
        target.tvCouponUseImmediately = null;
        target.ivHadUserd = null;
        target.ivDescIcon = null;
        target.tvDesc = null;
    }
}
