/*
 * Builds the GET request for the agreement report endpoint on the agree second domain. Its only
 * parameter is the fixed client value "android" set in Params, so no caller input is needed.
 */
package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class AuthReportReq extends GetRequest {
    public AuthReportReq() {
        setParamObject(new AuthReportReq.Params());
    }

    @Override
    public String getApi() {
        return "/v3/owl/agreereport";
    }

    @Override
    protected String getSecondDomainName() {
        return "agree";
    }

    private class Params implements Serializable {
        private String client = "android";
        Params(){
        }

        public String toString() {
            return "Params{" +
                    "client=" + client +
                    '}';
        }
    }
}
