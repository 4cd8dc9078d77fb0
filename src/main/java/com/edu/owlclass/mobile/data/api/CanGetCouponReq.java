/*
 * Builds the GET request for the coupons the member can get on the mobile second domain; its only
 * parameter is the member id.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class CanGetCouponReq extends GetRequest {
    public CanGetCouponReq() {
        // Sends member id 0 when nobody is logged in; getUser is read only after isLogin returns
        // true.
        int memberId = UserManager.getInstance().isLogin()?UserManager.getInstance().getUser().getMemberId():0;
        setParamObject(new CanGetCouponReq.Params(memberId));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/can_coupon";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }


    static class Params implements Serializable {
        int memberId;
        public Params(int memberId) {
            this.memberId=memberId;
        }
    }
}
