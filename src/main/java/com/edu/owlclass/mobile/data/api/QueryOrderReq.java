/*
 * Asks /v3/owlm/queryorder on the mobile domain about one order number for the current member.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/**
 *  Base类型接口请求--mobile
 */

public class QueryOrderReq extends GetRequest {

    public QueryOrderReq(String orderNo) {
        // Member id falls back to 0 when nobody is logged in, as in PrepayReq; getUser is read
        // only after isLogin is true.
        int memberId = UserManager.getInstance().isLogin() ?
                UserManager.getInstance().getUser().getMemberId() : 0;
        setParamObject(new Params(memberId, orderNo));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/queryorder";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    static class Params implements Serializable {
        int memberId;
        String orderNo;

        Params(int memberId, String orderNo) {
            this.memberId = memberId;
            this.orderNo = orderNo;
        }
    }
}
