package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

/** The grade groups of the grade picker; answers ClassInfoResp. */
public class ClassInfoReq extends GetRequest {

    @Override
    public String getApi() {
        return "/v3/owlm/classinfo";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }
}
