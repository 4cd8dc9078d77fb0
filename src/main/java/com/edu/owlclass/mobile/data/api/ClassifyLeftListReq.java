package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

/** The grade groups of the VOD course browser; answers ClassifyLeftListResp. */
public class ClassifyLeftListReq extends GetRequest {

    @Override
    public String getApi() {
        return "/v3/owlm/classify_left_list";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }
}
