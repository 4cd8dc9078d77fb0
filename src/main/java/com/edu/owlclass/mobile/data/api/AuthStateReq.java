/*
 * Builds the GET request for the agreement auth state on the agree second domain, sending the
 * client value "android" and the member id.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class AuthStateReq extends GetRequest {
    public AuthStateReq() {
        setParamObject(new AuthStateReq.Params());
    }

    @Override
    public String getApi() {
        return "v3/owl/agreeauthstat";
    }

    @Override
    protected String getSecondDomainName() {
        return "agree";
    }

    private class Params implements Serializable {
        private String client = "android";
        /**
         * Read from UserManager when Params is created, that is, inside the AuthStateReq
         * constructor; toString prints only client.
         */
        private int memberId  = UserManager.getInstance().getMemberId();
        Params(){
        }

        public String toString() {
            return "Params{" +
                    "client=" + client +
                    '}';
        }
    }
}
