/*
 * Builds a GET request for one activity's info. The id is packed into a Params object handed to
 * GetRequest, and the two overrides supply the endpoint path and the mobile second-level domain
 * name.
 */
package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/**
 * 描述:活动信息请求
 */

public class ActiveInfoReq extends GetRequest {
    public ActiveInfoReq(int id) {
        setParamObject(new Params(id));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/activeinfo";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    static class Params implements Serializable {
        private int id;

        Params(int id) {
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
