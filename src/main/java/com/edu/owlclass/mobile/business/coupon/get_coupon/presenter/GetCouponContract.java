/*
 * Pairs a coupon-claim screen with its presenter: the presenter loads the claimable coupons and
 * claims one, and the view gets each result along with the row position.
 */
package com.edu.owlclass.mobile.business.coupon.get_coupon.presenter;

import com.edu.owlclass.mobile.business.coupon.model.CouponItem;

import java.util.List;

public interface GetCouponContract {

    interface GetCouponView {

        void showCanGetCoupons(List<CouponItem> couponList);

        void onPickCouponSuccess(int position, CouponItem coupon);

        void onPickCouponFailed(int position, CouponItem coupon);
    }

    interface GetCouponPresenter {

        void loadCanGetCoupons();

        void pickCoupon(final int position, final CouponItem couponItem);

        void cancel();
    }
}
