/*
 * Defines the two sides of the message screen: the view receives its presenter and the notices to
 * display, and the presenter takes the load, selection, read, delete, tab-switch and release
 * requests from the view.
 */
package com.edu.owlclass.mobile.business.notice;

import com.edu.owlclass.mobile.data.bean.NoticeBean;

import java.util.List;

public interface NoticeContract {

  interface View2 {
    void setPresenter(Presenter presenter);

    void showNotices(List<NoticeBean> notices);
  }

  interface Presenter {
    void refresh();

    void loadNotices();

    /**
     * curType is a NoticeTab value, taken from the tab bar's current type.
     */
    void setAllSelected(int curType, boolean selected);

    void markNoticeRead(NoticeBean item);

    void deleteNotice(NoticeBean item);

    void markNoticesRead(List<NoticeBean> selectedNotices);

    void deleteNotices(List<NoticeBean> selectedNotices);

    void switchTab(int position);

    void release();
  }
}
