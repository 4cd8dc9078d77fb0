/*
 * Reporting helpers for the all-courses screen. Each method packs its arguments into a fresh
 * HashMap and hands it to report2 from EventReporter2.
 */
package com.edu.owlclass.mobile.business.vod_course.allcourses;

import com.edu.owlclass.mobile.base.EventReporter2;

import java.util.HashMap;

public class CourseStats extends EventReporter2 {

    public static void trackPageView() {
        report2("", new HashMap<String, Object>());
    }

    public static void trackTabSelected(String tab) {
        HashMap<String, Object> argsMap = new HashMap<>();
        argsMap.put("", tab);
        report2("", argsMap);
    }

    /**
     * Called both when the user picks a subject tab and when a grade tab is shown, with the grade
     * title and a subject name.
     */
    public static void trackSubjectSelected(String tab, String subject) {
        HashMap<String, Object> argsMap = new HashMap<>();
        argsMap.put("", tab);
        argsMap.put("", subject);
        report2("", argsMap);
    }

    public static void trackCourseClick(String gradeName, String subjectName, String courseId, String courseTitle, String courseType, String source) {
        HashMap<String, Object> argsMap = new HashMap<>();
        argsMap.put("", gradeName);
        argsMap.put("", subjectName);
        argsMap.put("", courseId);
        argsMap.put("", courseTitle);
        argsMap.put("", courseType);
        argsMap.put("", source);
        report2("", argsMap);
    }

    /**
     * Used for meal rows in CourseGradeAdapter; detail rows go through trackCourseClick.
     */
    public static void trackCourseEntry(String gradeName, String subjectName, String courseId) {
        HashMap<String, Object> argsMap = new HashMap<>();
        argsMap.put("", gradeName);
        argsMap.put("", subjectName);
        argsMap.put("", courseId);
        report2("", argsMap);
    }

}
