/*
 * Requests the live-course calendar for a date. The constructor looks up the current member id
 * from UserManager at construction time and packs it with the date into Params.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class LiveCalendarReq extends GetRequest {

    public LiveCalendarReq(String date) {
        super();
        UserModel userModel = UserManager.getInstance().getUser();
        // With no user the id becomes -1 and the request is still built. The id is read only here,
        // so a later login does not change an existing request.
        int memberId = userModel != null ? userModel.getMemberId() : -1;
        setParamObject(new Params(memberId, date));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/live_calendar";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    /**
     * The date string is stored as given; no format is checked or applied here.
     */
    private class Params implements Serializable {


        public int memberId;
        public String date;
        Params(int memberId, String date) {
            this.memberId = memberId;
            this.date = date;
        }
    }

}
