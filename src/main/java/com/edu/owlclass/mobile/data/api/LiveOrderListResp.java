/*
 * Holds the parsed live-order reply: LiveOrderListResp wraps a list of LiveOrder, and each order
 * can carry a nested DeliverAddress. Every class is Serializable with public fields and no logic
 * beyond toString. The toString methods nest, so printing the reply prints each order and its
 * address too.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.List;

public class LiveOrderListResp implements Serializable {

    /**
     * Stays null until something assigns it, so check it before iterating.
     */
    public List<LiveOrder> list;

    @Override
    public String toString() {
        return "LiveOrderListResp{" +
                "list=" + list +
                '}';
    }

    public static class LiveOrder implements Serializable {
        public String orderSn;
        public String productName;
        public String orderType;
        public int status; // 0 订单已生成 2 已支付 4 已取消 6 已完成
        public String paymentType;
        /**
         * totalAmount, discountAmount and amount are Strings, not numbers, so any sum or
         * comparison needs parsing first, e.g. "12.50" to 12.50.
         */
        public String totalAmount;
        public String discountAmount;
        public String amount;
        public String addTime;
        public String payTime;
        public int isExpress; // 0 不需要快递 1 需要快递
        public String liveCourseType; // man 名师线下班  online 主播线上课 line_course 线下课
        public String coverType; // 实物类型，jpeg png 等
        public String coverPic; // 实物图片
        /**
         * Holds an instance of the nested DeliverAddress class below; like every object field here
         * it is null until set.
         */
        public DeliverAddress deliveryAddress;

        @Override
        public String toString() {
            // Strings are printed in quotes and ints bare, so a missing String shows as 'null',
            // not as an empty value.
            return "LiveOrder{" +
                    "orderSn='" + orderSn + '\'' +
                    ", productName='" + productName + '\'' +
                    ", orderType='" + orderType + '\'' +
                    ", status=" + status +
                    ", paymentType='" + paymentType + '\'' +
                    ", totalAmount='" + totalAmount + '\'' +
                    ", discountAmount='" + discountAmount + '\'' +
                    ", amount='" + amount + '\'' +
                    ", addTime='" + addTime + '\'' +
                    ", payTime='" + payTime + '\'' +
                    ", isExpress=" + isExpress +
                    ", liveCourseType='" + liveCourseType + '\'' +
                    ", coverType='" + coverType + '\'' +
                    ", coverPic='" + coverPic + '\'' +
                    ", deliveryAddress=" + deliveryAddress +
                    '}';
        }

        /**
         * Postal details for one order. Every part, postalCode and telNumber included, is a
         * String, so leading zeros survive.
         */
        public static class DeliverAddress implements Serializable {

            public String consignee;
            public String postalCode;
            public String province;
            public String city;
            public String country;
            public String detail;
            public String telNumber;

            @Override
            public String toString() {
                return "DeliverAddress{" +
                        "consignee='" + consignee + '\'' +
                        ", postalCode='" + postalCode + '\'' +
                        ", province='" + province + '\'' +
                        ", city='" + city + '\'' +
                        ", country='" + country + '\'' +
                        ", detail='" + detail + '\'' +
                        ", telNumber='" + telNumber + '\'' +
                        '}';
            }
        }
    }
}
