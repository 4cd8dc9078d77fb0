package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;

/** An order made by MkOrderReq, with its meal card; times in seconds. */
public class MkOrderResp implements Serializable {
    private String orderNo;
    private String orderName;
    private double totalPrice;
    private int status;
    private int cardId;
    private String cardName;
    private String cardUrl;
    private int createTime;
    private int effectiveTime;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderName() {
        return orderName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public int getStatus() {
        return status;
    }

    public int getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getEffectiveTime() {
        return effectiveTime;
    }
}
