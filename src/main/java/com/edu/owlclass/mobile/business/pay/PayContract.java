/*
 * Pairs the pay screen with its presenter: PayActivity implements View2 so the presenter can
 * update prices, coupon tips, loading and outcome screens, and it calls Presenter to set the
 * order, manage coupons and pay.
 */
package com.edu.owlclass.mobile.business.pay;

import com.edu.owlclass.mobile.business.coupon.model.CouponItem;
import com.edu.owlclass.mobile.business.pay.model.OrderModel;

import java.util.List;

public interface PayContract {

    interface View2 {
        void showTotalPrice(double totalPrice);
        void showCouponTips(String tips, boolean active);
        void showCoupons(List<CouponItem> coupons);
        void showPayFail();
        void showPayLoading();
        void hidePayLoading();
        void showPaySuccess();
    }

    interface Presenter {
        void pay(int payType);
        void setOrder(OrderModel order);
        void cancelWxPay();
        void loadCoupons();
        void selectCoupon(int selectedIndex);

    }

}
