/*
 * Declares the view callbacks and presenter operations for the course-selection home page, so
 * presenter and view talk only through these two interfaces.
 */
package com.edu.owlclass.mobile.business.home.seletcourse;

import com.edu.owlclass.mobile.base.BasePageCallback;
import com.edu.owlclass.mobile.data.api.HomeLayoutResp;
import com.edu.owlclass.mobile.data.api.PreLayoutListResp;

import java.util.ArrayList;

public interface SelectCourseContract {

    interface View2 extends BasePageCallback {
        void showPreLayoutList(PreLayoutListResp layoutListResp);

        void showHomeLayout(ArrayList<HomeLayoutResp.HomeLayout> layoutList);

        void appendHomeLayout(ArrayList<HomeLayoutResp.HomeLayout> layoutList);

        void showPreLayoutError();
    }

    interface Presenter {

        void selectGrade(int grade);

        void release();

        void loadPreLayoutList();

        /**
         * Receives the adapter's item count, from which the presenter derives the page offset.
         */
        void loadMore(int itemCount);

        void refreshGrade(int grade);

        void loadPreLayoutContent(int version);
    }
}
