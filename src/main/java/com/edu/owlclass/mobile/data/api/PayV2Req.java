package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/** Makes an order and its payment: type "weipay" answers PayV2WXResp, "alipay" PayV2AliResp. */
public class PayV2Req extends GetRequest {

    public PayV2Req(int buyTypeId, int buyType, int cardId, String type, int couponId, int memberId) {
        setParamObject(new Params(buyTypeId, buyType, cardId, type, couponId, memberId));
    }

    /** The member is the logged-in one (0 for a guest). */
    public PayV2Req(int buyTypeId, int buyType, int cardId, String type, int couponId) {
        this(buyTypeId, buyType, cardId, type, couponId, UserManager.getInstance().getMemberId());
    }

    @Override
    public String getApi() {
        return "/v3/owlm/payv2";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    static class Params implements Serializable {
        int id;
        int buyType;
        int cardId;
        String type;
        int couponId;
        int memberId;
        String from = "android";

        Params(int id, int buyType, int cardId, String type, int couponId, int memberId) {
            this.id = id;
            this.buyType = buyType;
            this.cardId = cardId;
            this.type = type;
            this.couponId = couponId;
            this.memberId = memberId;
        }
    }
}
