/*
 * Builds the GET request for a member's live-course history. The caller passes the member id in,
 * rather than the request reading it from UserManager, and it is sent to the live_course_his path
 * on the "live" second-level domain.
 */
package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class LiveCourseHisReq extends GetRequest {

    public LiveCourseHisReq(int memberId) {
        super();
        setParamObject(new Params(memberId));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/live_course_his";
    }

    @Override
    protected String getSecondDomainName() {
        return "live";
    }

    /**
     * Holds only the member id; no login check or -1 default is applied here.
     */
    static class Params implements Serializable {

        private int memberId;
        Params(int memberId) {
            this.memberId = memberId;
        }
        @Override
        public String toString() {
            return "Params{" +
                    "id=" + memberId +
                    '}';
        }
    }
}
