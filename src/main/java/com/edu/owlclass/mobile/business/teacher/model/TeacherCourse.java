/*
 * Holds the cover image, name and a numeric key for one course shown in a teacher's course rows.
 * It also converts the API's TeacherBean.CourseItem list into these objects, keeping the same
 * order.
 */
package com.edu.owlclass.mobile.business.teacher.model;

import com.edu.owlclass.mobile.data.bean.TeacherBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师的课程
 */

public class TeacherCourse {
    public int position;
    public String coverPic;
    public String courseName;

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Expects a non-null list; an empty list gives an empty result.
     */
    public static List<TeacherCourse> fromCourseItems(List<TeacherBean.CourseItem> courses) {
        List<TeacherCourse> result = new ArrayList<>();
        for (TeacherBean.CourseItem courseItem : courses) {
            TeacherCourse course = new TeacherCourse();
            // The position field receives the course id, not a list index.
            course.setPosition(courseItem.getCourseId());
            course.setCoverPic(courseItem.getCoverPic());
            course.setCourseName(courseItem.getCourseName());
            result.add(course);
        }

        return result;
    }
}
