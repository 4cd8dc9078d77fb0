package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;

/** Result of claiming a coupon: status 1 = claimed. */
public class PickCouponResp implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }
}
