/*
 * Turns course-detail and chapter data into tracking events. Each method copies fields such as
 * grade, subject and title from a LiveCourseDetailResp into a fresh map and sends it with report2.
 * Price events add teacher names from joinTeacherNames and a price chosen by the isDiscount flag.
 * Fields are read directly, so a null response throws NullPointerException before anything is
 * reported, and no state is kept between calls.
 */
package com.edu.owlclass.mobile.tracking;

import android.text.TextUtils;

import com.edu.owlclass.mobile.base.EventReporter2;
import com.edu.owlclass.mobile.data.api.LiveCourseDetailResp;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CourseEvents extends EventReporter2 {

    /**
     * grade goes through String.valueOf, so the map holds text whatever grade's type is; subject
     * and title are stored as they are.
     */
    public static void reportCourseDetail(LiveCourseDetailResp courseDetail) {
        HashMap<String, Object> props = new HashMap<String, Object>(3);
        props.put("", String.valueOf(courseDetail.grade));
        props.put("", courseDetail.subject);
        props.put("", courseDetail.title);
        report2("", props);
    }

    public static void reportCourseShare(LiveCourseDetailResp courseDetail) {
        HashMap<String, Object> props = new HashMap<String, Object>(3);
        props.put("", String.valueOf(courseDetail.grade));
        props.put("", courseDetail.subject);
        props.put("", courseDetail.title);
        report2("", props);
    }

    public static void reportCourseText(String param) {
        HashMap<String, Object> props = new HashMap<String, Object>(1);
        props.put("", param);
        report2("", props);
    }

    public static void reportCourseEnter(LiveCourseDetailResp courseDetail) {
        HashMap<String, Object> props = new HashMap<String, Object>(3);
        props.put("", String.valueOf(courseDetail.grade));
        props.put("", courseDetail.subject);
        props.put("", courseDetail.title);
        report2("", props);
    }

    /**
     * Both chapter flags are read before the map is built, so a null chapter throws before
     * anything is reported. Each flag then maps to one of two literal labels.
     */
    public static void reportChapterDetail(LiveCourseDetailResp courseDetail, LiveCourseDetailResp.ChapterInfo chapter) {
        boolean isVod = chapter.isChapterTypeVod();
        boolean isFree = chapter.isFree();
        HashMap<String, Object> props = new HashMap<String, Object>(6);
        props.put("", String.valueOf(courseDetail.grade));
        props.put("", courseDetail.subject);
        props.put("", courseDetail.title);
        props.put("", chapter.name);
        props.put("", isVod ? "" : "");
        props.put("", isFree ? "" : "");
        report2("", props);
    }

    public static void reportCourseExtra(LiveCourseDetailResp courseDetail, String param) {
        // Only a param equal to one of the three literals is reported. TextUtils.equals treats a
        // null compared with a non-null string as unequal, so a null param takes the logging
        // branch.
        if (TextUtils.equals("", param)
                || TextUtils.equals("", param)
                || TextUtils.equals("", param)) {
            HashMap<String, Object> props = new HashMap<String, Object>(4);
            props.put("", String.valueOf(courseDetail.grade));
            props.put("", courseDetail.subject);
            props.put("", courseDetail.title);
            props.put("", param);
            report2("", props);
        } else {
            // Values that match none of the literals are only written to the debug log and produce
            // no event.
            LogUtils.logDebug("", "" + param);
        }
    }

    public static void reportCourseFlag(boolean isFlagged) {
        HashMap<String, Object> props = new HashMap<String, Object>(1);
        props.put("", isFlagged ? "" : "");
        report2("", props);
    }

    public static void reportCourseLabel(String param) {
        HashMap<String, Object> props = new HashMap<String, Object>(1);
        props.put("", param);
        report2("", props);
    }

    public static void reportCoursePrice(LiveCourseDetailResp courseDetail) {
        // Capacity 5 matches the five puts and is only a sizing hint.
        HashMap<String, Object> props = new HashMap<String, Object>(5);
        props.put("", String.valueOf(courseDetail.grade));
        props.put("", courseDetail.subject);
        props.put("", courseDetail.title);
        // The teacher string comes from joinTeacherNames, which filters by title, so it can be
        // shorter than teacherList.
        props.put("", joinTeacherNames(courseDetail.teacherList));
        // When isDiscount is true the actual price is taken, and otherwise the discount price. The
        // chosen value is formatted by NumberUtils.formatTwoDecimals before it is stored.
        props.put("", NumberUtils.formatTwoDecimals(courseDetail.isDiscount ? courseDetail.getActualPrice() : courseDetail.getDisCountPrice()));
        report2("", props);
    }

    public static void reportCoursePriceDetail(LiveCourseDetailResp courseDetail) {
        HashMap<String, Object> props = new HashMap<String, Object>(5);
        props.put("", String.valueOf(courseDetail.grade));
        props.put("", courseDetail.subject);
        props.put("", courseDetail.title);
        props.put("", joinTeacherNames(courseDetail.teacherList));
        props.put("", NumberUtils.formatTwoDecimals(courseDetail.isDiscount ? courseDetail.getActualPrice() : courseDetail.getDisCountPrice()));
        report2("", props);
    }

    public static void reportCoursePriceView(LiveCourseDetailResp courseDetail) {
        HashMap<String, Object> props = new HashMap<String, Object>(5);
        props.put("", String.valueOf(courseDetail.grade));
        props.put("", courseDetail.subject);
        props.put("", courseDetail.title);
        props.put("", joinTeacherNames(courseDetail.teacherList));
        props.put("", NumberUtils.formatTwoDecimals(courseDetail.isDiscount ? courseDetail.getActualPrice() : courseDetail.getDisCountPrice()));
        report2("", props);
    }

    public static void reportCoursePriceShow(LiveCourseDetailResp courseDetail) {
        HashMap<String, Object> props = new HashMap<String, Object>(5);
        props.put("", String.valueOf(courseDetail.grade));
        props.put("", courseDetail.subject);
        props.put("", courseDetail.title);
        props.put("", joinTeacherNames(courseDetail.teacherList));
        props.put("", NumberUtils.formatTwoDecimals(courseDetail.isDiscount ? courseDetail.getActualPrice() : courseDetail.getDisCountPrice()));
        report2("", props);
    }

    public static void reportCourseType(LiveCourseDetailResp courseDetail) {
        HashMap<String, Object> props = new HashMap<String, Object>(6);
        // Only a type equal to 3 selects the first label, and any other type selects the second.
        boolean isVod = courseDetail.type == 3;
        props.put("", isVod ? "" : "");
        props.put("", String.valueOf(courseDetail.grade));
        props.put("", courseDetail.subject);
        props.put("", courseDetail.title);
        props.put("", joinTeacherNames(courseDetail.teacherList));
        // Unlike the other price events, this value uses String.valueOf rather than
        // formatTwoDecimals, so its text is whatever String.valueOf gives for the chosen price.
        props.put("", String.valueOf(courseDetail.isDiscount ? courseDetail.getActualPrice() : courseDetail.getDisCountPrice()));
        report2("", props);
    }

    /**
     * Returns the fallback literal for a null or empty list. Otherwise it walks the list in order
     * and appends the names of teachers whose title passes the contains check. Each title must be
     * non-null, or contains throws.
     */
    public static String joinTeacherNames(ArrayList<LiveCourseDetailResp.Teacher> teachers) {
        if (teachers != null && !teachers.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            int size = teachers.size();
            for (int i = 0; i < size; i++) {
                LiveCourseDetailResp.Teacher teacher = teachers.get(i);
                boolean isHead = teacher.title.contains("");
                if (isHead) {
                    // The separator check uses the list index, not the number of names already
                    // written, so any qualifying teacher after index 0 gets a separator before its
                    // name.
                    if (i != 0) {
                        sb.append("");
                    }

                    sb.append(teacher.name);
                }
            }

            return sb.toString();
        } else {
            return "";
        }
    }


}
