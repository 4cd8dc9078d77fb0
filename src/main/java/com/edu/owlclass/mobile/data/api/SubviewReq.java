package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/** Submits a comment of type (1 course, 2 article, 3 activity) on item id; answers SubviewResp. */
public class SubviewReq extends GetRequest {

    public SubviewReq(int type, String content, int id) {
        setParamObject(new Params(type, content, id, UserManager.getInstance().getMemberId()));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/subview";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    static class Params implements Serializable {
        int type;
        String content;
        int id;
        int memberId;

        Params(int type, String content, int id, int memberId) {
            this.type = type;
            this.content = content;
            this.id = id;
            this.memberId = memberId;
        }
    }
}
