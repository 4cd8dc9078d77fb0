/*
 * Defines the view and presenter pair for a course introduction page. The presenter loads pictures
 * and toggles the star, then calls the view back to show pictures, show an updated course, or ask
 * for login.
 */
package com.edu.owlclass.mobile.business.detail.fragment;

import com.edu.owlclass.mobile.base.BasePageCallback;
import com.edu.owlclass.mobile.business.detail.model.CourseModel;

import java.util.List;

public interface IntroduceContract {

    interface IntroduceView extends BasePageCallback {
        void showCourse(CourseModel course);

        void showPics(List<String> pics);

        void requireLogin();
    }

    interface IntroducePresenter {

        void loadPictures(CourseModel course);

        void toggleStar();

        void setCourse(CourseModel courseModel);
    }

}
