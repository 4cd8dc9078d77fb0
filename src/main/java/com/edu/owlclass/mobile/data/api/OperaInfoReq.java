package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/** The operation (activity) entries of the account page; answers OperaInfoResp. */
public class OperaInfoReq extends GetRequest {

    public OperaInfoReq() {
        setParamObject(new Params(UserManager.getInstance().getMemberId()));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/opera_info";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    static class Params implements Serializable {
        int memberId;

        Params(int memberId) {
            this.memberId = memberId;
        }
    }
}
