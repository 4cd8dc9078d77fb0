/*
 * Pairs the teacher list screen with its presenter: the presenter takes grade changes, refreshes,
 * paging and item picks, and answers through TeacherView with page data, a teacher to open or
 * recommendations.
 */
package com.edu.owlclass.mobile.business.home.teacher;

import com.edu.owlclass.mobile.base.BasePageCallback;
import com.edu.owlclass.mobile.business.home.teacher.model.TeacherItem;
import com.edu.owlclass.mobile.business.home.teacher.model.TeacherPageData;

import java.util.List;

public interface TeacherContract {

    interface TeacherView extends BasePageCallback{

        void showTeachers(TeacherPageData pageData);

        void openTeacherDetail(TeacherItem item);

        void showRecommendations(List<TeacherItem> list);
    }

    interface Presenter {

        void setGrade(int grade);

        void refresh();

        void loadNextPage();

        void selectTeacher(int pos);

        /**
         * TeacherFragment calls this from onDestroy.
         */
        void detach();
    }

}
