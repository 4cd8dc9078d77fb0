/*
 * Builds the GET request for one live course's detail. It sends the course id and the member id to
 * the live_course_detail path on the "live" second-level domain.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class LiveCourseDetailReq extends GetRequest {

    public LiveCourseDetailReq(int id) {
        super();
        // A logged-out user sends -1. The id is captured once, so the request does not follow
        // later login changes.
        int memberId = UserManager.getInstance().isLogin()?UserManager.getInstance().getMemberId(): -1;
        setParamObject(new Params(memberId, id));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/live_course_detail";
    }

    @Override
    protected String getSecondDomainName() {
        // Uses "live" here, not the "mobile" domain used by the calendar request.
        return "live";
    }

    static class Params implements Serializable {


        private int memberId;
        private int id;
        Params(int memberId, int id) {
            this.memberId = memberId;
            this.id = id;
        }
        @Override
        public String toString() {
            return "Params{" +
                    "memberId=" + memberId +
                    ", id=" + id +
                    '}';
        }
    }
}
