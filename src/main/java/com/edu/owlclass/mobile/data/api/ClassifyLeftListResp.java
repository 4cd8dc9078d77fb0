/*
 * Response for the classify left-side list: a list of Grade entries, each with a numeric grade, a
 * display title and its Course items. Fields are public and read directly, and toString output
 * nests down to each course.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.List;

public class ClassifyLeftListResp implements Serializable{

    public List<Grade> list;
    @Override
    public String toString() {
        return "ClassifyLeftListResp{" +
                "list=" + list +
                '}';
    }
    public static class Grade implements Serializable {
        public int grade;
        public String title;
        public List<Course> items;

        @Override
        public String toString() {
            return "Grade{" +
                    "grade=" + grade +
                    ", title='" + title + '\'' +
                    ", items=" + items +
                    '}';
        }
    }

    /**
     * A course entry carries only an id and a title.
     */
    public static class Course implements Serializable {
        public int id;
        public String title;

        @Override
        public String toString() {
            return "Course{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

}
