package com.edu.owlclass.mobile.data.events;

/** The coupon list must be reloaded (delivered as {@link CouponPickedEvent}). */
public interface RefreshCouponListEvent {
}
