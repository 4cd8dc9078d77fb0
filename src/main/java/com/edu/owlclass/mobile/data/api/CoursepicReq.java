/*
 * Builds a GET request for the course picture endpoint; its only parameter is the id passed in.
 */
package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class CoursepicReq extends GetRequest {

    public CoursepicReq(int id) {
        setParamObject(new Params(id));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/coursepic";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    /**
     * params per request
     */
    class Params implements Serializable {
        int id;

        public Params(int id) {
            this.id = id;
        }
    }
}
