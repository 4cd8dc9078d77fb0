/*
 * Pairs the view and presenter interfaces for one grade's course page. The presenter loads courses
 * for a subject index, and the view either receives the rows for that index or is told to show its
 * empty state.
 */
package com.edu.owlclass.mobile.business.vod_course.allcourses;

import com.edu.owlclass.mobile.business.home.BaseView;
import com.edu.owlclass.mobile.business.home.VisibilityListener;

import java.util.List;

public class CourseGradeContract {

    interface CourseGradeView extends BaseView<Presenter> {

        /**
         * 显示课程列表
         *
         * @param subjectIndex   科目的位置
         * @param courseRowList 科目对应课程列表
         */
        void showCourseList(int subjectIndex, List<CourseRow> courseRowList);

        /**
         * 显示空
         */
        void showEmpty();
    }

    interface Presenter extends VisibilityListener {

        void loadCourseContent(int index, int grade, String subject);
    }

}
