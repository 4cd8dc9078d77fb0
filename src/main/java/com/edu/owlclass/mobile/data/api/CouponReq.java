/*
 * Builds a GET request for the coupon endpoint and reads the member id from UserManager when the
 * request is built.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.base.api.BaseReqParams;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

public class CouponReq extends GetRequest {

    /**
     * memberId stays 0 when no user is logged in; couponType and cardId keep their defaults, null
     * and 0.
     */
    public CouponReq(@CouponType int type,String orderSn) {
        int memberId = 0;
        if (UserManager.getInstance().isLogin()) {
            memberId = UserManager.getInstance().getUser().getMemberId();
        }
        setParamObject(new Params(memberId,type, orderSn));
    }
    /**
     * Makes the same login check but fills the five-argument Params form, so cardId is also set.
     */
    public CouponReq(@CouponType int type,int cardId,String orderSn) {
        int memberId = 0;
        if (UserManager.getInstance().isLogin()) {
            memberId = UserManager.getInstance().getUser().getMemberId();
        }
        setParamObject(new Params(memberId,type, "",orderSn,cardId));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/couponv2";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    /**
     * Holds the two type values, 1 and 2, taken by int parameters marked with this annotation.
     */
    public @interface CouponType{
        int ONE = 1;
        int TWO = 2;
    }

    /**
     * params per request
     */
    static class Params extends BaseReqParams {
        int type;
        String orderSn;
        int memberId;
        String couponType;
        int cardId;

        Params(int memberId,@CouponType int type, String orderSn) {
            this.memberId = memberId;
            this.type = type;
            this.orderSn = orderSn;
        }

        /**
         * Public, unlike the three-argument form, and used by the cardId constructor.
         */
        public Params(int memberId,int type,String orderSn,String couponType,int cardId) {
            this.memberId = memberId;
            this.type = type;
            this.orderSn = orderSn;
            this.couponType = couponType;
            this.cardId = cardId;
        }
    }
}
