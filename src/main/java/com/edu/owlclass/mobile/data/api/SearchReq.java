/*
 * Sends a keyword search with paging and a type to /v3/owlm/search on the mobile domain.
 */
package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/**
 * Base类型接口请求--mobile
 * 课程搜索请求
 */

public class SearchReq extends GetRequest {

    /**
     * Values callers may pass as type; the constructor forwards whatever int it gets without
     * checking it.
     */
    public final static int TYPE_1 = 1;
    public final static int TYPE_2 = 2;
    public final static int TYPE_3 = 3;

    public SearchReq(String query, int index, int pagesize, int type) {
        setParamObject(new Params(query, index, pagesize, type));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/search";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    static class Params implements Serializable{
        /**
         * Holds the query string given to the constructor.
         */
        String keywords;
        int index;
        int pagesize;
        int type;

        Params(String keywords, int index, int pagesize, int type) {
            this.keywords = keywords;
            this.index = index;
            this.pagesize = pagesize;
            this.type = type;
        }
    }
}
