/*
 * Builds the GET request that buys a live course. The constructor packs the current member id and
 * the caller's choices into a Params object. The two overrides give the base request its
 * second-level domain name and its API path.
 */
package com.edu.owlclass.mobile.business.pay.live_order.bean;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class LiveOrderPayReq extends GetRequest implements Serializable {

    public LiveOrderPayReq(int id, int addressId, int couponId, String buyType, String payType) {
        // A logged-out user is sent as memberId 0 rather than failing, and getUser is called only
        // after isLogin returns true.
        int memberId = UserManager.getInstance().isLogin() ? UserManager.getInstance().getUser().getMemberId() : 0;
        setParamObject(new Params(memberId, id, addressId, couponId, buyType, payType));
    }

    @Override
    protected String getSecondDomainName() {
        return "live";
    }

    @Override
    public String getApi() {
        return "/v3/owlm/live_buy";
    }

    public static class Params implements Serializable {

        public int memberId;
        public int id;
        public int couponId;
        public String buyType;
        public String payType;
        public int addressId;
        /**
         * The constructor always sets this to 1, and from and os are fixed strings, so these three
         * values are the same on every request.
         */
        public int req;
        public String from = "android";
        public String os = "Android";

        public Params(int memberId, int id, int addressId, int couponId, String buyType, String payType) {
            this.memberId = memberId;
            this.id = id;
            this.addressId = addressId;
            this.buyType = buyType;
            this.payType = payType;
            this.couponId = couponId;
            this.req = 1;
        }

    }
}
