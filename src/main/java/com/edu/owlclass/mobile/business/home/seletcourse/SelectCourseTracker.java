/*
 * Reports home-page analytics events through the inherited report2: each method builds a map of
 * custom values and sends it under a fixed event name. Grade values are read from preferences
 * rather than passed in, either the stored GRADE_NAME string with 未知 as its default or the GRADE
 * id turned into a name through DictUtils and the dictGrade dictionary. The methods share no state
 * and can be called in any order.
 */
package com.edu.owlclass.mobile.business.home.seletcourse;

import com.edu.owlclass.mobile.base.EventReporter2;
import com.edu.owlclass.mobile.utils.DictUtils;
import com.edu.owlclass.mobile.utils.PreferenceHelper;

import java.util.HashMap;

public class SelectCourseTracker extends EventReporter2 {
    /**
     * 点击-切换年级
     */
    public static void trackSwitchGrade() {
        // Events without custom values still pass an empty map rather than null.
        report2("首页-点击-切换年级", new HashMap<String, Object>());
    }

    /**
     * 点击-年级
     *
     * @param grade ID
     */
    public static void trackGradeClick(int grade) {
        HashMap<String, Object> customValueMap = new HashMap<>();
        // The grade id is converted to its dictionary name before reporting, so the event carries
        // the name rather than the number.
        customValueMap.put("年级", DictUtils.getNameById("dictGrade", grade));
        report2("首页-点击-年级", customValueMap);
    }

    /**
     * 曝光-Banner
     *
     * @param jumpContent 跳转内容
     */
    public static void trackBannerExpose(String jumpContent) {
        HashMap<String, Object> customValueMap = new HashMap<>();
        customValueMap.put("跳转内容", jumpContent);
        report2("首页-曝光-Banner", customValueMap);
    }

    /**
     * 点击-Banner
     *
     * @param jumpContent 跳转内容
     */
    public static void trackBannerClick(String jumpContent) {
        HashMap<String, Object> customValueMap = new HashMap<>();
        customValueMap.put("跳转内容", jumpContent);
        report2("首页-点击-Banner", customValueMap);
    }

    /**
     * 曝光-分类
     *
     * @param categoryId   ID
     * @param categoryName 分类名称
     */
    public static void trackCategoryExpose(int categoryId, String categoryName) {
        HashMap<String, Object> customValueMap = new HashMap<>();
        // The grade attribute comes from the stored GRADE_NAME preference, falling back to 未知 when
        // none is stored.
        customValueMap.put("所属年级", PreferenceHelper.getInstance().getString("GRADE_NAME", "未知"));
        customValueMap.put("分类名称", categoryName);
        report2("首页-曝光-分类", customValueMap);
    }

    /**
     * 点击-搜索
     */
    public static void trackSearchClick() {
        report2("首页-点击-搜索", new HashMap<String, Object>());
    }

    /**
     * 点击-坑位
     *
     * @param seatTitle 标题
     */
    public static void trackSeatTitleClick(String seatTitle) {
        HashMap<String, Object> customValueMap = new HashMap<>();
        // Unlike the other grade lookups, this one reads the numeric GRADE preference with default
        // 1 and maps it through dictGrade.
        customValueMap.put("所属年级", DictUtils.getNameById("dictGrade", PreferenceHelper.getInstance().getInt("GRADE", 1)));
        customValueMap.put("坑位标题", seatTitle);
        report2("首页-点击-坑位", customValueMap);
    }

    /**
     * 曝光-消息
     *
     * @param messageTitle 标题
     */
    public static void trackMessageExpose(String messageTitle) {
        HashMap<String, Object> customValueMap = new HashMap<>();
        customValueMap.put("消息标题", messageTitle);
        report2("首页-曝光-消息", customValueMap);
    }

    /**
     * 点击-消息
     *
     * @param messageTitle 标题
     */
    public static void trackMessageClick(String messageTitle) {
        HashMap<String, Object> customValueMap = new HashMap<>();
        customValueMap.put("消息标题", messageTitle);
        report2("首页-点击-消息", customValueMap);
    }

    /**
     * 点击-关闭消息
     *
     * @param messageTitle 标题
     */
    public static void trackCloseMessageClick(String messageTitle) {
        HashMap<String, Object> customValueMap = new HashMap<>();
        customValueMap.put("消息标题", messageTitle);
        report2("首页-点击-关闭消息", customValueMap);
    }

    /**
     * 曝光-首页
     */
    public static void trackHomeExpose() {
        report2("曝光-首页", new HashMap<String, Object>());
    }

    /**
     * 点击组件
     */
    public static void trackComponentClick(int componentId, String componentType) {
        HashMap<String, Object> customValueMap = new HashMap<>();
        // The id goes in as an Integer, so the map mixes number and string values; the click and
        // expose component methods send the same three keys under different event names.
        customValueMap.put("ID", componentId);
        customValueMap.put("年级", PreferenceHelper.getInstance().getString("GRADE_NAME", "未知"));
        customValueMap.put("组件类型", componentType);
        report2("首页-点击-组件", customValueMap);
    }

    /**
     * 曝光组件
     */
    public static void trackComponentExpose(int componentId, String componentType) {
        HashMap<String, Object> customValueMap = new HashMap<>();
        customValueMap.put("ID", componentId);
        customValueMap.put("年级", PreferenceHelper.getInstance().getString("GRADE_NAME", "未知"));
        customValueMap.put("组件类型", componentType);
        report2("首页-曝光-组件", customValueMap);
    }
}
