/*
 * View model of one teacher row, built from a TeacherListResp. fromResponse creates an item for
 * each TeacherBean, copies the teacher fields and turns the bean's course list into CourseCards.
 * The exposed flag does not come from the response: it starts false and the adapter sets it after
 * the first exposure report.
 */
package com.edu.owlclass.mobile.business.home.teacher.model;

import com.edu.owlclass.mobile.data.api.TeacherListResp;
import com.edu.owlclass.mobile.data.bean.TeacherBean;

import java.util.ArrayList;
import java.util.List;

public class TeacherItem {
    int teacherId;
    String teacherName;

    String teacherPic;

    String teacherTips;

    String teacherTitle;

    String teacherBrief;

    String teacherDes;

    /**
     * Cards in response order; the adapter shows only the first three.
     */
    List<CourseCard> courses;

    /**
     * Kept per instance, so a new item built for the same teacher is reported again.
     */
    boolean exposed = false;

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    public List<CourseCard> getCourses() {
        return courses;
    }

    public void setCourses(List<CourseCard> courses) {
        this.courses = courses;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherPic() {
        return teacherPic;
    }

    public void setTeacherPic(String teacherPic) {
        this.teacherPic = teacherPic;
    }

    public String getTeacherTips() {
        return teacherTips;
    }

    public void setTeacherTips(String teacherTips) {
        this.teacherTips = teacherTips;
    }

    public String getTeacherTitle() {
        return teacherTitle;
    }

    public void setTeacherTitle(String teacherTitle) {
        this.teacherTitle = teacherTitle;
    }

    public String getTeacherBrief() {
        return teacherBrief;
    }

    public void setTeacherBrief(String teacherBrief) {
        this.teacherBrief = teacherBrief;
    }

    public String getTeacherDes() {
        return teacherDes;
    }

    public void setTeacherDes(String teacherDes) {
        this.teacherDes = teacherDes;
    }

    /**
     * Returns an item with default fields, and fromResponse sets every field after calling it.
     */
    public static TeacherItem fromBean(TeacherBean teacherBean) {
        TeacherItem item = new TeacherItem();
        return item;
    }

    public static List<TeacherItem> fromResponse(TeacherListResp teacherListResp) {
        // A null response or a null list gives an empty list, which loadNextPage treats as having
        // no more pages.
        if ( teacherListResp == null || teacherListResp.getList() == null){
            return new ArrayList<>();
        }

        List<TeacherItem> items = new ArrayList<>();
        for (TeacherBean bean : teacherListResp.getList()) {
            TeacherItem item = fromBean(bean);
            // The bean's course list must not be null, because toCards loops over it.
            item.setCourses(CourseCard.toCards(bean.getCourseList()));
            item.setTeacherBrief(bean.getTeacherBrief());
            item.setTeacherDes(bean.getTeacherDes());
            item.setTeacherId(bean.getTeacherId());
            item.setTeacherName(bean.getTeacherName());
            item.setTeacherPic(bean.getTeacherPic());
            item.setTeacherTips(bean.getTeacherTips());
            item.setTeacherTitle(bean.getTeacherTitle());
            items.add(item);
        }
        return items;
    }

}
