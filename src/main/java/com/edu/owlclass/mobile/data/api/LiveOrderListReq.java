/*
 * Builds a GET request for the signed-in member's live orders. The constructor reads the member id
 * from UserManager, wraps it in Param and hands it to the base request; the overrides supply the
 * path and the "live" value for getSecondDomainName.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class LiveOrderListReq extends GetRequest implements Serializable {

    public LiveOrderListReq() {
        // The id is read once, at construction, so a request built before a login or an account
        // switch keeps the id it saw then.
        setParamObject(new Param(UserManager.getInstance().getMemberId()));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/live_orderlist";
    }

    @Override
    protected String getSecondDomainName() {
        return "live";
    }

    private class Param implements Serializable {

        /**
         * memberid: 用户id
         */
        private int memberId;

        public Param(int memberId) {
            this.memberId = memberId;
        }

        @Override
        public String toString() {
            return "Param{" +
                    "memberId=\'" + memberId + "\'" +
                    "}";
        }
    }
}
