package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/**
 * Share content of one item. type: 1 course, 2 meal, 3 activity, 4 teacher, 5 article,
 * 6 live course; platform: the share target (1 WeChat circle, 2 WeChat friend).
 */
public class ShareReq extends GetRequest {

    public ShareReq(int id, int type, int platform) {
        setParamObject(new Params(id, type, platform, UserManager.getInstance().getMemberId()));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/share";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    static class Params implements Serializable {
        int id;
        int type;
        int platform;
        int memberId;

        Params(int id, int type, int platform, int memberId) {
            this.id = id;
            this.type = type;
            this.platform = platform;
            this.memberId = memberId;
        }
    }
}
