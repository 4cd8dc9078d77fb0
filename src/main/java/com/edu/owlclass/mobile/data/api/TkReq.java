package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

/** Fetches the server token that signs SMS requests and video URLs. */
public class TkReq extends GetRequest {

    @Override
    public String getApi() {
        return "/v3/owlm/tk";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }
}
