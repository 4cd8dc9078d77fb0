/*
 * Reports teacher-page analytics events through report2, which comes from EventReporter2, and
 * attaches the teacher id and name to each event. One static teacher response is shared by every
 * tracking method. setTeacherInfo must be called after a load before any event can be sent,
 * because each track method returns silently while that response is null. The two share events
 * also map a platform string to one of three labels.
 */
package com.edu.owlclass.mobile.business.teacher;

import com.edu.owlclass.mobile.base.EventReporter2;
import com.edu.owlclass.mobile.data.api.TeacherInfoResp;
import com.edu.owlclass.mobile.data.bean.TeacherBean;

import java.util.HashMap;

public class TeacherAnalytics extends EventReporter2 {

    /**
     * Static, so it outlives any single page and keeps the most recently set teacher until
     * replaced.
     */
    private static TeacherInfoResp teacherInfo;

    public static void setTeacherInfo(TeacherInfoResp teacherInfo) {
        TeacherAnalytics.teacherInfo = teacherInfo;
    }

    public static void trackLoaded() {
        if (TeacherAnalytics.teacherInfo == null) {
            return;
        }

        HashMap<String, Object> values = new HashMap<>();
        values.put("老师ID", teacherInfo.getTeacherId());
        values.put("老师名称", teacherInfo.getTeacherName());

        report2("老师主页-状态-加载完成", values);
    }

    public static void trackCourseClick(int position) {
        // Copies the static field into a local once, so the null check and the reads below all use
        // the same object.
        TeacherInfoResp teacherInfo = TeacherAnalytics.teacherInfo;
        if (teacherInfo == null) {
            return;
        }

        // The position is used as it stands as an index into the response's course list.
        TeacherBean.CourseItem courseItem = teacherInfo.getCourseList().get(position);

        HashMap<String, Object> values = new HashMap<>();
        values.put("老师ID", teacherInfo.getTeacherId());
        values.put("老师名称", teacherInfo.getTeacherName());
        values.put("课程ID", courseItem.getCourseId());
        values.put("课程名称", courseItem.getCourseName());

        report2("老师主页-点击-课程", values);
    }

    public static void trackShareClick() {
        if (teacherInfo == null) {
            return;
        }

        HashMap<String, Object> values = new HashMap<>();
        values.put("老师ID", teacherInfo.getTeacherId());
        values.put("老师名称", teacherInfo.getTeacherName());

        report2("老师主页-点击-分享", values);
    }

    public static void trackSharePlatform(String platform) {
        if (teacherInfo == null) {
            return;
        }

        HashMap<String, Object> values = new HashMap<>();
        values.put("老师ID", teacherInfo.getTeacherId());
        values.put("老师名称", teacherInfo.getTeacherName());
        // Any platform other than WEIXIN and WEIXIN_CIRCLE keeps the default label. equals is
        // called on the literal, so a null platform also gets the default and does not throw.
        String drawablePlatform = "其他";
        if ("WEIXIN".equals(platform)) {
            drawablePlatform = "好友列表";
        } else if ("WEIXIN_CIRCLE".equals(platform)) {
            drawablePlatform = "朋友圈";
        }

        values.put("分享平台", drawablePlatform);

        report2("老师主页-点击-选择分享平台", values);
    }

    public static void trackShareSuccess(String platform) {
        if (teacherInfo == null) {
            return;
        }

        HashMap<String, Object> values = new HashMap<>();
        values.put("老师ID", teacherInfo.getTeacherId());
        values.put("老师名称", teacherInfo.getTeacherName());
        // Uses the same mapping as trackSharePlatform. For example, WEIXIN_CIRCLE gets the second
        // label, and a value such as QQ gets the default one.
        String drawablePlatform = "其他";
        if ("WEIXIN".equals(platform)) {
            drawablePlatform = "好友列表";
        } else if ("WEIXIN_CIRCLE".equals(platform)) {
            drawablePlatform = "朋友圈";
        }

        values.put("分享平台", drawablePlatform);

        report2("老师主页-点击-分享成功", values);
    }

}
