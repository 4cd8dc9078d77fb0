package com.edu.owlclass.mobile.data.bean;

import java.io.Serializable;

/** An order made by PayV2Req. */
public class OrderBean implements Serializable {
    private String orderId;
    private String orderName;
    private double totalPrice;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }
}
