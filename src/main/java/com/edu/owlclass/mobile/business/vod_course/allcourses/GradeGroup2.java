/*
 * Turns a ClassifyLeftListResp into one GradeGroup2 per listed grade, in response order. Each
 * group holds the grade number, its title and the titles of its courses.
 */
package com.edu.owlclass.mobile.business.vod_course.allcourses;

import com.edu.owlclass.mobile.data.api.ClassifyLeftListResp;

import java.util.ArrayList;
import java.util.List;

class GradeGroup2 {
    /**
     * parseGroups never sets this, so it stays null until a caller assigns it.
     */
    public CourseGradeFragment fragment;
    public int grade;
    public String title;
    public ArrayList<String> courseTitles;

    public static List<GradeGroup2> parseGroups(ClassifyLeftListResp response) {
        List<GradeGroup2> groups = new ArrayList<>();
        List<ClassifyLeftListResp.Grade> list = response.list;
        for (int i = 0, s = list.size(); i < s; i++) {
            GradeGroup2 group = new GradeGroup2();
            ClassifyLeftListResp.Grade item = list.get(i);
            group.grade = item.grade;
            group.title = item.title;

            ArrayList<String> courseTitles = new ArrayList<String>();
            // Course titles keep the order of item.items; an empty course list gives an empty
            // courseTitles.
            for (ClassifyLeftListResp.Course course : item.items) {
                courseTitles.add(course.title);
            }
            group.courseTitles = courseTitles;

            groups.add(group);
        }
        return groups;
    }
}
