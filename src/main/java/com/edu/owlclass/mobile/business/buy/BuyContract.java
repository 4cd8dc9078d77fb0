/*
 * Declares the contracts between the buy screen and its collaborators. CouponView covers the
 * price data, coupon list, tips, loading states and pay results, and OrderView covers placing an
 * order with its loading and error states. BuyFragmentView covers loading prices, card and coupon
 * choice and paying. PayProcess covers starting a payment, its result code, querying an order and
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

        void showBuyData(BuyData buyData);

        void onBuyStateChecked();

        void showBuyState(boolean bought);

        void showCoupons(List<CouponItem> coupons);

        void showCouponHint(String msg, boolean canUse);

        void showPrice(double price);

        void setCouponDescVisibility(int visibility);

        void showCouponLoading();

        void hideCouponLoading();

        void showPayLoading();

        void hidePayLoading();

        void onPaySuccess();

        void onPayFail();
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

        void selectCard(int position);

        void loadCoupons();

        void cancelRequests();

        void onPageShow();

        void clearCoupons();

        List<CouponItem> getCoupons();

        void checkBuyState();

        void onPayClick(int position, int payType);

        void selectCoupon(int position);

        void onWeChatPayResult(String prepayId);

        /**
         * Loads the prices of one item: its id and buy type, the tag and recommend ids, and the
         * course id that a channel (type 3) is priced by.
         */
        void loadPriceInfo(int goodsId, int type, String tagId, String recommendId, int courseId);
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
