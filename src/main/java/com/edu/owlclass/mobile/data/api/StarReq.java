/*
 * Adds, deletes or queries a star for an item through /v3/owlm/star on the mobile domain, chosen
 * by the action string.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/**
 * Base类型接口请求--mobile
 */

public class StarReq extends GetRequest {

    /**
     * Action values for the constructor; the string is passed through as given, without any check.
     */
    public static final String ADD = "add";
    public static final String DELETE = "del";
    public static final String QUERY = "query";


    public StarReq(int id, String action, int type) {
        // Member id is read from UserManager without a login check.
        int memberId = UserManager.getInstance().getMemberId();
        setParamObject(new Params(id, action, memberId, type));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/star";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    class Params implements Serializable {
        int id;
        String action;
        int memberId;
        int type;

        public Params(int id, String action, int memberId, int type) {
            this.id = id;
            this.action = action;
            this.memberId = memberId;
            this.type = type;
        }
    }
}
