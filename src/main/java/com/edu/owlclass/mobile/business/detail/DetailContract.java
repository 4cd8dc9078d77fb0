/*
 * Model-view-presenter contract for the course detail screen. DetailActivity implements the view
 * and drives a Presenter with user actions, while the presenter answers through the view's show,
 * navigate and play callbacks.
 */
package com.edu.owlclass.mobile.business.detail;

import com.edu.owlclass.mobile.base.BasePageCallback;
import com.edu.owlclass.mobile.business.detail.model.CourseModel;
import com.edu.owlclass.mobile.business.detail.model.LessonVideo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public interface DetailContract {

    /**
     * Callbacks the presenter makes into the screen; showCourseDetail must come before showCourse
     * and showChapters, which use what it sets up.
     */
    interface DetailView extends BasePageCallback{
        void showCourse(CourseModel resp);
        void showCourseDetail(CourseModel resp);

        void showChapters(List<LessonVideo> chapters);

        void navigateToBuy(CourseModel course);

        void playLesson(int index);

        /**
         * The index can be overridden by a lesson id taken from the launch intent.
         */
        void selectLesson(int finalIndex);

        void navigateToLogin();

    }

    interface Presenter {
        void onItemSelect(int index);

        /**
         * Takes a course id and starts or restarts loading that course.
         */
        void loadCourse(int courseId);

        void onBuy();

        void onPayResult();

        void savePlayRecord();

        void onLoginResult();

        /**
         * Called from the screen's onDestroy, before the activity itself is torn down.
         */
        void release();

        void onShareTo(SHARE_MEDIA shareMedia);

        void toggleCollect();
    }
}
