/*
 * Holds the server's record of a created live order: its ids, type, total price, the teacher
 * contact data and the student number. Both pay responses carry it, and the result screen reads
 * its display fields from it.
 */
package com.edu.owlclass.mobile.business.pay.live_order.bean;

import java.io.Serializable;

public class LiveOrderPayOrderBean implements Serializable {

    public String orderId;
    public String orderSn;
    public String orderType;
    public double totalPrice;

    public String orderName;
    /**
     * teacherQr is handed to Glide as the image to load on the result page, and teacherWx is
     * embedded in a display string there.
     */
    public String teacherQr;
    public String teacherWx;
    public String studentNo;

    @Override
    public String toString() {
        return "LiveOrderPayOrderBean{" +
                "orderId='" + orderId + '\'' +
                ", orderSn='" + orderSn + '\'' +
                ", orderType='" + orderType + '\'' +
                ", totalPrice=" + totalPrice +
                ", orderName='" + orderName + '\'' +
                ", teacherQr='" + teacherQr + '\'' +
                ", teacherWx='" + teacherWx + '\'' +
                ", studentNo='" + studentNo + '\'' +
                '}';
    }

}
