/*
 * Pairs the subject page's view and presenter interfaces. The presenter loads a subject by id and
 * turns course clicks into course ids. The view receives the results, plus the loading and error
 * callbacks it inherits from BasePageCallback.
 */
package com.edu.owlclass.mobile.business.subject;

import com.edu.owlclass.mobile.base.BasePageCallback;
import com.edu.owlclass.mobile.business.subject.courses.SubjectCourse;
import com.edu.owlclass.mobile.business.subject.courses.SubjectInfo;

import java.util.List;

public interface SubjectContract {


    interface SubjectView extends BasePageCallback {
        void showDetail(SubjectInfo info);
        void showCourses(List<SubjectCourse> courses);
        void openCourseDetail(int courseId);
    }

    interface SubjectPresenter {
        void loadSubject(int subjectId);
        /**
         * position is an index into the loaded course list, not an adapter position.
         */
        void onCourseClick(int position);
    }
}
