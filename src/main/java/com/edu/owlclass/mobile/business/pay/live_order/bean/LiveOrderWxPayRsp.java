/*
 * Pairs the PrepayResp prepay data with the live order it belongs to; toString prints pay first,
 * then order.
 */
package com.edu.owlclass.mobile.business.pay.live_order.bean;

import com.edu.owlclass.mobile.data.api.PrepayResp;

import java.io.Serializable;

public class LiveOrderWxPayRsp implements Serializable {

    public LiveOrderPayOrderBean order;
    public PrepayResp pay;

    @Override
    public String toString() {
        return "LiveOrderWxPayRsp{" +
                "pay=" + pay +
                ", order=" + order +
                '}';
    }
}
