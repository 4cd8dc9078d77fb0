package com.edu.owlclass.mobile.config;

public class CourseLabels {

    /** The label of an order's product type ("liveCourse", "vodCourse"); other types show as they are. */
    public static String getCourseTypeLabel(String orderType) {
        if ("liveCourse".equals(orderType)) {
            return "直播课";
        }
        if ("vodCourse".equals(orderType)) {
            return "点播课";
        }
        return orderType == null ? "" : orderType;
    }
}
