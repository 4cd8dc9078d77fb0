/*
 * Reports analytics events for the meal page. Each track method builds a new HashMap of parameters
 * under Chinese labels and passes it, with an event name, to report2 from EventReporter2. The buy,
 * course and status events take every value from their arguments. The three share events instead
 * read name, source and grade from a static MealDetailResp stored by setMealDetail. That detail
 * must be set before the share methods run, or they report nothing; it is shared by all callers
 * and stays until it is replaced.
 */
package com.edu.owlclass.mobile.business.meal;

import com.edu.owlclass.mobile.base.EventReporter2;
import com.edu.owlclass.mobile.data.api.MealDetailResp;

import java.util.HashMap;
import java.util.Map;

public class MealTracker extends EventReporter2 {

    /**
     * Static, so one detail is shared by every caller; only the share events read it, and it is
     * null until setMealDetail runs.
     */
    private static MealDetailResp mealDetail;

    public static void setMealDetail(MealDetailResp mealDetail) {
        MealTracker.mealDetail = mealDetail;
    }

    /**
     * 套餐页-点击-购买
     *
     * @param mealName   套餐名称
     * @param source     来源
     * @param categories 年级
     */
    public static void trackBuyClick(String mealName, String source, String categories) {
        // Each call builds its own map, so reports never share parameter state.
        HashMap<String, Object> params = new HashMap<>();
        params.put("套餐名称", mealName);
        params.put("来源", source);
        params.put("年级", categories);
        report2("套餐页-点击-购买", params);
    }

    /**
     * 套餐页-点击-课程
     *
     * @param mealName    套餐名称
     * @param source      来源
     * @param courseName  课程名称
     * @param isGift      是否赠送
     * @param textbook    教材版本
     * @param categories  年级
     */
    public static void trackCourseClick(String mealName, String source, String courseName,
                                        boolean isGift, String textbook, String categories) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("套餐名称", mealName);
        params.put("来源", source);
        params.put("课程名称", courseName);
        // The gift flag is sent as the text 是 or 否, not as a boolean.
        params.put("是否赠送", isGift ? "是" : "否");
        params.put("教材版本", textbook);
        params.put("年级", categories);
        report2("套餐页-点击-课程", params);
    }

    /**
     * 套餐页-状态-状态信息
     *
     * @param mealName   套餐名称
     * @param source     来源
     * @param categories 年级
     * @param buyStatus  购买状态
     */
    public static void trackBuyStatus(String mealName, String source, String categories, String buyStatus) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("套餐名称", mealName);
        params.put("来源", source);
        params.put("年级", categories);
        params.put("购买状态", buyStatus);
        report2("套餐页-状态-状态信息", params);
    }

    /**
     * 套餐页-点击-分享
     */
    public static void trackShare() {
        // With no stored detail there is nothing to fill the share parameters, so the event is
        // dropped rather than sent with nulls.
        if (mealDetail == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The meal's name goes under the 课程名称 (course name) key here, while the buy, course and
        // status events put it under 套餐名称.
        params.put("课程名称", mealDetail.getName());
        params.put("来源", mealDetail.getSource());
        params.put("年级", mealDetail.getGrade());
        report2("套餐页-点击-分享", params);
    }

    /**
     * 套餐页-点击-选择分享平台
     *
     * @param platform 分享平台(WEIXIN:微信好友，WEIXIN_CIRCLE：微信朋友圈)
     */
    public static void trackSharePlatform(String platform) {
        if (mealDetail == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("课程名称", mealDetail.getName());
        params.put("来源", mealDetail.getSource());
        params.put("年级", mealDetail.getGrade());
        // WEIXIN becomes 好友列表, WEIXIN_CIRCLE becomes 朋友圈, and any other value, null included,
        // becomes 其他. Calling equals on the literal keeps a null platform from throwing.
        params.put("分享平台", "WEIXIN".equals(platform) ? "好友列表" :
                ("WEIXIN_CIRCLE".equals(platform) ? "朋友圈" : "其他"));
        report2("套餐页-点击-选择分享平台", params);
    }

    /**
     * Reports a finished share with the same parameters and platform mapping as
     * trackSharePlatform, under its own event name, and also does nothing when no detail is
     * stored.
     */
    public static void trackShareSuccess(String platform) {
        if (mealDetail == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("课程名称", mealDetail.getName());
        params.put("来源", mealDetail.getSource());
        params.put("年级", mealDetail.getGrade());
        params.put("分享平台", "WEIXIN".equals(platform) ? "好友列表" :
                ("WEIXIN_CIRCLE".equals(platform) ? "朋友圈" : "其他"));
        report2("套餐页-点击-分享成功", params);
    }
}
