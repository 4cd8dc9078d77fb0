/*
 * Static helpers that turn message-centre actions into analytics events through report2 from
 * EventReporter2. Each one sends an event name and a HashMap of labels. Per-notice methods return
 * without reporting when given null. The edit and batch methods send an empty map.
 */
package com.edu.owlclass.mobile.business.notice;

import com.edu.owlclass.mobile.base.EventReporter2;
import com.edu.owlclass.mobile.data.bean.NoticeBean;

import java.util.HashMap;

public class NoticeTracker extends EventReporter2 {

    /**
     * 消息中心 ，点击列表 统计
     */
    public static void trackNoticeClick(NoticeBean noticeBean) {
        if (noticeBean == null) return;
        HashMap<String, Object> params = new HashMap<>();
        // showType 1 and 2 each map to their own label, and any other value, 3 included, falls
        // through to the third label.
        String noticeType = noticeBean.showType == 1 ? "推送" : (noticeBean.showType == 2 ? "提醒" : "回复");
        params.put("消息类型", noticeType);
        params.put("消息标题", noticeBean.title);
        // The read state is sent as one of two text labels rather than a boolean.
        params.put("是否已读", noticeBean.isRead ? "是" : "否");
        report2("我的消息-点击-消息", params);
    }


    /**
     * 消息中心 ，点击编辑 统计
     */
    public static void trackEdit() {
        // A fresh empty map is sent, because the event carries no parameters.
        report2("我的消息-点击-编辑", new HashMap<>());
    }


    /**
     * 消息中心 ，点击标为已读 统计
     */
    public static void trackMarkRead(NoticeBean noticeBean) {
        if (noticeBean == null) return;
        HashMap<String, Object> params = new HashMap<>();
        // Same showType-to-label mapping as trackNoticeClick, but no read state is sent for this
        // event.
        String noticeType = noticeBean.showType == 1 ? "推送" : (noticeBean.showType == 2 ? "提醒" : "回复");
        params.put("消息类型", noticeType);
        params.put("消息标题", noticeBean.title);
        report2("我的消息-点击-标为已读", params);
    }

    /**
     * 消息中心 ，点击删除 统计
     */
    public static void trackDelete(NoticeBean noticeBean) {
        if (noticeBean == null) return;
        HashMap<String, Object> params = new HashMap<>();
        // The mapping and the read flag match trackNoticeClick, and only the event name differs.
        String noticeType = noticeBean.showType == 1 ? "推送" : (noticeBean.showType == 2 ? "提醒" : "回复");
        params.put("消息类型", noticeType);
        params.put("消息标题", noticeBean.title);
        params.put("是否已读", noticeBean.isRead ? "是" : "否");
        report2("我的消息-点击-删除", params);
    }

    /**
     * 消息中心，点击批量标记已读 统计
     */
    public static void trackBatchMarkRead() {
        report2("我的消息-点击-批量标记已读", new HashMap<>());
    }

    /**
     * 消息中心，点击批量删除 统计
     */
    public static void trackBatchDelete() {
        report2("我的消息-点击-批量删除", new HashMap<>());
    }

    /**
     * 消息中心，点击筛选 统计
     */
    public static void trackFilter(String index) {
        // index is put into the map as given, with no null check, unlike the notice-based methods.
        HashMap<String, Object> params = new HashMap<>();
        params.put("条件", index);
        report2("我的消息-点击-筛选", params);
    }

    /**
     * 系统通知栏，点击消息 统计
     */
    public static void trackSystemNoticeClick(NoticeBean noticeBean) {
        if (noticeBean == null) return;
        HashMap<String, Object> params = new HashMap<>();
        // Only the title is sent, with no type or read state.
        params.put("消息标题", noticeBean.title);
        report2("系统通知栏-点击-消息", params);
    }
}
