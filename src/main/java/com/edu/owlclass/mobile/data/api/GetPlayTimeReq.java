/*
 * Builds a GET request for the learn endpoint under the "user" second domain name. It sends only
 * the member id the caller passes in, rather than reading it from UserManager.
 */
package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class GetPlayTimeReq  extends GetRequest {


    public GetPlayTimeReq(int memberId) {
        setParamObject(new Params(memberId));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/learn";
    }

    @Override
    protected String getSecondDomainName() {
        return "user";
    }

    /**
     * params per request
     */
    private  class Params implements Serializable{
        public int memberId;

        Params(int memberId) {
            this.memberId = memberId;
        }
    }
}
