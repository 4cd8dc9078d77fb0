/*
 * Builds the GET request for one article's details. The constructor reads the current member id
 * from the UserManager singleton and sends it together with the article id.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/**
 * 描述:文章详情请求
 */

public class ArticleReq extends GetRequest {
    public ArticleReq(int id) {
        // The member id is captured once, here, so a request built before login keeps the value
        // read at that moment.
        setParamObject(new Params(id, UserManager.getInstance().getMemberId()));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/article";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    private class Params implements Serializable {
        private int id;
        private int memberId;

        Params(int id, int memberId) {
            this.id = id;
            this.memberId = memberId;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "id=" + id +
                    ", memberId=" + memberId +
                    '}';
        }
    }
}
