/*
 * Course row that marks the start of a group and carries its title.
 */
package com.edu.owlclass.mobile.business.vod_course.allcourses;

public class CourseHeaderRow extends CourseRow {
    public String title;
}
