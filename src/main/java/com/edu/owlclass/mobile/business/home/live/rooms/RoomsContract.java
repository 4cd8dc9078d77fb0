/*
 * Pairs the rooms screen's view and presenter: the presenter loads the course list, and the view
 * shows it, its empty state or the network error with its retry.
 */
package com.edu.owlclass.mobile.business.home.live.rooms;

import com.edu.owlclass.mobile.base.BasePageCallback;
import com.edu.owlclass.mobile.data.api.LiveRoomsResp;

public interface RoomsContract {

    interface RoomsView extends BasePageCallback {
        void setPresenter(RoomsPresenter presenter);
        void showRooms(LiveRoomsResp result);
        /**
         * 没有课程
         */
        void showEmpty();
    }

    interface RoomsPresenter {
        /**
         * 加载课程列表
         */
        void loadRooms();

    }
}
