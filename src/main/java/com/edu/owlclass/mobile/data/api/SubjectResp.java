/*
 * Holds one subject: its id, name, grade, two background fields and its courses. Outside code can
 * change only mbg and, for each course, courseId and hadSeen, through their setters.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.ArrayList;

public class SubjectResp implements Serializable{
    private int id;
    private String name;
    private String bg;
    private ArrayList<CourseBean> list;
    private String grade;
    private String mbg;

    public String getMbg() {
        return mbg;
    }

    public void setMbg(String mbg) {
        this.mbg = mbg;
    }

    public int getId() {
        return id;
    }

    public String getGrade() {
        return grade;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the list field itself, so changes made through the returned list also change this
     * response.
     */
    public ArrayList<CourseBean> getCourseList() {
        return list;
    }

    /**
     * Returns bg; mbg is a separate field with its own getter and setter.
     */
    public String getBackgroundUrl() {
        return bg;
    }

    /**
     * Leaves out grade and mbg.
     */
    @Override
    public String toString() {
        return "SubjectResp{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", bg='" + bg + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * One course in the subject: course id, book version, name, grade, thumbnail, subject and
     * source, a gift flag and an int hadSeen.
     */
    public static class CourseBean implements Serializable{
        private int courseId;
        private String bookVersion;
        private String name;
        private String grade;
        private String thumb;
        private String subject;
        private String source;
        private boolean isGift;
        private int hadSeen;

        public int getHadSeen() {
            return hadSeen;
        }

        public void setHadSeen(int hadSeen) {
            this.hadSeen = hadSeen;
        }

        public boolean isGift() {
            return isGift;
        }

        public String getName() {
            return name;
        }

        public String getThumbUrl() {
            return thumb;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getGrade() {
            return grade;
        }

        public String getBookVersion() {
            return bookVersion;
        }

        public String getSubject() {
            return subject;
        }

        public String getSource() {
            return source;
        }

        /**
         * Leaves out name, isGift and hadSeen.
         */
        @Override
        public String toString() {
            return "CourseBean{" +
                    "courseId=" + courseId +
                    ", grade='" + grade + '\'' +
                    ", thumb='" + thumb + '\'' +
                    ", bookVersion='" + bookVersion + '\'' +
                    ", subject='" + subject + '\'' +
                    ", source='" + source + '\'' +
                    '}';
        }
    }
}
