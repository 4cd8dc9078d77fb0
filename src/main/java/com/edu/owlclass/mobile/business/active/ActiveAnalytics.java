/*
 * Reports analytics events for an activity page: page load, video play start, play error, play
 * end, share click, share platform choice and share success. Each static method builds a fresh map
 * that always holds the model's title, then hands it with a fixed event name to the inherited
 * report2. Every method does nothing when the model is null.
 */
package com.edu.owlclass.mobile.business.active;

import com.edu.owlclass.mobile.base.EventReporter2;
import com.edu.owlclass.mobile.business.active.model.AdModel;

import java.util.HashMap;

public class ActiveAnalytics extends EventReporter2 {
    public static void trackPageLoaded(AdModel adModel) {
        if (adModel == null) return;

        HashMap<String, Object> args = new HashMap<>();
        args.put("活动名称", adModel.title);
        report2("活动页-状态-加载完成", args);
    }


    public static void trackPlayStart(AdModel adModel) {
        if (adModel == null) return;

        HashMap<String, Object> args = new HashMap<>();
        args.put("活动名称", adModel.title);
        report2("活动页-状态-开始播放", args);
    }

    public static void trackPlayError(AdModel adModel, String result) {
        if (adModel == null) return;

        HashMap<String, Object> args = new HashMap<>();
        args.put("活动名称", adModel.title);
        args.put("原因", result);
        report2("活动页-状态-播放异常", args);
    }

    /**
     * playTimeInSecond is whole seconds; VideoFragment computes it as elapsed milliseconds divided
     * by 1000, so 65,500 ms is reported as 65.
     */
    public static void trackPlayEnd(AdModel adModel, int playTimeInSecond) {
        if (adModel == null) return;

        HashMap<String, Object> args = new HashMap<>();
        args.put("活动名称", adModel.title);
        args.put("播放时长", playTimeInSecond);
        report2("活动页-状态-结束播放", args);
    }

    public static void trackShareClick(AdModel adModel) {
        if (adModel == null) return;

        HashMap<String, Object> args = new HashMap<>();
        args.put("活动名称", adModel.title);
        report2("活动页-点击-分享", args);
    }

    public static void trackShareChannelSelect(AdModel adModel, String id) {
        if (adModel == null) return;

        HashMap<String, Object> args = new HashMap<>();
        args.put("活动名称", adModel.title);
        // The platform id maps to one of three labels: exactly WEIXIN, exactly WEIXIN_CIRCLE, or
        // anything else. A null id falls to the last label because the literal calls equals.
        args.put("分享平台", "WEIXIN".equals(id) ? "好友列表" : "WEIXIN_CIRCLE".equals(id) ? "朋友圈" : "其他");
        report2("活动页-点击-选择分享平台", args);
    }

    public static void trackShareSuccess(AdModel adModel, String id) {
        if (adModel == null) return;

        HashMap<String, Object> args = new HashMap<>();
        args.put("活动名称", adModel.title);
        args.put("分享平台", "WEIXIN".equals(id) ? "好友列表" : "WEIXIN_CIRCLE".equals(id) ? "朋友圈" : "其他");
        report2("活动页-点击-分享成功", args);
    }
}
