package com.edu.owlclass.mobile.data.bean;

import java.io.Serializable;
import java.util.List;

/** A teacher as the teacher list and the teacher page get it: profile, courses and introduce rows. */
public class TeacherBean implements Serializable {
    private int teacherId;
    private String teacherName;
    private String teacherPic;
    private String teacherTitle;
    private String teacherTips;
    private String teacherBrief;
    private String teacherDes;
    private List<CourseItem> courseList;
    private List<Introduce> titleList;

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPic() {
        return teacherPic;
    }

    public String getTeacherTitle() {
        return teacherTitle;
    }

    public String getTeacherTips() {
        return teacherTips;
    }

    public String getTeacherBrief() {
        return teacherBrief;
    }

    public String getTeacherDes() {
        return teacherDes;
    }

    public List<CourseItem> getCourseList() {
        return courseList;
    }

    public List<Introduce> getTitleList() {
        return titleList;
    }

    public static class CourseItem implements Serializable {
        private int courseId;
        private String courseName;
        private String coverPic;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCoverPic() {
            return coverPic;
        }
    }

    public static class Introduce implements Serializable {
        private String title;
        private String content;
        private String icon;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }
    }
}
