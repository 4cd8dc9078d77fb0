/*
 * Reports course-list events. The menu-level methods send one class name. The course methods copy
 * classId, cname, name, a joined lecturer string and a two-decimal price from a
 * LiveCourseListResp.Course into a map for report2. reportCourseCharge also adds a charge label
 * and a status label from courseStatusLabel. The schedule event goes through report3 with no
 * properties. A null course throws on the first field read.
 */
package com.edu.owlclass.mobile.tracking;

import com.edu.owlclass.mobile.base.EventReporter2;
import com.edu.owlclass.mobile.data.api.LiveCourseListResp;
import com.edu.owlclass.mobile.data.api.LiveRoomsResp;
import com.edu.owlclass.mobile.utils.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CourseListEvents extends EventReporter2 {
    public static void reportListFirst(String className) {
        HashMap<String, Object> props = new HashMap<String, Object>(1);
        props.put("", className);
        report2("", props);
    }

    public static void reportListSecond(String className) {
        HashMap<String, Object> props = new HashMap<String, Object>(1);
        props.put("", className);
        report2("", props);
    }

    public static void reportScheduleVisit() {
        report3("");
    }

    /**
     * Both teacher strings are stored unchanged, including null.
     */
    public static void reportListPair(String currentTeacher, String expectedTeacher) {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("", currentTeacher);
        props.put("", expectedTeacher);
        report2("", props);
    }

    public static void reportCourseItem(LiveCourseListResp.Course course) {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("", course.classId);
        props.put("", course.cname);
        props.put("", course.name);
        props.put("", joinTeacherNames(course.lecturer));
        // The price comes from course.getPrice and is formatted by NumberUtils.formatTwoDecimals.
        props.put("", NumberUtils.formatTwoDecimals(course.getPrice()));
        report2("", props);
    }

    public static void reportCourseEntry(LiveCourseListResp.Course course) {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("", course.classId);
        props.put("", course.cname);
        props.put("", course.name);
        props.put("", joinTeacherNames(course.lecturer));
        props.put("", NumberUtils.formatTwoDecimals(course.getPrice()));
        report2("", props);
    }

    public static void reportCourseCharge(LiveCourseListResp.Course course) {
        HashMap<String, Object> props = new HashMap<String, Object>();
        // isChargeCourse only chooses between two literal labels; the finer status comes from
        // courseStatusLabel.
        props.put("", course.isChargeCourse() ? "" : "");
        props.put("", courseStatusLabel(course));
        props.put("", course.classId);
        props.put("", course.cname);
        props.put("", course.name);
        props.put("", joinTeacherNames(course.lecturer));
        props.put("", NumberUtils.formatTwoDecimals(course.getPrice()));
        report2("", props);
    }

    /**
     * The checks run in order, so a course that reports free gets the first label even if it also
     * reports charge. The second label needs both charge and can-watch, and a charge course that
     * cannot be watched, like every other case, gets the third.
     */
    private static String courseStatusLabel(LiveCourseListResp.Course course) {
        if (course.isFreeCourse()) {
            return "";
        } else if (course.isChargeCourse() && course.isCanWatch()) {
            return "";
        } else {
            return "";
        }
    }

    /**
     * Returns the fallback literal for a null or empty list. Otherwise every teacher is included
     * in list order, with the separator written before each name except the first, so three
     * teachers give name, separator, name, separator, name. Unlike the CourseEvents version, there
     * is no title filter.
     */
    public static String joinTeacherNames(ArrayList<LiveRoomsResp.Teacher> teachers) {
        if (teachers != null && !teachers.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            int size = teachers.size();
            for (int i = 0; i < size; i++) {
                LiveRoomsResp.Teacher teacher = teachers.get(i);
                if (i != 0) {
                    sb.append("");
                }

                sb.append(teacher.teacherName);
            }

            return sb.toString();
        } else {
            return "";
        }
    }
}
