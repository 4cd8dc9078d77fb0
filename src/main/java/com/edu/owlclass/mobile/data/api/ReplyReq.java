/*
 * Requests replies for a comment from /v3/owlm/reply on the mobile domain, sending the member id
 * and comment id together with a type and an id.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/**
 * Base类型接口请求--mobile
 */

public class ReplyReq extends GetRequest {

    public ReplyReq(int commentId, int type, int id) {
        // Takes the member id directly from UserManager.getMemberId without an isLogin check,
        // unlike PrepayReq and QueryOrderReq.
        int memberId = UserManager.getInstance().getMemberId();
        setParamObject(new Params(memberId, commentId, type, id));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/reply";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    class Params implements Serializable {
        int memberId;
        int commentId;
        int type;
        int id;
        public Params(int memberId, int commentId, int type, int id) {
            this.memberId = memberId;
            this.commentId = commentId;
            this.type = type;
            this.id = id;
        }
    }
}
