/*
 * Builds the GET request for a page of articles in one category, sent to the article list endpoint
 * on the mobile second domain.
 */
package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/**
 * 描述:文章列表请求
 */

public class ArticleListReq extends GetRequest {

    public ArticleListReq(int cateId, int index, int pageSize, int timeStamp) {
        // Params takes pageSize before index while this constructor takes index first, so the two
        // are swapped here to land in the right fields.
        setParamObject(new Params(cateId, pageSize, index, timeStamp));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/article_list";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    public class Params implements Serializable {
        private int cateId;
        private int pageSize;
        private int index;
        private int timeStamp;
        public Params(int cateId, int pageSize, int index, int timeStamp) {
            this.cateId = cateId;
            this.pageSize = pageSize;
            this.index = index;
            this.timeStamp = timeStamp;
        }
    }
}
