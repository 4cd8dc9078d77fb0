/*
 * Holds the id, cover image and name of one course shown in a teacher row, and converts a
 * teacher's course items into such cards, keeping their order.
 */
package com.edu.owlclass.mobile.business.home.teacher.model;

import com.edu.owlclass.mobile.data.bean.TeacherBean;

import java.util.ArrayList;
import java.util.List;

public class CourseCard {
    public int courseId;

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

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }


    /**
     * A null list throws NullPointerException in the loop, and an empty list gives an empty
     * result. Each item copies its id, cover and name into a new card.
     */
    public static List<CourseCard> toCards(List<TeacherBean.CourseItem> courseItems) {
        List<CourseCard> course = new ArrayList<>();
        for (TeacherBean.CourseItem courseItem : courseItems) {
            CourseCard item = new CourseCard();
            item.setCourseId(courseItem.getCourseId());
            item.setCoverPic(courseItem.getCoverPic());
            item.setCourseName(courseItem.getCourseName());
            course.add(item);
        }
        return course;
    }
}
