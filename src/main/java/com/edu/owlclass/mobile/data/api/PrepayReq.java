/*
 * Sends an order id, a payment type, a coupon id and the member id to /v3/owlm/prepay on the
 * mobile domain.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/**
 * Base类型接口请求--mobile
 */

public class PrepayReq extends GetRequest {

    public PrepayReq(String orderId, String type, int couponId) {
        // Member id is 0 when no user is logged in, not the -1 used by the play-record and
        // play-time requests; getUser is called only after isLogin returns true.
        int memberId = UserManager.getInstance().isLogin() ?
                UserManager.getInstance().getUser().getMemberId() : 0;
        setParamObject(new Params(orderId, type, memberId, couponId));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/prepay";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    class Params implements Serializable {
        String orderId;
        String type;
        int memberId;
        int couponId;

        public Params(String orderId, String type, int memberId, int couponId) {
            this.orderId = orderId;
            this.type = type;
            this.memberId = memberId;
            this.couponId = couponId;
        }
    }
}
