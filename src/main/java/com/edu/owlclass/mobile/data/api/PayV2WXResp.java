package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.bean.OrderBean;

import java.io.Serializable;

/** A new order paid by WeChat: the order and its WeChat prepay fields. */
public class PayV2WXResp implements Serializable {
    private OrderBean order;
    private PrepayResp pay;

    public OrderBean getOrder() {
        return order;
    }

    public PrepayResp getPay() {
        return pay;
    }
}
