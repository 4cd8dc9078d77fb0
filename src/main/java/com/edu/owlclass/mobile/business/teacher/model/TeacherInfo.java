/*
 * Plain holder for one teacher's profile as the adapter shows it: name, picture, title,
 * description, tips, course list and introduction entries. fromResponse converts a TeacherInfoResp
 * into this object. It renames each teacher-prefixed field and converts the nested course and
 * title lists through TeacherCourse.fromCourseItems and Introduction.fromIntroduces.
 */
package com.edu.owlclass.mobile.business.teacher.model;

import com.edu.owlclass.mobile.business.home.teacher.model.Introduction;
import com.edu.owlclass.mobile.data.api.TeacherInfoResp;

import java.util.List;

/**
 * 教师信息
 */

public class TeacherInfo {
    int id;
    String name;
    String pic;
    /**
     * A single string that the adapter splits on ";" into separate tip chips.
     */
    String tips;
    String title;
    String brief;
    String description;
    List<TeacherCourse> courses;
    /**
     * Holds Introduction entries, each rendered by the adapter as an icon, title and content
     * block.
     */
    List<Introduction> titles;

    public List<Introduction> getTitles() {
        return titles;
    }

    public void setTitles(List<Introduction> titles) {
        this.titles = titles;
    }

    public List<TeacherCourse> getCourses() {
        return courses;
    }

    public void setCourses(List<TeacherCourse> courses) {
        this.courses = courses;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Expects a non-null resp, and description is taken from getTeacherDes. The course list is
     * handed to fromCourseItems, which iterates it, so the response must carry a course list,
     * empty or not.
     */
    public static TeacherInfo fromResponse(TeacherInfoResp resp) {
        TeacherInfo info = new TeacherInfo();
        info.setBrief(resp.getTeacherBrief());
        info.setDescription(resp.getTeacherDes());
        info.setId(resp.getTeacherId());
        info.setName(resp.getTeacherName());
        info.setPic(resp.getTeacherPic());
        info.setTips(resp.getTeacherTips());
        info.setTitle(resp.getTeacherTitle());

        info.setCourses(TeacherCourse.fromCourseItems(resp.getCourseList()));
        info.setTitles(Introduction.fromIntroduces(resp.getTitleList()));

        return info;
    }
}
