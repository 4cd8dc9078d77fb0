package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/** Upgrades the channel membership of grade srcGrade; answers VipUpResp. */
public class VipUpReq extends GetRequest {

    public VipUpReq(int srcGrade) {
        setParamObject(new Params(srcGrade, UserManager.getInstance().getMemberId()));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/vipup";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    static class Params implements Serializable {
        int srcGrade;
        int memberId;

        Params(int srcGrade, int memberId) {
            this.srcGrade = srcGrade;
            this.memberId = memberId;
        }
    }
}
