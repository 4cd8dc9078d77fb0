package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

/** The global parameters (reply texts, VOD info, icons); answers GlobalParamsRespUncheck. */
public class GlobalReq extends GetRequest {

    @Override
    public String getApi() {
        return "/v3/owlm/global";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }
}
