package com.edu.owlclass.mobile.business.vod_course.allcourses;

/**
 * Row for one book of an item; its fields are copied from {@code ClassifyDetailResp.Book}.
 */
public class CourseBookRow extends CourseRow {
    public String title;
    public String pic;
    public String actionType;
    public int id;
    public int bookId;
    public String source;
    public String grade;
    public String subject;
    public String type;
    public String bookVersion;
}
