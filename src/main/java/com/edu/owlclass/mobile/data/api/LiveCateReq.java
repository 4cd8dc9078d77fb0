package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

/** The live course filter categories (grades and subjects); answers GetLiveCategoryResp. */
public class LiveCateReq extends GetRequest {

    @Override
    public String getApi() {
        return "/v3/owlm/live_cate";
    }

    @Override
    protected String getSecondDomainName() {
        return "live";
    }
}
