/*
 * Sends analytics events through the inherited report2. Each event has a fixed event name and a
 * map with one property that holds a page, column, course or package name.
 */
package com.edu.owlclass.mobile.business.home.mystudy;

import com.edu.owlclass.mobile.base.EventReporter2;

import java.util.HashMap;

public class MyStudyTracker extends EventReporter2 {

    public static void trackPageView(int pageType) {
        // Maps the tab type to its label. 0, 1 and 2 match the tab types used by MyStudyPresenter,
        // and any other value reports the label of tab 2.
        String des;
        switch (pageType) {
            case 0:
                des = "我的购买";
                break;
            case 1:
                des = "我的收藏";
                break;
            case 2:
                des = "学习历史";
                break;
            default:
                des = "学习历史";
        }

        HashMap<String, Object> properties = new HashMap<>();
        properties.put("页面名称", des);
        report2("我的学习-焦点-页面", properties);
    }

    public static void trackBuyClick(String name, boolean courseOrCombo) {
        HashMap<String, Object> properties = new HashMap<>();
        // courseOrCombo true files the name under the course-name key; false files it under the
        // package-name key.
        properties.put(courseOrCombo ? "课程名称" : "套餐名称", name);
        report2("我的购买-点击-坑位", properties);
    }

    public static void trackFavClick(String name) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("课程名称", name);
        report2("我的收藏-点击-坑位", properties);
    }

    public static void trackHistoryClick(String name) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("课程名称", name);
        report2("学习历史-点击-坑位", properties);
    }


    public static void trackDeleteClick(String column) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("栏目名称", column);
        report2("我的学习-点击-删除", properties);
    }

}
