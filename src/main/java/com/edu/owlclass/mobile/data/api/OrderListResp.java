/*
 * Holds the order-list reply: a list of OrderItem and a list of ChannelVipBean. The fields are
 * package-private, so other packages reach them through the getters and setters. Each OrderItem is
 * plain public data, with a toString that dumps every field.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.bean.ChannelVipBean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListResp implements Serializable {

    /**
     * Both lists stay null until set. The getters return them as they are, without copying.
     */
    List<OrderItem> list;
    List<ChannelVipBean> vipList;

    public List<OrderItem> getList() {
        return list;
    }

    public void setList(List<OrderItem> list) {
        this.list = list;
    }

    public List<ChannelVipBean> getVipList() {
        return vipList;
    }

    public void setVipList(List<ChannelVipBean> vipList) {
        this.vipList = vipList;
    }

    @Override
    public String toString() {
        // Prints only list; vipList is left out.
        return "OrderListResp{" +
                "list=" + list +
                '}';
    }

    public static class OrderItem implements Serializable {

        /**
         * expireTime:时间戳
         */
        public String orderID;
        public String id;   // 课程id
        public String name;
        /**
         * buyTime and expireTime are ints, while total is a String amount, so parse total before
         * doing arithmetic.
         */
        public int buyTime;
        public int expireTime;
        public String total;
        public int type;    // 商品类型：1直播课 20课程包 50口袋书 51口袋书 60单品直播课 61三科直播课 63套餐直播课 92任务包
        public String url;
        /**
         * 周末直播课剩于天数
         */
        public int expireDay;   // 剩余天数

        /**
         * grade, subject, courseType and bookVersion are free text; nothing here checks them
         * against type.
         */
        public String grade;
        public String subject;
        public String courseType;   // 课程类型 口袋书对应分类
        public String bookVersion;  // 口袋书书本版本
        public String source;   // 来源

        @Override
        public String toString() {
            return "OrderItem{" +
                    "orderID='" + orderID + '\'' +
                    ", id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", buyTime=" + buyTime +
                    ", expireTime=" + expireTime +
                    ", total='" + total + '\'' +
                    ", type=" + type +
                    ", url='" + url + '\'' +
                    ", expireDay=" + expireDay +
                    ", grade='" + grade + '\'' +
                    ", subject='" + subject + '\'' +
                    ", courseType='" + courseType + '\'' +
                    ", bookVersion='" + bookVersion + '\'' +
                    ", source='" + source + '\'' +
                    '}';
        }
    }
}
