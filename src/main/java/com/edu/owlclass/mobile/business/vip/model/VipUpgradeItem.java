/*
 * Holds one channel membership row for the upgrade screen and builds such rows from an order-list
 * response. fromOrderList copies each ChannelVipBean field by field, then decides whether the row
 * can be chosen and which hint it shows. Callers can then read enabled and message without
 * checking status, the upgrade flag and grade themselves.
 */
package com.edu.owlclass.mobile.business.vip.model;

import com.edu.owlclass.mobile.data.api.OrderListResp;
import com.edu.owlclass.mobile.data.bean.ChannelVipBean;

import java.util.ArrayList;
import java.util.List;

public class VipUpgradeItem {
    public int id;
    public String channelVipName;//会员名
    public int status;
    public int grade;
    public String expire;
    public String picture;
    public boolean upgrade;//是否为升级
    String orderSn;
    /**
     * Stays false unless fromOrderList reaches its final branch, so a newly built item cannot be
     * selected by default.
     */
    boolean enabled; //是否可用
    /**
     * Hint text for rows that cannot be picked. It is set to the empty string for selectable rows
     * and for rows with a negative status.
     */
    String message; // 提示消息

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getChannelVipName() {
        return channelVipName;
    }

    public void setChannelVipName(String channelVipName) {
        this.channelVipName = channelVipName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    /**
     * Returns a new list even when the response has no vip list, so the result is never null; resp
     * itself must not be null. Output order follows the response list one to one.
     */
    public static List<VipUpgradeItem> fromOrderList(OrderListResp resp) {
        if (resp.getVipList() == null) {
            return new ArrayList<>();
        }
        List<VipUpgradeItem> list = new ArrayList<>();
        for (ChannelVipBean bean : resp.getVipList()) {
            VipUpgradeItem item = new VipUpgradeItem();
            item.setChannelVipName(bean.getChannelVipName());
            item.setExpire(bean.getExpire());
            item.setGrade(bean.getGrade());
            item.setId(bean.getId());
            item.setOrderSn(bean.getOrderSn());
            item.setPicture(bean.getPicture());
            item.setStatus(bean.getStatus());
            item.setUpgrade(bean.isUpgrade());

            // Checks run in a fixed order and the first match wins: negative status, already
            // upgraded, grade 11, grade 100, otherwise enabled. For example, status 0, upgrade
            // false and grade 11 gives the already-top-grade hint and stays disabled. Status -1
            // with grade 11 gets no hint at all, because the status check comes first.
            if (item.getStatus() < 0) { //状态异常的，不提示
                item.setMessage("");
            } else if (item.isUpgrade()) {
                item.setMessage("不可重复升级");
            } else if (item.getGrade() == 11) {
                item.setMessage("已是最高年级");
            } else if (item.getGrade() == 100) {
                item.setMessage("学前教育不能升级");
            } else {
                item.setMessage("");
                // This is the only path that makes a row selectable.
                item.setEnabled(true);
            }
            list.add(item);
        }
        return list;
    }
}
