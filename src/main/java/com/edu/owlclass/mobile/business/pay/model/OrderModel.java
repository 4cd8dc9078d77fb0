/*
 * Serializable order record built from one of three sources: a query-order response, a make-order
 * response or an order bean. Each factory fills only the fields its source carries and leaves the
 * rest at Java defaults (0, 0.0, null), so which fields mean anything depends on the factory used.
 * No factory sets buyType or source; they must be assigned through their setters afterwards.
 */
package com.edu.owlclass.mobile.business.pay.model;

import com.edu.owlclass.mobile.data.api.MkOrderResp;
import com.edu.owlclass.mobile.data.api.QueryOrderResp;
import com.edu.owlclass.mobile.data.bean.OrderBean;

import java.io.Serializable;

/**
 * @desc: 订单模型
 */
public class OrderModel implements Serializable {

    /**
     * Values meant for buyType; nothing in this class checks that buyType holds one of them.
     */
    public static final int BUY_TYPE_COURSE = 1;
    public static final int BUY_TYPE_MEAL = 2;
    int buyType;
    int effectiveTime;
    String orderName;
    String orderNo;
    int cardId;
    String cardName;
    String cardUrl;
    double totalPrice;
    /**
     * Set by both response factories; fromOrderBean leaves it at 0.
     */
    int status;
    int createTime;
    String source;


    /**
     * Carries only order number and status; name, price and card fields keep their defaults.
     */
    public static OrderModel fromResp(QueryOrderResp resp) {
        OrderModel data = new OrderModel();
        data.setOrderNo(resp.getOrderNo());
        data.setStatus(resp.getStatus());
        return data;
    }

    /**
     * Fills every field except buyType and source from the make-order response.
     */
    public static OrderModel fromResp(MkOrderResp resp) {
        OrderModel data = new OrderModel();
        data.setCardId(resp.getCardId());
        data.setCardName(resp.getCardName());
        data.setCardUrl(resp.getCardUrl());
        data.setCardId(resp.getCardId());
        data.setCreateTime(resp.getCreateTime());
        data.setEffectiveTime(resp.getEffectiveTime());
        data.setOrderNo(resp.getOrderNo());
        data.setOrderName(resp.getOrderName());
        data.setTotalPrice(resp.getTotalPrice());
        data.setStatus(resp.getStatus());
        return data;
    }

    /**
     * The bean's order id becomes orderNo; status stays 0 and the card fields stay null.
     */
    public static OrderModel fromOrderBean(OrderBean orderBean) {
        OrderModel orderModel = new OrderModel();
        orderModel.setOrderNo(orderBean.getOrderId());
        orderModel.setOrderName(orderBean.getOrderName());
        orderModel.setTotalPrice(orderBean.getTotalPrice());
        return orderModel;
    }

    /**
     * Payment channel codes kept beside the order fields; no field of this class stores them.
     */
    public static final int PAY_WX = 1;
    public static final int PAY_ALI = 2;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setEffectiveTime(int effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getEffectiveTime() {
        return effectiveTime;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderNo() {
        return orderNo;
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

    public double getTotalPrice() {
        return totalPrice;
    }

    public int getStatus() {
        return status;
    }

    public int getCreateTime() {
        return createTime;
    }

}
