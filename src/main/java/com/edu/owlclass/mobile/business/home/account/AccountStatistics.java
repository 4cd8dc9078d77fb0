/*
 * Analytics helpers for the account tab. Each method builds a new HashMap of properties and passes
 * it with a fixed event name to report2 from EventReporter2. Only trackNetSwitch and
 * trackOperation add a property; the other methods send an empty map.
 */
package com.edu.owlclass.mobile.business.home.account;

import com.edu.owlclass.mobile.base.EventReporter2;

import java.util.HashMap;

public class AccountStatistics extends EventReporter2 {
    /**
     * The switch state is reported as one of two fixed text values rather than as a boolean, so
     * true and false each map to their own label.
     */
    public static void trackNetSwitch(boolean isOpen) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("开关状态", isOpen ? "开" : "关");
        report2("账号-点击-网络开关", properties);
    }

    /**
     * An empty map is still created and passed, so report2 always receives a non-null properties
     * map from these methods.
     */
    public static void trackClearCache() {
        HashMap<String, Object> properties = new HashMap<>();
        report2("账号-点击-清除缓存", properties);
    }

    public static void trackAboutUs() {
        HashMap<String, Object> properties = new HashMap<>();
        report2("账号-点击-关于产品页", properties);
    }

    public static void trackUserDetail() {
        HashMap<String, Object> properties = new HashMap<>();
        report2("账号-点击-个人信息栏", properties);
    }

    public static void trackVipCard() {
        HashMap<String, Object> properties = new HashMap<>();
        report2("账号-点击-我的会员", properties);
    }

    public static void trackCoupon() {
        HashMap<String, Object> properties = new HashMap<>();
        report2("账号-点击-我的优惠券", properties);
    }

    public static void trackMessage() {
        HashMap<String, Object> properties = new HashMap<>();
        report2("账号-点击-我的消息", properties);
    }

    public static void trackArticleCollect() {
        HashMap<String, Object> properties = new HashMap<>();
        report2("账号-点击-我收藏的文章", properties);
    }

    /**
     * Records the operation's name as the only property, so each operation entry can be told apart
     * under one event name.
     */
    public static void trackOperation(String name) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("名称", name);
        report2("账号-点击-运营位", properties);
    }

    public static void trackOrder() {
        HashMap<String, Object> properties = new HashMap<>();
        report2("账号-点击-订单", properties);
    }

    public static void trackHistory() {
        HashMap<String, Object> properties = new HashMap<>();
        report2("账号-点击-历史观看", properties);
    }

    public static void trackCollectLearn() {
        HashMap<String, Object> properties = new HashMap<>();
        report2("账号-点击-收藏学习", properties);
    }
}
