/*
 * Builds the GET request for live rooms. Params stores the caller's member id along with the fixed
 * from value "android", and the overrides give the path and "live" for getSecondDomainName.
 */
package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class LiveRoomsReq extends GetRequest {

    /**
     * Unlike LiveOrderListReq, the member id is passed in by the caller rather than read from
     * UserManager.
     */
    public LiveRoomsReq(int memberId) {
        setParamObject(new Params(memberId));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/live_rooms";
    }

    @Override
    protected String getSecondDomainName() {
        return "live";
    }

    private class Params implements Serializable {

        /**
         * memberid: 用户id
         */
        private int memberId;
        private String from = "android";

        public Params(int memberId) {
            this.memberId = memberId;
        }

        @Override
        public String toString() {
            return "Params{" +
                    ", memberId=" + memberId +
                    '}';
        }
    }
}
