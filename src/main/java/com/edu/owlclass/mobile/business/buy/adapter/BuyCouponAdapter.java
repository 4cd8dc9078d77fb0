/*
 * Reuses the payment coupon adapter unchanged for the buy screen and adds no behaviour of its own.
 */
package com.edu.owlclass.mobile.business.buy.adapter;

import com.edu.owlclass.mobile.business.pay.adapter.CouponAdapter;

public class BuyCouponAdapter extends CouponAdapter {
}
