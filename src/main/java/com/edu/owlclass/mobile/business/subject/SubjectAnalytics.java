/*
 * Reports two subject-page events through the inherited report2 call, each with a one-entry map
 * holding either the subject name or the course name.
 */
package com.edu.owlclass.mobile.business.subject;

import com.edu.owlclass.mobile.base.EventReporter2;

import java.util.HashMap;

public class SubjectAnalytics extends EventReporter2 {

    public static void trackSubjectLoaded(String subjectName) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("专题名称", subjectName);
        report2("专题-状态-加载完成", result);
    }

    public static void trackCourseClick(String courseName) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("课程名称", courseName);
        report2("专题-点击-课程", result);
    }
}
