/*
 * Builds the logout GET request. If a user is logged in, their member id goes into Params;
 * otherwise -1 is sent. The path and "mobile" come from the overrides.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class LogoutReq extends GetRequest {

    public LogoutReq() {
        // -1 stands for no signed-in user. For example, if the login has already been lost, the
        // request still goes out, with memberId -1.
        int id = -1;
        if(UserManager.getInstance().isLogin())
            id = UserManager.getInstance().getUser().getMemberId();
        setParamObject(new Params(id));
    }

    @Override
    public String getApi() {
        return "v3/owlm/logout";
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
