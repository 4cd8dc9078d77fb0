/*
 * Static helpers that send analytics events for the teacher page. Each one builds a HashMap of the
 * given values under fixed keys and passes it, with a fixed event name, to the inherited report2.
 * Every event carries the grade string, and the teacher events also carry the teacher ID and name.
 */
package com.edu.owlclass.mobile.business.home.teacher;

import com.edu.owlclass.mobile.base.EventReporter2;

import java.util.HashMap;
import java.util.Map;

public class TeacherReport extends EventReporter2 {

    /**
     * The adapter sends this once per item, when a teacher row is bound for the first time.
     */
    public static void reportTeacherExposure(int teacherId, String teacherName, String grade) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("老师ID", teacherId);
        params.put("老师名称", teacherName);
        params.put("所属年级", grade);
        report2("名师页-曝光-名师", params);
    }

    public static void reportTeacherClick(int teacherId, String teacherName, String grade) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("老师ID", teacherId);
        params.put("老师名称", teacherName);
        params.put("所属年级", grade);
        report2("名师页-点击-名师", params);
    }

    /**
     * Carries both the teacher and the chosen course, along with the grade.
     */
    public static void reportCourseClick(int teacherId, String teacherName, int courseId,
                                         String courseName, String grade) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("老师ID", teacherId);
        params.put("老师名称", teacherName);
        params.put("课程ID", courseId);
        params.put("课程名称", courseName);
        params.put("所属年级", grade);
        report2("名师页-点击-课程", params);
    }

    /**
     * The three membership events carry only the grade.
     */
    public static void reportExpandMembership(String grade) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("所属年级", grade);
        report2("名师页-点击-展开会员按钮", params);
    }

    public static void reportCollapseMembership(String grade) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("所属年级", grade);
        report2("名师页-点击-收起会员按钮", params);
    }

    public static void reportOpenMembership(String grade) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("所属年级", grade);
        report2("名师页-点击-开通会员", params);
    }

}
