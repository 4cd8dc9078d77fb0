/*
 * Pairs the view and presenter sides of the teacher page. The view, on top of the base page
 * callbacks, shows the loaded info and opens a chosen course. The presenter loads by teacher id,
 * handles course taps and sharing, and cancels its requests.
 */
package com.edu.owlclass.mobile.business.teacher;

import com.edu.owlclass.mobile.base.BasePageCallback;
import com.edu.owlclass.mobile.business.teacher.model.TeacherCourse;
import com.edu.owlclass.mobile.business.teacher.model.TeacherInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

public interface TeacherInfoContract {

    interface TeacherInfoView extends BasePageCallback {
        void showTeacherInfo(TeacherInfo teacherInfo);
        void showCourse(TeacherCourse course);
    }

    interface TeacherInfoPresenter {
        void loadTeacherInfo(int teacherId);
        void onCourseClick(int position);
        void share(SHARE_MEDIA share_media);
        void cancelRequests();
    }
}
