/*
 * Asks /v3/owlm/subject on the mobile domain for one subject by its id.
 */
package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/**
 * Base类型接口请求--mobile
 */

public class SubjectReq extends GetRequest {

    public SubjectReq(int id) {
        setParamObject(new Params(id));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/subject";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    /**
     * Private inner class with id as its only field, so the request carries nothing else.
     */
    private class Params implements Serializable {
        private int id;

        public Params(int id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "id=" + id +
                    '}';
        }
    }
}
