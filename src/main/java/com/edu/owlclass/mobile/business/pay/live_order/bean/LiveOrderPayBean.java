/*
 * Describes a product about to be paid for: its order type, status, both prices, id, name, cover
 * image and an isExpress value. The two constructors differ only in whether orderType is passed
 * in, and toString lists every field.
 */
package com.edu.owlclass.mobile.business.pay.live_order.bean;

import java.io.Serializable;

public class LiveOrderPayBean implements Serializable {

    /**
     * Only the seven-argument constructor keeps this default; the eight-argument one overwrites
     * it.
     */
    public String orderType = "liveCourse";
    /**
     * Both constructors overwrite this, so the initial 11 never survives construction.
     */
    public int status = 11;
    public double activityPrice;
    public double price;
    public String id;
    public String productName;
    public String cover;
    public int isExpress;

    /**
     * The arguments take price before activityPrice, the reverse of the field order. Both are
     * double, so swapping them still compiles. For example, (11, 99.0, 49.0, ...) gives price 99.0
     * and activityPrice 49.0.
     */
    public LiveOrderPayBean(int status, double price, double activityPrice, String id, String productName, String cover, int isExpress) {
        this.status = status;
        this.price = price;
        this.activityPrice = activityPrice;
        this.id = id;
        this.productName = productName;
        this.cover = cover;
        this.isExpress = isExpress;
    }

    public LiveOrderPayBean(String orderType, int status, double price, double activityPrice, String id, String productName, String cover, int isExpress) {
        this.orderType = orderType;
        this.status = status;
        this.price = price;
        this.activityPrice = activityPrice;
        this.id = id;
        this.productName = productName;
        this.cover = cover;
        this.isExpress = isExpress;
    }

    @Override
    public String toString() {
        return "LiveOrderPayBean{" +
                "orderType='" + orderType + '\'' +
                ", status=" + status +
                ", activityPrice=" + activityPrice +
                ", price=" + price +
                ", id='" + id + '\'' +
                ", productName='" + productName + '\'' +
                ", cover='" + cover + '\'' +
                ", isExpress=" + isExpress +
                '}';
    }
}
