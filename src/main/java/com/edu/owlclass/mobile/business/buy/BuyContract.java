/*
 * Declares the contracts between the buy screen and its collaborators. CouponView covers the
 * coupon list, tips, loading state and total price, and OrderView covers placing an order with its
 * loading and error states. BuyFragmentView covers payment type, price display, coupon choice and
 * order submission. PayProcess covers starting a payment, its result code, querying an order and
 * cancelling.
 */
package com.edu.owlclass.mobile.business.buy;

import com.edu.owlclass.mobile.base.BasePageCallback;
import com.edu.owlclass.mobile.business.buy.model.BuyData;
import com.edu.owlclass.mobile.business.coupon.model.CouponItem;
import com.edu.owlclass.mobile.business.pay.model.OrderModel;

import java.util.List;

public interface BuyContract {

    /**
     * The coupon and order views extend BasePageCallback, while BuyFragmentView and PayProcess do
     * not.
     */
    interface CouponView extends BasePageCallback {

        void setListener(BuyData buyData);

        void showCoupons(List<CouponItem> coupons);

        void showCouponTips(String msg, boolean canUse);

        void showCouponError();

        void enableCoupon();

        void disableCoupon();

        void showTotalPrice(double price);

        void showCouponCount(int num);

        void showCouponLayout(boolean isShow);

        void hideCoupons();

        void showEmptyCoupons();

        void showCouponLoading();

        void hideCouponLoading();
    }

    interface OrderView extends BasePageCallback {

        void startOrder();

        void setOrderListener(BuyData buyData);

        void showOrder(OrderModel model);

        void showOrderError();

        void showOrderLoading();

        void hideOrderLoading();
    }

    interface BuyFragmentView {

        void setPayType(int payType);

        void showLoading();

        void hideLoading();

        void showNetError();

        void hideNetError();

        List<CouponItem> getCoupons();

        void refreshPrice();

        void showPrice(int payType, int currentPrice);

        void selectCoupon(int type);

        void showTips(String msg);

        /**
         * The order is described entirely by the passed values: item, user, client name, auth
         * token and price.
         */
        void submitOrder(int itemId, int userId, String clientName, String authToken, int price);
    }

    interface PayProcess {

        void startPay();

        void onPayResult(int code);

        /**
         * Takes the order id as a string alongside the numeric item and user ids.
         */
        void queryOrder(int itemId, int userId, String orderId);

        void cancelPay();
    }
}
