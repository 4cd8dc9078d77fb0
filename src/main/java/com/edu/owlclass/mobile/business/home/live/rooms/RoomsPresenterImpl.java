/*
 * Fetches the current user's live rooms over HTTP and passes the response to the view; the
 * constructor registers itself with the view through setPresenter, so the view has its presenter
 * before any load.
 */
package com.edu.owlclass.mobile.business.home.live.rooms;

import android.content.Context;

import com.edu.owlclass.mobile.data.api.LiveRoomsReq;
import com.edu.owlclass.mobile.data.api.LiveRoomsResp;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

public class RoomsPresenterImpl implements RoomsContract.RoomsPresenter {


    Context context;
    RoomsContract.RoomsView view;

    public RoomsPresenterImpl(Context context, RoomsContract.RoomsView view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void loadRooms() {
        // The request is keyed by the user id that UserManager holds at the moment of each call.
        new LiveRoomsReq(UserManager.getInstance().getMemberId()).execute(new RequestEncoder() {

            @Override
            public void onHttpSuccess(String param, Object result) {
                // The cast matches LiveRoomsResp.class, the response class passed as the last
                // execute argument.
                view.showRooms( (LiveRoomsResp)result);
            }

            // A failure ends the loading and shows the error page with its retry.
            @Override
            public void onHttpError(String param, int errCode, HttpError error) {
                view.hideLoading();
                view.showNetError();
            }

        }, LiveRoomsResp.class);
    }


}
