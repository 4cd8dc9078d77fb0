/*
 * Fetches search referrals from /v3/owlm/searchrefer on the mobile domain.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/**
 * Base类型接口请求--mobile
 */

public class SearchReferReq extends GetRequest {

    public SearchReferReq() {
        // Grade comes from the saved GRADE preference, or 1 if none is stored; type is always 2.
        int grade = PreferenceHelper.getInstance().getInt("GRADE", 1);
        setParamObject(new Params( 2, grade));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/searchrefer";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    class Params implements Serializable{
        int type;
        int grade;
        Params (int type, int grade) {
            this.type = type;
            this.grade = grade;
        }
    }
}
