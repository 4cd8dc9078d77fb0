package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/** Checks whether a phone number is bound to another member; answers VerifyMobilePhoneResp. */
public class VerifyMobilePhoneReq extends GetRequest {

    public VerifyMobilePhoneReq(String number) {
        setParamObject(new Params(number, UserManager.getInstance().getMemberId()));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/verify_mobile";
    }

    @Override
    protected String getSecondDomainName() {
        return "user";
    }

    static class Params implements Serializable {
        String number;
        int memberId;

        Params(String number, int memberId) {
            this.number = number;
            this.memberId = memberId;
        }
    }
}
