/*
 * Holds the Ali prepay response together with the live order it created, as one response object;
 * toString prints both parts for logging.
 */
package com.edu.owlclass.mobile.business.pay.live_order.bean;

import com.edu.owlclass.mobile.data.api.PrepayAliResp;

import java.io.Serializable;

public class LiveOrderAliPayRsp implements Serializable {

    public PrepayAliResp pay;
    public LiveOrderPayOrderBean order;

    @Override
    public String toString() {
        return "LiveOrderAliPayRsp{" +
                "pay=" + pay +
                ", order=" + order +
                '}';
    }
}
