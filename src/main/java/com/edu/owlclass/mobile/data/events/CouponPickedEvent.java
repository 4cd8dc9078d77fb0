package com.edu.owlclass.mobile.data.events;

/** A coupon was picked. */
public class CouponPickedEvent implements RefreshCouponListEvent {
}
