package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.bean.OrderBean;

import java.io.Serializable;

/** A new order paid by Alipay: the order and its signed order string. */
public class PayV2AliResp implements Serializable {
    private OrderBean order;
    private PrepayAliResp pay;

    public OrderBean getOrder() {
        return order;
    }

    public PrepayAliResp getPay() {
        return pay;
    }
}
