/*
 * Builds a GET request for the get-coupon endpoint with the member id, a price, an activity price
 * and a type.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class GetCouponReq extends GetRequest{
    /**
     * Each flag is a distinct power of two, so OR-ed combinations stay distinct; for example,
     * FLAG_ONE | FLAG_FOUR is 5.
     */
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_FOUR = 4;
    public static final int FLAG_EIGHT = 8;

    /**
     * Member id stays 0 when no one is logged in. shouldPrice is stored as activityPrice and
     * podType as type.
     */
    public GetCouponReq(double price,double shouldPrice,int podType) {
        int memberId = 0;
        if (UserManager.getInstance().isLogin()) {
            memberId = UserManager.getInstance().getUser().getMemberId();
        }
        setParamObject(new Params(memberId,price,shouldPrice, podType));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/get_coupon";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }


    /**
     * params per request
     */
    static class Params implements Serializable {

        int memberId;
        double price;
        double activityPrice;
        int type;
        int req;
        public Params(int memberId,double price,double activityPrice,int type) {
            this.memberId = memberId;
            this.price = price;
            this.activityPrice = activityPrice;
            this.type = type;
            // req is always 1, and no argument changes it.
            req = 1;
        }
    }
}
