/*
 * Links a study page's view and its presenter: the presenter loads, pages and deletes items for a
 * position, and the view shows the resulting list, errors, loading state and the delete
 * confirmation.
 */
package com.edu.owlclass.mobile.business.home.mystudy;

import com.edu.owlclass.mobile.business.home.BaseView;
import com.edu.owlclass.mobile.business.home.VisibilityListener;

import java.util.List;

/**
 * Define: com.edu.owlclass.mobile.business.home.mystudy.MyStudyContract
 */
public class MyStudyContract {

    interface View2 extends BaseView<Presenter> {

        void showOrders(int mode, List<StudyItem> collects);

        void showError(final int position);

        void showDeleteSuccess();

        void showLoading();

        void hideLoading();
    }

    interface Presenter extends VisibilityListener {

        void loadOrders(final int position);

        void deleteItems(final int position, Object t);

        void loadMore(final int position);
    }
}
