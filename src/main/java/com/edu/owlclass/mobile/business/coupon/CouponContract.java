/*
 * Pairs a view that shows three coupon lists and a tip count with a presenter that loads that data
 * and cancels loading on detach.
 */
package com.edu.owlclass.mobile.business.coupon;

import com.edu.owlclass.mobile.business.coupon.model.CouponItem;

import java.util.List;

public interface CouponContract {

    interface CouponView {
        /**
         * 展示优惠券列表
         */
        void showCoupons(List<CouponItem> usableCoupons, List<CouponItem> usedCoupons, List<CouponItem> expiredCoupons);

        void showCouponTipCount(int count);
    }

    interface CouponPresenter {

        void loadCoupons();

        void detach();
    }
}
