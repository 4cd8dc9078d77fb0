package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;

/** Pay state of an order: status 1 paid, -1 failed, other values pending; payTime in seconds. */
public class QueryOrderResp implements Serializable {
    private String orderNo;
    private int status;
    private long payTime;

    public String getOrderNo() {
        return orderNo;
    }

    public int getStatus() {
        return status;
    }

    public long getPayTime() {
        return payTime;
    }

    @Override
    public String toString() {
        return "QueryOrderResp{orderNo=" + orderNo + ", status=" + status + ", payTime=" + payTime + '}';
    }
}
