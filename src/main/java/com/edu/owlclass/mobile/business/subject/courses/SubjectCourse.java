/*
 * Converts a subject response into a flat list of course entries. Each entry copies the name,
 * thumbnail URL, course id, gift flag and seen count from one course bean.
 */
package com.edu.owlclass.mobile.business.subject.courses;

import com.edu.owlclass.mobile.data.api.SubjectResp;

import java.util.ArrayList;
import java.util.List;

public class SubjectCourse {
    public String name;
    public String thumbUrl;
    public int courseId;
    public boolean gift;
    public int hadSeen;


    /**
     * Builds one entry per course bean in the response's list order. An empty course list yields
     * an empty list, not null.
     */
    public static List<SubjectCourse> fromResponse(SubjectResp resp) {
        List<SubjectCourse> courses = new ArrayList<>();
        for (SubjectResp.CourseBean courseItem : resp.getCourseList()) {
            SubjectCourse course = new SubjectCourse();
            course.name = courseItem.getName();
            course.thumbUrl = courseItem.getThumbUrl();
            course.courseId = courseItem.getCourseId();
            course.gift = courseItem.isGift();
            course.hadSeen=courseItem.getHadSeen();
            courses.add(course);
        }
        return courses;
    }
}
